// Stand-in for the engine's TextureManager (renamed AndEngine GLES2).
package org.andengine.opengl.c;

public class e {

	/** Unloads the texture. */
	public void b(final org.andengine.opengl.c.a.a.a_2 texture) {
		texture.g();
	}
}
