// Stand-in for the engine's IFont (renamed AndEngine GLES2).
package org.andengine.opengl.a;

public interface e {

	/** The texture the glyphs are on. */
	org.andengine.opengl.c.a_2 a();

	/** The line height. */
	float b();

	/** The glyph of the character. */
	f a(char character);
}
