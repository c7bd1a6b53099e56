// Stand-in for the engine's FontException (renamed AndEngine GLES2).
package org.andengine.opengl.a.a;

public class b extends RuntimeException {

	public b(final String message) {
		super(message);
	}
}
