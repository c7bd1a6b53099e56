// Stand-in for the engine's IAnimationListener (renamed AndEngine GLES2).
package org.andengine.c.f;

public interface b_2 {

	/** The animation finished. */
	void a(a_2 sprite);

	/** The animation started, with its loop count. */
	void a(a_2 sprite, int loopCount);

	/** The frame changed from the old frame index to the new one. */
	void a(a_2 sprite, int oldFrame, int newFrame);

	/** A loop finished: the loops left and the loop count. */
	void b(a_2 sprite, int remainingLoops, int loopCount);
}
