// Stand-in for the engine's SequenceEntityModifier (renamed AndEngine GLES2): its modifiers run one
// after another.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class r extends CompositeEntityModifier {

	private final i[] modifiers;
	private int current;

	public r(final i... pModifiers) {
		this(null, pModifiers);
	}

	public r(final j pListener, final i... pModifiers) {
		super(pListener);
		modifiers = pModifiers;
	}

	@Override
	public float c() {
		float sum = 0;
		for (final i modifier : modifiers) {
			sum += modifier.c();
		}
		return sum;
	}

	@Override
	public void d() {
		super.d();
		current = 0;
		for (final i modifier : modifiers) {
			modifier.d();
		}
	}

	@Override
	protected float step(final float seconds, final c_2 item) {
		float left = seconds;
		while (current < modifiers.length) {
			left -= modifiers[current].onUpdate(left, item);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		return seconds - left;
	}

	@Override
	protected boolean done() {
		return current >= modifiers.length;
	}
}
