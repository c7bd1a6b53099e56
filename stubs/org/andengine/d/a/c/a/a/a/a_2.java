// Stand-in for the engine's SVGBitmapTextureAtlasTextureRegionFactory (renamed AndEngine GLES2 SVG
// extension): a region of the size asked on the texture.
package org.andengine.d.a.c.a.a.a;

public final class a_2 {

	private a_2() {
	}

	/**
	 * The svg argument is ignored in this stub, so nothing is drawn into the region, unlike
	 * AndEngine's factory, which renders the SVG into it.
	 */
	public static org.andengine.opengl.c.c.b a(final org.andengine.opengl.c.a.a.a_2 atlas,
			final org.andengine.d.a.a.b svg, final int width, final int height) {
		return new org.andengine.opengl.c.c.a(atlas, width, height, 1);
	}
}
