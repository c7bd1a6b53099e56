/*
 * Holds two fixed SVG documents as strings and turns each into the result of
 * org.andengine.d.a.b_2.a through one private parse step. Nothing is cached, so every call to
 * backgroundSvg or logoSvg parses its text again.
 */
package com.galnotia.games.library.level;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import com.galnotia.games.library.activity.GameActivityBase;

/**
 * The images of the splash, kept as SVG text: plain placeholders, one solid shape each.
 */
final class SvgIcons {

	/**
	 * Dark blue screen.
	 */
	private static final String BACKGROUND = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"100\" viewBox=\"0 0 100 100\">"
			+ "<rect x=\"0\" y=\"0\" width=\"100\" height=\"100\" fill=\"#1a2a40\"/></svg>";

	/**
	 * Light yellow disc.
	 */
	private static final String LOGO = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"100\" viewBox=\"0 0 100 100\">"
			+ "<circle cx=\"50\" cy=\"50\" r=\"48\" fill=\"#f0e68c\"/></svg>";

	private SvgIcons() {
	}

	/**
	 * The background is one plain colour whatever the activity.
	 */
	static org.andengine.d.a.a.b backgroundSvg(final GameActivityBase activity) {
		return parse(BACKGROUND);
	}

	static org.andengine.d.a.a.b logoSvg() {
		return parse(LOGO);
	}

	/**
	 * The text is encoded as UTF-8 and wrapped in a ByteArrayInputStream, so no file or asset
	 * lookup takes place. Fixing the charset keeps the bytes the same whatever the platform's
	 * default is.
	 */
	private static org.andengine.d.a.a.b parse(final String svg) {
		return org.andengine.d.a.b_2.a(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)));
	}

}
