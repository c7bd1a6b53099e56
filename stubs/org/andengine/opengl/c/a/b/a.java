// Stand-in for the engine's BaseTextureAtlasSource (renamed AndEngine GLES2): a source's place and
// size on its texture.
package org.andengine.opengl.c.a.b;

public abstract class a {

	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public a(final int pX, final int pY, final int pWidth, final int pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public int a() {
		return width;
	}

	public int b() {
		return height;
	}
}
