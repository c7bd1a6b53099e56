// Stand-in for the engine's TimerHandler (renamed AndEngine GLES2): calls its callback once its
// time has passed on the updates it receives, once or, with auto reset, each time.
package org.andengine.b.b.c;

public class b implements org.andengine.b.b.d {

	private final float seconds;
	private final boolean autoReset;
	/** The callback, read by subclasses under the engine's name. */
	protected final a h;
	private float elapsed;
	private boolean triggered;

	public b(final float pSeconds, final a pCallback) {
		this(pSeconds, false, pCallback);
	}

	public b(final float pSeconds, final boolean pAutoReset, final a pCallback) {
		seconds = pSeconds;
		autoReset = pAutoReset;
		h = pCallback;
	}

	/** Whether the callback was called since the last reset. */
	public boolean b() {
		return triggered;
	}

	/** Starts the time over. */
	public void r() {
		triggered = false;
		elapsed = 0;
	}

	@Override
	public void onUpdate(final float pSeconds) {
		if (autoReset) {
			elapsed += pSeconds;
			// With a time of zero or less this stub calls back once per update and stops, where
			// AndEngine's loop has no such break. It also marks the callback as triggered in auto
			// reset mode, which AndEngine does only when auto reset is off.
			while (elapsed >= seconds) {
				elapsed -= seconds;
				triggered = true;
				h.a(this);
				if (seconds <= 0) {
					break;
				}
			}
		} else if (!triggered) {
			elapsed += pSeconds;
			if (elapsed >= seconds) {
				triggered = true;
				h.a(this);
			}
		}
	}
}
