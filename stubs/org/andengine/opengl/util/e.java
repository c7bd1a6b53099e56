// Stand-in for the engine's GLState (renamed AndEngine GLES2): there is no GL state.
package org.andengine.opengl.util;

public class e {

	/** Restores the GL state; there is none. */
	public void d() {
	}
}
