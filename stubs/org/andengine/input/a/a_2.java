// Stand-in for the engine's TouchEvent (renamed AndEngine GLES2): an action at a point of the scene.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {

	private final int action;
	private final float x;
	private final float y;

	public a_2(final int pAction, final float pX, final float pY) {
		action = pAction;
		x = pX;
		y = pY;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	/** Is it a press? */
	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	/** Is it a release? */
	public boolean g() {
		return action == MotionEvent.ACTION_UP;
	}

	/** Is it a cancel or a touch outside? */
	public boolean i() {
		// Cancel and outside share one test here; AndEngine's TouchEvent tests each apart.
		return action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE;
	}
}
