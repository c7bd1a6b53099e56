// Stand-in for the engine's SVGParser (renamed AndEngine GLES2 SVG extension): reads the size of the
// drawing and its first fill colour, and gives a picture of that size filled with that colour, one
// solid shape in place of the drawing.
package org.andengine.d.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;

public final class b_2 {

	private static final Pattern SVG_TAG = Pattern.compile("<svg\\b[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern FILL = Pattern.compile("fill\\s*[=:]\\s*[\"']?\\s*(#[0-9a-fA-F]{3,8}|[a-zA-Z]+)");
	private static final int DEFAULT_SIZE = 100;

	private b_2() {
	}

	public static org.andengine.d.a.a.b a(final InputStream in) {
		final String text;
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		} catch (final IOException e) {
			throw new RuntimeException("the SVG could not be read", e);
		}
		final Matcher tag = SVG_TAG.matcher(text);
		if (!tag.find()) {
			throw new RuntimeException("not an SVG document");
		}
		final String svg = tag.group();
		final String[] viewBox = attribute(svg, "viewBox") == null ? null : attribute(svg, "viewBox").trim().split("[\\s,]+");
		final int width = length(attribute(svg, "width"), viewBox == null || viewBox.length < 4 ? null : viewBox[2]);
		final int height = length(attribute(svg, "height"), viewBox == null || viewBox.length < 4 ? null : viewBox[3]);

		final Paint paint = new Paint();
		paint.setColor(fill(text.substring(tag.end())));
		paint.setStyle(Paint.Style.FILL);
		final Picture picture = new Picture();
		final Canvas canvas = picture.beginRecording(width, height);
		canvas.drawRect(0, 0, width, height, paint);
		picture.endRecording();
		return new org.andengine.d.a.a.b(picture);
	}

	private static String attribute(final String tag, final String name) {
		final Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(tag);
		return m.find() ? m.group(1) : null;
	}

	private static int length(final String value, final String fallback) {
		for (final String candidate : new String[] {value, fallback}) {
			if (candidate != null) {
				final Matcher m = Pattern.compile("^\\s*([0-9]*\\.?[0-9]+)").matcher(candidate);
				if (m.find()) {
					return Math.max(1, Math.round(Float.parseFloat(m.group(1))));
				}
			}
		}
		return DEFAULT_SIZE;
	}

	/** The first fill colour other than none; black (the SVG default) when there is none. */
	private static int fill(final String body) {
		final Matcher m = FILL.matcher(body);
		while (m.find()) {
			final String value = m.group(1);
			if (value.equalsIgnoreCase("none")) {
				continue;
			}
			try {
				if (value.startsWith("#") && value.length() == 4) {
					final char r = value.charAt(1);
					final char g = value.charAt(2);
					final char b = value.charAt(3);
					return Color.parseColor("#" + r + r + g + g + b + b);
				}
				return Color.parseColor(value);
			} catch (final IllegalArgumentException e) {
				// not a colour this parser knows (e.g. url(...)); try the next fill
			}
		}
		return Color.BLACK;
	}
}
