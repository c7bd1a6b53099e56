// Stand-in for the engine's BitmapTextureAtlas (renamed AndEngine GLES2): a texture of a size that
// can be loaded and unloaded; no pixels are sent anywhere.
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.a_2 {

	private final org.andengine.opengl.c.e manager;
	private final int width;
	private final int height;
	private final org.andengine.opengl.c.b.a format;
	private final org.andengine.opengl.c.f options;
	private boolean loaded;

	public a_2(final org.andengine.opengl.c.e pManager, final int pWidth, final int pHeight,
			final org.andengine.opengl.c.f pOptions) {
		this(pManager, pWidth, pHeight, org.andengine.opengl.c.b.a.RGBA_8888, pOptions);
	}

	public a_2(final org.andengine.opengl.c.e pManager, final int pWidth, final int pHeight,
			final org.andengine.opengl.c.b.a pFormat, final org.andengine.opengl.c.f pOptions) {
		manager = pManager;
		width = pWidth;
		height = pHeight;
		format = pFormat;
		options = pOptions;
	}

	@Override
	public void f() {
		// Only sets a flag, where AndEngine's texture asks its TextureManager to load it.
		loaded = true;
	}

	@Override
	public void g() {
		loaded = false;
	}
}
