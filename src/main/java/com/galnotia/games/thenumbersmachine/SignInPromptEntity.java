/*
 * Sign-in button whose text is the signed-in player's short name, or the spec's first text id when
 * no one is signed in. setText writes the label and also places it at scaled coordinates.
 * showWithCallback runs animateIn and schedules a SignInPromptCallback with a 0.8 delay, which
 * updates the label and then runs animateOut, so the text change falls between the two sequences.
 * The show* state hooks only choose a tint through CurrentYear.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.quests.GameUtils;
import org.andengine.c.g.b_2;
import org.andengine.opengl.a.a_2;

final class SignInPromptEntity extends LabeledMachineButton implements Starter, org.andengine.c.a.j {
	/**
	 * Passed as the fifth argument when createLabel builds the label.
	 */
	private final int padding = 15;
	
	SignInPromptEntity(MenuSceneBase menuSceneBase, a_2 font,
			DataHolder dataHolder) {
		super(menuSceneBase, font, dataHolder);
		
		this.label.a_(0.5f);
		this.label.a(0.0f, 0.0f, 0.0f);
		this.label.f(0.0F);
	}
	
	final void updateSignInLabel(TheNumbersMachine instance) {
		if (getMachine().isSignedIn()) {
			setText(GameUtils.getShortName(getMachine().getCurrentPerson()));
		} else {
			// Casts the spec to DataHolder and takes its first text id; a spec of any other type
			// fails the cast.
			this.setText(instance.getString(((DataHolder)super.getSpec()).getTextIds()[0]));
		}
	}
	
	@Override
	public final String getLabel(Context c) {
		// Uses the same signed-in check as updateSignInLabel but returns fixed resource strings
		// instead of the player's name.
		if (getMachine().isSignedIn()) {
			return c.getString(R.string.label_player_information);
		} else {
			return c.getString(R.string.common_signin_button_text_long);
		}
	}

	@Override
	protected final b_2 createLabel(MenuSceneBase menuSceneBase, a_2 font, DataHolder dataHolder) {
		return new b_2(0.0F,0.0F,font,"",padding, menuSceneBase.getMachine().getEngine().f());
	}
	
	@Override
	public final void apply(TheNumbersMachine instance,boolean umaGame,boolean noMusicInfo) {
		updateSignInLabel(instance);
	}
	
	@Override
	public final void setText(String text) {
		this.label.a(text);
		// The position is recomputed on every text change; with a scale of 1 it is 80 (4×20) and
		// 18 (3×6).
		this.label.c(4.0f * 20.0f * DataPack.DATA01.getProgress(), 3.0f * 6.0f * DataPack.DATA01.getProgress());
	}
	
	/**
	 * Both callbacks of the implemented interface are left empty.
	 */
	@Override
	public final void a(org.andengine.e.h.f shape,Object animator) {
	}
	
	@Override
	public final void b(org.andengine.e.h.f shape,Object animator) {
	}
	
	@Override
	protected final void showNormal() {
		CurrentYear.tintDimmed(this);
	}

	@Override
	protected final void showPressed() {
		CurrentYear.tintWhite(this);
	}

	@Override
	protected final void showSelected() {
		CurrentYear.tintAndRefresh(this);
	}

	@Override
	protected final void showDisabled() {
		CurrentYear.tintGray(this);
	}
	
	// Fait glisser le bouton vers la gauche, hors de sa position
	final void animateIn() {
		al();
		
		// The two durations, 0.8/3 and 1.6/3, add up to 0.8, the same value as the timer delay in
		// showWithCallback. The numbers run from 0 to -4 scaled, then on to the negated m_()
		// value.
		this.a(new org.andengine.c.a.r(
				new org.andengine.c.a.o(
					new org.andengine.c.a.m(
						0.8f/3.0f,
						0.0f,
						-4.0f * DataPack.DATA01.getProgress(),
						B(),
						B())
				,
				    new org.andengine.c.a.q(0.8f/3.0f,1.0f,1.0f - 3.0f/10.0f))
				,
				new org.andengine.c.a.o(
					new org.andengine.c.a.m(
						1.6f/3.0f,
						(-4.0f * DataPack.DATA01.getProgress()),
						-m_(),
						B(),
						B())
				,
				    new org.andengine.c.a.a(1.6f/3.0f,1.0f,0.85f))
		));
	}
	
	// Ramène le bouton à sa position d'origine
	final void animateOut() {
		al();
		
		// Reverses animateIn's values, going from the negated m_() back to -4 scaled and then to
		// 0, with durations 5/3 and 2.5/3 for a total of 2.5.
		this.a(new org.andengine.c.a.r(
				new org.andengine.c.a.o(
					new org.andengine.c.a.m(
						5.0f/3.0f,
						-m_(),
						-4.0f * DataPack.DATA01.getProgress(),
						B(),
						B())
				,
				    new org.andengine.c.a.a(5.0f/3.0f,0.85f,1.0f))
				,
				new org.andengine.c.a.o(
					new org.andengine.c.a.m(
						2.5f/3.0f,
						-4.0f * DataPack.DATA01.getProgress(),
						0.0f,
						B(),
						B())
				,
				    new org.andengine.c.a.q(2.5f/3.0f,1.0f - 3.0f/10.0f,1.0f))
		));
	}
	
	final void showWithCallback() {
		this.animateIn();
		// Mettre à jour le libellé une fois le bouton sorti
		this.a(new org.andengine.b.b.c.b(0.8f,new SignInPromptCallback(this)));
	}
}
