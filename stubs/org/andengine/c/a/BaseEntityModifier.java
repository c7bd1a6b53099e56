// Stand-in for the engine's BaseModifier (renamed AndEngine GLES2; the game never names it): the
// time keeping and ease function shared by the entity modifiers.
package org.andengine.c.a;

import org.andengine.c.c_2;

public abstract class BaseEntityModifier extends CompositeEntityModifier {

	protected float duration;
	private float elapsed;
	private final org.andengine.e.h.a.s ease;

	protected BaseEntityModifier(final float pDuration, final j pListener, final org.andengine.e.h.a.s pEase) {
		super(pListener);
		duration = pDuration;
		ease = pEase;
	}

	@Override
	public float c() {
		return duration;
	}

	@Override
	public void d() {
		super.d();
		elapsed = 0;
	}

	@Override
	protected float step(final float seconds, final c_2 item) {
		final float used = Math.min(seconds, Math.max(0, duration - elapsed));
		elapsed += used;
		final float share = duration <= 0 || elapsed >= duration ? 1
				: ease == null ? elapsed / duration : ease.a(elapsed, duration);
		onApplied(item, share);
		return used;
	}

	@Override
	protected boolean done() {
		return elapsed >= duration;
	}

	/** Sets the item's values for the share (0 to 1) of the change done. */
	protected abstract void onApplied(c_2 item, float share);

	protected static float between(final float from, final float to, final float share) {
		return from + (to - from) * share;
	}
}
