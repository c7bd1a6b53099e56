// Stand-in for the engine's IScreenCaptureCallback (renamed AndEngine GLES2).
package org.andengine.c.h;

public interface e {

	/** The capture was written. */
	void a();

	void a(Exception exception);
}
