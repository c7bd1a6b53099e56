// Stand-in for the engine's Letter (renamed AndEngine GLES2): a glyph's place and metrics.
package org.andengine.opengl.a;

public class f {

	public final char character;
	public final int width;
	public final int height;
	public final int advance;

	public f(final char pCharacter, final int pX, final int pY, final int pWidth, final int pHeight,
			final int pOffsetX, final int pOffsetY, final int pAdvance, final float pU, final float pV,
			final float pU2, final float pV2) {
		// Place, offsets and UVs are dropped, unlike AndEngine's Letter.
		character = pCharacter;
		width = pWidth;
		height = pHeight;
		advance = pAdvance;
	}
}
