// Stand-in for the engine's ColorModifier (renamed AndEngine GLES2).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class b extends BaseEntityModifier {

	private final org.andengine.e.d.a from;
	private final org.andengine.e.d.a to;

	public b(final float pDuration, final org.andengine.e.d.a pFrom, final org.andengine.e.d.a pTo) {
		super(pDuration, null, null);
		from = pFrom;
		to = pTo;
	}

	/** The form the game also uses, without a duration: the change is made at once. */
	public b(final org.andengine.e.d.a pFrom, final org.andengine.e.d.a pTo, final j pListener) {
		super(0, pListener, null);
		from = pFrom;
		to = pTo;
	}

	@Override
	protected void onApplied(final c_2 item, final float share) {
		item.a(between(from.a(), to.a(), share), between(from.b(), to.b(), share),
				between(from.c(), to.c(), share));
	}
}
