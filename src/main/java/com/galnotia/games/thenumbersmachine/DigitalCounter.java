/*
 * Sprite base class that shows a clamped, zero-padded number in a text child and replays one
 * animation each time setValue is called. Subclasses fix the upper limit through getMaxValue.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.callback.DisableCallback;
import com.galnotia.games.library.texture.MissingElementException;

import org.andengine.c.g.b_2;

import javax.microedition.khronos.opengles.GL10;

abstract class DigitalCounter extends ResourceSprite {

	private final int digitCount;
	private final org.andengine.c.a.i animation;

	private final b_2 label;

	DigitalCounter(float y, int x, int labelY, org.andengine.opengl.a.e labelVbo,
		org.andengine.e.d.a labelColor, int digitCount,
		MachineSceneBase scene, SpriteAsset asset) throws MissingElementException {
		super(0, y, (GameResources) scene.getParentScene(), asset);

		at();
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.digitCount = digitCount;

		d(false);

		// The label position is scaled by the DATA01 progress factor, the same factor other
		// elements use for placement.
		label = new b_2(x * DataPack.DATA01.getProgress(), labelY * DataPack.DATA01.getProgress(),
			labelVbo, "", digitCount, scene.getMachine().ar());
		label.a(labelColor);

		b(label);

		// Built once here, then reset and attached again on every setValue call, so each call
		// replays the same animation object.
		animation = new org.andengine.c.a.r(DisableCallback.getInstance(),
			new org.andengine.c.a.o(new org.andengine.c.a.g(0.15f),
				new org.andengine.c.a.n(0.45000002f, y, y - (n_() / 4.0f), org.andengine.e.h.a.j.a()),
				new org.andengine.c.a.r(new org.andengine.c.a.q(0.15f, 0f, 0.85499996f, 0f, 0.9f),
					new org.andengine.c.a.q(0.3f, 0.85499996f, 1.2f, 0.9f, 1.2f))),
			new org.andengine.c.a.o(new org.andengine.c.a.h(0.15f),
				new org.andengine.c.a.q(0.15f, 1.2f, 2.4f, 1.2f, 0f)));
	}

	protected abstract int getMaxValue();

	final void setValue(float y, int value) {
		al();

		k(0f);

		d(y);

		// Out-of-range values are clamped: with getMaxValue of 99, 150 shows as 99 and -5 as 0.
		if (value > getMaxValue()) {
			value = getMaxValue();
		} else if (value < 0) {
			value = 0;
		}

		String strValue = Integer.toString(value);
		// Only one zero is prepended, so with digitCount 3 the value 7 becomes 07, not 007.
		if (strValue.length() < digitCount) {
			strValue = "0" + strValue;
		}

		d(true);
		label.a(strValue);

		animation.d();
		a(animation);
	}
}
