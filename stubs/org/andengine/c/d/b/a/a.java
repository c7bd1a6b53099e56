// Stand-in for the engine's IMenuItem (renamed AndEngine GLES2). The game's menu items implement
// the select and unselect hooks under the names select() and refreshDisabled(); it calls them
// under the engine's names l() and m().
package org.andengine.c.d.b.a;

public interface a extends org.andengine.c.e.a {

	/** The item is selected. */
	void select();

	/** The item is unselected. */
	void refreshDisabled();

	default void l() {
		select();
	}

	default void m() {
		refreshDisabled();
	}
}
