// Stand-in for the engine's BaseModifier (renamed AndEngine GLES2; the game never names it): the
// time keeping, ease function and listener calls shared by the entity modifiers.
package org.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.c_2;

public abstract class BaseEntityModifier implements i {

	protected float duration;
	private float elapsed;
	private boolean started;
	private boolean finished;
	private final org.andengine.e.h.a.s ease;
	private final List<j> listeners = new ArrayList<>();

	protected BaseEntityModifier(final float pDuration, final j pListener, final org.andengine.e.h.a.s pEase) {
		duration = pDuration;
		ease = pEase;
		if (pListener != null) {
			listeners.add(pListener);
		}
	}

	@Override
	public float c() {
		return duration;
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
		elapsed = 0;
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
			onStarted(item);
			for (final j listener : new ArrayList<>(listeners)) {
				listener.b(this, item);
			}
		}
		final float used = Math.min(seconds, Math.max(0, duration - elapsed));
		elapsed += used;
		final float share = duration <= 0 || elapsed >= duration ? 1
				: ease == null ? elapsed / duration : ease.a(elapsed, duration);
		onApplied(item, share);
		if (elapsed >= duration) {
			finished = true;
			for (final j listener : new ArrayList<>(listeners)) {
				listener.a(this, item);
			}
		}
		return used;
	}

	/** The first update: a modifier built without start values reads them from the item. */
	protected void onStarted(final c_2 item) {
	}

	/** Sets the item's values for the share (0 to 1) of the change done. */
	protected abstract void onApplied(c_2 item, float share);

	protected static float between(final float from, final float to, final float share) {
		return from + (to - from) * share;
	}
}
