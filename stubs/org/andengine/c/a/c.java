// Stand-in for the engine's DelayModifier (renamed AndEngine GLES2): changes nothing for its duration.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class c extends BaseEntityModifier {

	public c(final float pDuration) {
		super(pDuration, null, null);
	}

	public c(final float pDuration, final j pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void onApplied(final c_2 item, final float share) {
	}
}
