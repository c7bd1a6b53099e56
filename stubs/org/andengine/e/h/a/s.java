// Stand-in for the engine's IEaseFunction (renamed AndEngine GLES2).
package org.andengine.e.h.a;

public interface s {

	/** The share of the change done after the elapsed seconds of the duration, 0 at the start and 1 at the end. */
	float a(float elapsed, float duration);
}
