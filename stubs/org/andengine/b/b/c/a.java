// Stand-in for the engine's ITimerCallback (renamed AndEngine GLES2).
package org.andengine.b.b.c;

public interface a {

	/** The timer's time has passed. */
	void a(b handler);
}
