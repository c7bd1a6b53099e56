// Stand-in for the engine's ParallelEntityModifier (renamed AndEngine GLES2): its modifiers run
// together; it finishes with the longest.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class o extends CompositeEntityModifier {

	private final i[] modifiers;

	public o(final i... pModifiers) {
		this(null, pModifiers);
	}

	public o(final j pListener, final i... pModifiers) {
		super(pListener);
		// Accepts an empty array, which finishes on its first update, whereas the engine's
		// parallel modifier throws IllegalArgumentException for one.
		modifiers = pModifiers;
	}

	@Override
	public float c() {
		float max = 0;
		for (final i modifier : modifiers) {
			max = Math.max(max, modifier.c());
		}
		return max;
	}

	@Override
	public void d() {
		super.d();
		for (final i modifier : modifiers) {
			modifier.d();
		}
	}

	@Override
	protected float step(final float seconds, final c_2 item) {
		float used = 0;
		for (final i modifier : modifiers) {
			used = Math.max(used, modifier.onUpdate(seconds, item));
		}
		return used;
	}

	@Override
	protected boolean done() {
		for (final i modifier : modifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
