// Stand-in for the engine's Color (renamed AndEngine GLES2): red, green, blue and alpha from 0 to 1.
package org.andengine.e.d;

public class a {

	public static final a a = new a(1, 1, 1);
	public static final a b_3 = new a(0, 0, 0);
	public static final a c = new a(1, 0, 0);
	public static final a B = new a(0, 0, 1);

	private final float red;
	private final float green;
	private final float blue;
	private final float alpha;

	public a(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	private a(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
		alpha = pAlpha;
	}

	public float a() {
		return red;
	}

	public float b() {
		return green;
	}

	public float c() {
		return blue;
	}

	public float d() {
		return alpha;
	}

	/** The colour packed as an Android ARGB int. */
	public int g() {
		return android.graphics.Color.argb(Math.round(alpha * 255), Math.round(red * 255),
				Math.round(green * 255), Math.round(blue * 255));
	}
}
