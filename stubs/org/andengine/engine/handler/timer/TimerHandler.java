// Stand-in for the engine's TimerHandler under its plain name (AndEngine GLES2): calls its callback
// once its time has passed on the updates it receives, once or, with auto reset, each time.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private final float seconds;
	private final boolean autoReset;
	private final ITimerCallback callback;
	private float elapsed;
	private boolean triggered;

	public TimerHandler(final float pSeconds, final boolean pAutoReset, final ITimerCallback pCallback) {
		seconds = pSeconds;
		autoReset = pAutoReset;
		callback = pCallback;
	}

	@Override
	public void onUpdate(final float pSeconds) {
		if (autoReset) {
			elapsed += pSeconds;
			while (elapsed >= seconds) {
				elapsed -= seconds;
				triggered = true;
				callback.onTimePassed(this);
				if (seconds <= 0) {
					break;
				}
			}
		} else if (!triggered) {
			elapsed += pSeconds;
			if (elapsed >= seconds) {
				triggered = true;
				callback.onTimePassed(this);
			}
		}
	}
}
