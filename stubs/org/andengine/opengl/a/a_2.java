// Stand-in for the engine's Font (renamed AndEngine GLES2): keeps its typeface, size and colour in a
// Paint; its glyphs are as wide as 0.6 of the size. No glyph texture is made.
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a_2 implements e {

	protected final Paint a_3 = new Paint();
	private final org.andengine.opengl.c.a_2 texture;
	private final float size;

	public a_2(final c fontManager, final org.andengine.opengl.c.a_2 pTexture, final Typeface typeface,
			final float pSize, final int color) {
		texture = pTexture;
		size = pSize;
		a_3.setTypeface(typeface);
		a_3.setTextSize(pSize);
		a_3.setColor(color);
		a_3.setAntiAlias(true);
	}

	public a_2(final c fontManager, final org.andengine.opengl.c.a_2 pTexture, final Typeface typeface,
			final float pSize, final org.andengine.e.d.a color) {
		this(fontManager, pTexture, typeface, pSize, color.g());
	}

	@Override
	public org.andengine.opengl.c.a_2 a() {
		return texture;
	}

	@Override
	public float b() {
		return size;
	}

	@Override
	public f a(final char character) {
		// A size of 20 gives an advance of 12 for any character, where AndEngine's Font measures
		// each glyph and packs it on the texture.
		final int advance = Math.max(1, Math.round(size * 0.6f));
		return new f(character, 0, 0, advance, Math.round(size), 0, 0, advance, 0, 0, 0, 0);
	}

	/** Loads the font. */
	public void c() {
		if (texture != null) {
			texture.f();
		}
	}

	public void load() {
		c();
	}
}
