// Stand-in for the engine's TextOptions (renamed AndEngine GLES2).
package org.andengine.c.g;

/**
 * Holds a text's wrap mode, wrap width and alignment.
 */
public class c {

	final a_2 autoWrap;
	final float autoWrapWidth;
	org.andengine.e.a_2 align;

	public c(final org.andengine.e.a_2 pAlign) {
		this(a_2.NONE, 0, pAlign);
	}

	public c(final a_2 pAutoWrap, final float pAutoWrapWidth, final org.andengine.e.a_2 pAlign) {
		autoWrap = pAutoWrap;
		autoWrapWidth = pAutoWrapWidth;
		align = pAlign;
	}
}
