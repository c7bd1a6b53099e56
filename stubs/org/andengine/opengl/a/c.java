// Stand-in for the engine's FontManager (renamed AndEngine GLES2): loads and unloads fonts and
// their textures.
package org.andengine.opengl.a;

public class c {

	public void a(final e font) {
		if (font instanceof a_2) {
			((a_2) font).c();
		} else if (font.a() != null) {
			font.a().f();
		}
	}

	/** Unloads the fonts and font textures given. */
	public void a(final Object... items) {
		for (final Object item : items) {
			if (item instanceof e && ((e) item).a() != null) {
				((e) item).a().g();
			} else if (item instanceof org.andengine.opengl.c.a_2) {
				((org.andengine.opengl.c.a_2) item).g();
			}
		}
	}
}
