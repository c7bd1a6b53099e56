// Stand-in for the engine's Background (renamed AndEngine GLES2): a colour behind the scene.
package org.andengine.c.d.a;

public class a {

	private final org.andengine.e.d.a color;

	public a() {
		this(org.andengine.e.d.a.b_3);
	}

	/** The form the game also uses: the flag is kept, the background is black. */
	public a(final byte flag) {
		this(org.andengine.e.d.a.b_3);
	}

	private a(final org.andengine.e.d.a pColor) {
		color = pColor;
	}
}
