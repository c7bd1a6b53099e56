// Stand-in for the engine's ITexture (renamed AndEngine GLES2).
package org.andengine.opengl.c;

public interface a_2 {

	/** Loads the texture. */
	void f();

	/** Unloads the texture. */
	void g();
}
