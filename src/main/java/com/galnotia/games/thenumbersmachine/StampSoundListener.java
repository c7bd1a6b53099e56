package com.galnotia.games.thenumbersmachine;

// Plays the paper-stamp sound from one of the two modifier callbacks, chosen by `reversed`.
final class StampSoundListener implements org.andengine.c.a.j {

	/**
	 * Set from the dialog argument. Sound is played through it.
	 */
	final GameDialogScene game;
	final GameDialogScene owner;
	// True plays the sound from b, false from a
	final boolean reversed;

	StampSoundListener(GameDialogScene owner, GameDialogScene dialog) {
		this.owner	= owner;
		this.game	= dialog;
		// Always true from this constructor, so the sound plays from b(), at the end of the
		// modifier.
		this.reversed = true;
	}

	// Package entry point to the private constructor; the byte argument is ignored.
	StampSoundListener(GameDialogScene owner, GameDialogScene dialog, byte marker) {
		this(owner, dialog);
	}
	
	// ── Sound ───────────────────────────────────────────────────────────────────

	@Override
	public final void a(org.andengine.e.h.f pPathModifier, Object pObject) {
		if(!this.reversed){
			this.game.getGame().playSounds(GameEffect.PAPER_STAMPED);
		}
	}

	@Override
	public final void b(org.andengine.e.h.f pPathModifier, Object pObject) {
		if(this.reversed){
			this.game.getGame().playSounds(GameEffect.PAPER_STAMPED);
		}
	}
	
}
