/*
 * Entity group that owns a logo and, once attachPointer is called, a GameModeMenu pointer, and
 * builds the modifier chains that animate them. The constructor places the logo using the display
 * helper. attachPointer records the track fields that getPointerPath and updatePointerModifier
 * read, so it must run before either of them builds its chain. Both cached chains are built once
 * and reset with d on reuse. The group is its own listener: its two callbacks restart the pointer
 * path and refresh the pointer's mode text.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

import org.andengine.c.a_2;

final class PointerTrack extends a_2 implements org.andengine.c.a.j {

	private final MachineSceneBase context;

	private final PanelEntity logo;
	private final float logoX;
	private final float logoY;

	private GameModeMenu pointer;

	/**
	 * Built lazily from the track fields and only reset on later calls, so it keeps the
	 * coordinates from the time it was first built.
	 */
	private org.andengine.c.a.l pointerPath;
	private org.andengine.c.a.i pointerModifier;

	private float trackX;
	private float trackTop;
	private float trackBottom;
	private float trackOffset;
	private final float travelDistance;

	PointerTrack(final MachineSceneBase sceneContext, final float logoY) throws MissingElementException {

		super();

		context = sceneContext;

		logo = new PanelEntity(0f, 0f, getGame(), SpriteAsset.LOGO);
		logo.h(5);
		b(logo);

		logoX = context.getMachine().getDisplayHelper().centerX(logo);
		this.logoY = context.getMachine().getDisplayHelper().percentHeight(logoY);
		c(logoX, this.logoY);

		// Offset from logoY used by the logo bounce: 10 units times the DATA01 factor.
		travelDistance = 10.0F * DataPack.DATA01.getFloat();
	}

	private org.andengine.c.a.i getPointerPath() {

		if (pointerPath == null) {

			// Two 4.775 s steps, from trackTop to trackTop plus trackOffset and back, with trackX
			// fixed in both.
			pointerPath = new org.andengine.c.a.l(new org.andengine.c.a.r(
					new org.andengine.c.a.m(4.775F, trackX, trackX, trackTop, trackTop + trackOffset,
							org.andengine.e.h.a.b.a()),
					new org.andengine.c.a.m(4.775F, trackX, trackX, trackTop + trackOffset, trackTop)
			));

		} else {

			pointerPath.d();
		}

		return pointerPath;
	}

	final MachineSceneBase getContext() { return context; }

	final GameModeMenu getPointer() { return pointer; }

	final float getPointerHeight() {
		// Without a pointer only the logo's n_() counts. With one, the pointer's n_() is added
		// less the 32-unit overlap that attachPointer uses: a factor of 1, a logo of 100 and a
		// pointer of 50 give 118.
		return pointer == null ? logo.n_() : logo.n_() + pointer.n_() - 32f * DataPack.DATA01.getFloat();
	}

	final void dropPointer() {

		// With a height of 118 the second argument is -177.
		c(logoY, -getPointerHeight() * 1.5f);
	}

	final void playLogoBounce() {

		al();

		// The same pattern as the pointer path, from logoY to logoY plus travelDistance and back
		// over two 4.775 s steps, so logo and pointer share one period.
		a(new org.andengine.c.a.l(new org.andengine.c.a.r(
				new org.andengine.c.a.m(4.775F, logoX, logoX, logoY, logoY + travelDistance),
				new org.andengine.c.a.m(4.775F, logoX, logoX, logoY + travelDistance, logoY))));

		// Without an attached pointer only the logo chain is added.
		if (pointer != null) {
			pointer.al();

			pointer.a(getPointerPath());
		}
	}

	/**
	 * Stops the bounce started by playLogoBounce and puts the logo back in its place.
	 */
	final void stopLogoBounce() {

		// c receives the values computed in the constructor.
		al();
		c(logoX, logoY);

		if (pointer != null) {
			pointer.al();
		}
	}

	final void animateLogo(org.andengine.c.a.j callback) {

		al();
		// The 9.55 s first step starts from -1.5 times getPointerHeight, the same value
		// dropPointer uses, and ends at logoY. The 0.2 s step after it carries the callback.
		a(new org.andengine.c.a.r(
				new org.andengine.c.a.m(9.55F, logoX, logoX, -getPointerHeight() * 1.5F, logoY,
						org.andengine.e.h.a.j.a()),
				new org.andengine.c.a.c(0.2F, callback))
		);
	}

	final void attachPointer(final GameModeMenu pointer) {

		this.pointer = pointer;

		this.pointer.h(2);
		// Placed at 58 and at the logo's n_() less 32, both times the DATA01 factor;
		// getPointerHeight relies on the same 32-unit overlap.
		this.pointer.c(58f * DataPack.DATA01.getFloat(), logo.n_() - 32f * DataPack.DATA01.getFloat());
		this.pointer.g(5016);

		// The track values are read after the placement above, so they reflect that position;
		// trackBottom lies the pointer's n_() below trackTop.
		trackX = this.pointer.A();
		trackTop = this.pointer.B();
		trackOffset = -3f * DataPack.DATA01.getFloat();
		trackBottom = this.pointer.B() - this.pointer.n_();

		b(pointer);
		aj();
	}

	final void updatePointerModifier() {

		if (pointer != null) {
			pointer.al();

			// Built from the pointer's A() and B() at the first call; later calls reset and reuse
			// it with those values.
			if (pointerModifier == null) {

				// One sequence takes the pointer's B value to trackBottom and back to trackTop in
				// two 0.5 s steps. The other goes from org.andengine.e.d.a.a to HIGHLIGHT_COLOR
				// and back, so both last 1 s.
				pointerModifier = new org.andengine.c.a.o(new org.andengine.c.a.r(
						new org.andengine.c.a.m(0.5F, pointer.A(), pointer.A(), pointer.B(), trackBottom),
						new org.andengine.c.a.m(0.5F, pointer.A(), pointer.A(), trackBottom, trackTop, this,
								org.andengine.e.h.a.d.a())),
						new org.andengine.c.a.r(
								new org.andengine.c.a.b(0.5F, org.andengine.e.d.a.a, GameConstants.HIGHLIGHT_COLOR),
								new org.andengine.c.a.b(0.5F, GameConstants.HIGHLIGHT_COLOR, org.andengine.e.d.a.a)));

			} else {

				pointerModifier.d();
			}

			pointer.a(pointerModifier);
		}
	}

	final GameResources getGame() { return context.getResources(); }

	final TheNumbersMachine getMachine() { return context.getMachine(); }

	@Override
	public final void a(final org.andengine.e.h.f pModifier, final Object pItem) {

		if (pointer != null) {
			pointer.al();

			pointer.a(getPointerPath());
		}
	}

	@Override
	public final void b(final org.andengine.e.h.f pModifier, final Object pItem) {

		// Needs an attached pointer whose value is a PlayMode. This listener is only registered on
		// the chain that updatePointerModifier builds, after its null check.
		pointer.setModeText((PlayMode) pointer.getValue());
	}
}
