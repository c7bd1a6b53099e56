// Stand-in for the engine's TextureOptions (renamed AndEngine GLES2): the sampling of a texture.
package org.andengine.opengl.c;

public class f {

	/** Nearest sampling. */
	public static final f a = new f(false, false);
	/** Bilinear sampling. */
	public static final f b = new f(true, false);
	/** Bilinear sampling with premultiplied alpha. */
	public static final f f = new f(true, true);

	/**
	 * Only two flags; AndEngine's keeps GL filters and wrap modes.
	 */
	private final boolean bilinear;
	private final boolean premultiplied;

	private f(final boolean pBilinear, final boolean pPremultiplied) {
		bilinear = pBilinear;
		premultiplied = pPremultiplied;
	}
}
