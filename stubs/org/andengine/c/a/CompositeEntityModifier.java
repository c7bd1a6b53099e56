// Stand-in for the engine's modifier composition (renamed AndEngine GLES2; the game never names
// it): the listener calls shared by the sequence, parallel and loop modifiers and the timed ones.
package org.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.c_2;

public abstract class CompositeEntityModifier implements i {

	private final List<j> listeners = new ArrayList<>();
	private boolean started;
	private boolean finished;

	protected CompositeEntityModifier(final j pListener) {
		if (pListener != null) {
			listeners.add(pListener);
		}
	}

	@Override
	public void a(final Object listener) {
		listeners.add((j) listener);
	}

	@Override
	public void b(final Object listener) {
		listeners.remove(listener);
	}

	@Override
	public void d() {
		started = false;
		finished = false;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public float onUpdate(final float seconds, final c_2 item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			for (final j listener : new ArrayList<>(listeners)) {
				listener.b(this, item);
			}
		}
		final float used = step(seconds, item);
		if (done()) {
			finished = true;
			for (final j listener : new ArrayList<>(listeners)) {
				listener.a(this, item);
			}
		}
		return used;
	}

	/** Advances the parts; returns the seconds used. */
	protected abstract float step(float seconds, c_2 item);

	protected abstract boolean done();
}
