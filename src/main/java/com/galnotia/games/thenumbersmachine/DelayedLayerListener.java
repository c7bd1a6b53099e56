/*
 * Timer callback that, when its timer fires, hands the timer handler to sceneManager.b and then
 * forces the stored tutorial page through the challenge scene's layer manager.
 */
package com.galnotia.games.thenumbersmachine;

final class DelayedLayerListener implements org.andengine.engine.handler.timer.ITimerCallback {
	
	final ChallengeGameScene challengeScene;
	
	/**
	 * Tutorial page forced when the timer fires.
	 */
	private final Config layer;
	
	DelayedLayerListener(final ChallengeGameScene challengeGame, final Config page) {
		this.challengeScene = challengeGame;
		this.layer = page;
	}

	@Override
	public final void onTimePassed(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
		this.challengeScene.getActivity().sceneManager.b(pTimerHandler);
		this.challengeScene.getGameManager().getLayerManager().forceTutorial(this.layer);
		// switch active layer to the new one
	}
	
}
