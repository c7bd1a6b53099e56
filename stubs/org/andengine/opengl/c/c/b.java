// Stand-in for the engine's ITextureRegion (renamed AndEngine GLES2).
package org.andengine.opengl.c.c;

public interface b {

	org.andengine.opengl.c.a_2 a();

	float b();

	float c();

	/** A copy of the region. */
	b i();
}
