// Stand-in for the engine's LoopEntityModifier (renamed AndEngine GLES2): runs its modifier again
// and again, a given number of times or for ever.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class l extends CompositeEntityModifier {

	private static final int FOREVER = -1;

	private final i modifier;
	private final int count;
	private int loops;

	public l(final i pModifier) {
		this(pModifier, FOREVER, null);
	}

	public l(final i pModifier, final int pCount) {
		this(pModifier, pCount, null);
	}

	public l(final i pModifier, final j pListener) {
		this(pModifier, FOREVER, pListener);
	}

	private l(final i pModifier, final int pCount, final j pListener) {
		super(pListener);
		modifier = pModifier;
		count = pCount;
	}

	@Override
	public float c() {
		return count == FOREVER ? Float.POSITIVE_INFINITY : modifier.c() * count;
	}

	@Override
	public void d() {
		super.d();
		loops = 0;
		modifier.d();
	}

	@Override
	protected float step(final float seconds, final c_2 item) {
		float left = seconds;
		while (!done()) {
			final float used = modifier.onUpdate(left, item);
			left -= used;
			if (!modifier.isFinished()) {
				break;
			}
			loops++;
			if (done()) {
				break;
			}
			modifier.d();
			if (used <= 0 && left <= 0) {
				break;
			}
			if (used <= 0 && modifier.c() <= 0) {
				// a modifier of no length runs once per update
				break;
			}
		}
		return seconds - left;
	}

	@Override
	protected boolean done() {
		return count != FOREVER && loops >= count;
	}
}
