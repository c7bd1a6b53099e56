// Stand-in for the engine's TimerHandler under its plain name (AndEngine GLES2): the renamed
// TimerHandler (org.andengine.b.b.c.b) with the plain callback.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler extends org.andengine.b.b.c.b implements IUpdateHandler {

	public TimerHandler(final float pSeconds, final boolean pAutoReset, final ITimerCallback pCallback) {
		super(pSeconds, pAutoReset, handler -> pCallback.onTimePassed((TimerHandler) handler));
	}
}
