/*
 * Created by SignInPromptEntity.showWithCallback; its a method refreshes the prompt's label from
 * the machine first, then runs animateOut.
 */
package com.galnotia.games.thenumbersmachine;

final class SignInPromptCallback implements org.andengine.b.b.c.a {
	final SignInPromptEntity prompt;
	
	SignInPromptCallback(SignInPromptEntity entity) {
		super();
		this.prompt = entity;
	}

	@Override
	public final void a(org.andengine.b.b.c.b pTimerHandler) {
		// Rafraîchir le texte du bouton
		this.prompt.updateSignInLabel(this.prompt.getMachine());
		// Ramener le bouton
		this.prompt.animateOut();
	}
}
