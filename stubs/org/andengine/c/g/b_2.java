// Stand-in for the engine's Text (renamed AndEngine GLES2): keeps its text and takes its size from
// the font's glyphs, wrapping lines as its options say. Nothing is drawn.
package org.andengine.c.g;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends org.andengine.c.e.c {

	/** The engine's default text options constant. */
	public static final Object a_4 = new c(org.andengine.e.a_2.LEFT);

	private final org.andengine.opengl.a.e font;
	private final c options;
	private CharSequence text = "";

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.e pFont, final CharSequence pText,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new c(org.andengine.e.a_2.LEFT), vertexBufferObjectManager);
	}

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.e pFont, final CharSequence pText,
			final int capacity, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(pX, pY, pFont, pText, capacity, new c(org.andengine.e.a_2.LEFT), vertexBufferObjectManager);
	}

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.e pFont, final CharSequence pText,
			final c pOptions, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pOptions, vertexBufferObjectManager);
	}

	/**
	 * The capacity is ignored in this stub, so any length of text is taken, unlike AndEngine's
	 * Text, which throws when the text needs more characters than its capacity.
	 */
	public b_2(final float pX, final float pY, final org.andengine.opengl.a.e pFont, final CharSequence pText,
			final int capacity, final c pOptions, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		font = pFont;
		options = new c(pOptions.autoWrap, pOptions.autoWrapWidth, pOptions.align);
		a(pText);
	}

	/**
	 * Sets the text; the size follows it: the longest line wide (the wrap width when it wraps) and
	 * the lines high.
	 */
	public void a(final CharSequence pText) {
		text = pText == null ? "" : pText;
		float width = 0;
		final List<String> lines = lines();
		for (final String line : lines) {
			width = Math.max(width, measure(line));
		}
		if (options.autoWrap != a_2.NONE && options.autoWrapWidth > 0) {
			width = options.autoWrapWidth;
		}
		super.c(width);
		super.p(lines.size() * font.b());
		centre();
	}

	public void setText(final CharSequence pText) {
		a(pText);
	}

	public CharSequence l() {
		return text;
	}

	public CharSequence getText() {
		return l();
	}

	public void a(final org.andengine.e.a_2 align) {
		options.align = align;
	}

	private float measure(final String line) {
		float width = 0;
		for (int k = 0; k < line.length(); k++) {
			width += font.a(line.charAt(k)).advance;
		}
		return width;
	}

	private List<String> lines() {
		final List<String> lines = new ArrayList<>();
		for (final String paragraph : text.toString().split("\n", -1)) {
			if (options.autoWrap == a_2.NONE || options.autoWrapWidth <= 0) {
				lines.add(paragraph);
			} else if (options.autoWrap == a_2.LETTERS) {
				wrapLetters(paragraph, lines);
			} else {
				wrapWords(paragraph, lines);
			}
		}
		return lines;
	}

	private void wrapLetters(final String paragraph, final List<String> lines) {
		final StringBuilder line = new StringBuilder();
		for (int k = 0; k < paragraph.length(); k++) {
			line.append(paragraph.charAt(k));
			if (line.length() > 1 && measure(line.toString()) > options.autoWrapWidth) {
				line.setLength(line.length() - 1);
				lines.add(line.toString());
				line.setLength(0);
				line.append(paragraph.charAt(k));
			}
		}
		lines.add(line.toString());
	}

	private void wrapWords(final String paragraph, final List<String> lines) {
		String line = "";
		for (final String word : paragraph.split(" ", -1)) {
			final String longer = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && measure(longer) > options.autoWrapWidth) {
				lines.add(line);
				line = word;
			} else {
				line = longer;
			}
		}
		lines.add(line);
	}
}
