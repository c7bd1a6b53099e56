/*
 * Shows the challenge state on one menu button, or drives a details panel, depending on which spec
 * the button holds. refreshLabel reads whether player one's game has ended, caches it in
 * challengeWon, and then sets the text or starts or enables the panel. apply calls it only when
 * forced or when that ended state has changed, and setDetailsPanel calls it once a panel is
 * attached.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.opengl.a.a_2;

final class ChallengeStatusLabel extends LabeledMachineButton implements LayerProvider,Starter  {
	/**
	 * Ended state seen by the last refreshLabel in challenge mode; apply compares against it to
	 * skip refreshes that would change nothing.
	 */
	private boolean challengeWon;
	private ButtonPanel detailsPanel;
	
	ChallengeStatusLabel(MenuSceneBase menuSceneBase,a_2 font, DataHolder dataHolder) {
		super(menuSceneBase,font,dataHolder);
		this.challengeWon = false;
		this.detailsPanel = null;
	}
	
	private void refreshLabel(PlayerSide li,TheNumbersMachine instance) {
		// Outside THE_CHALLENGE mode nothing is updated, challengeWon included.
		PlayMode gameMode2 = instance.getGameData().getChallenge();
		if (PlayMode.THE_CHALLENGE.equals(gameMode2)) {
			// Contrôler si le challenge est terminé
			challengeWon = instance.sceneManager.getGameState().getPlayer(li).isEnded();
			// Afficher dans le panneau un texte sur le challenge
			if (LevelBadge.MENU_CHALLENGE_STATUS.equals(getSpec())) {
				if (challengeWon) {
					// Text id index 1 is shown once the challenge has ended, index 0 before that.
					this.setText(instance.getString(((LevelBadge)super.getSpec()).getTextIds()[1]));
				} else {
					this.setText(instance.getString(((LevelBadge)super.getSpec()).getTextIds()[0]));
				}
			// Pour le panneau des détails, le démarrer si le challenge est terminé, sinon l'activer
			} else if (LevelBadge.MENU_DETAILS_GAME.equals(super.getSpec())) {
				// With no panel yet, this branch does nothing until setDetailsPanel supplies one.
				if (detailsPanel!=null) {
					if (challengeWon) {
						detailsPanel.onStart();
					} else {
						detailsPanel.setActive(true);
					}
				}
			}
		}
	}

	@Override
	public final PlayerSide getLayer() {
		return PlayerSide.PLAYER_1;
	}
	
	@Override
	public final void apply(TheNumbersMachine instance,boolean umaGame,boolean noMusicInfo) {
		PlayerSide li = getLayer();
		// noMusicInfo forces a refresh; otherwise a refresh happens only when player one's ended
		// state differs from challengeWon.
		if (noMusicInfo || challengeWon!=instance.sceneManager.getGameState().getPlayer(li).isEnded()) {
			refreshLabel(li,instance);
		}
	}

	final void setDetailsPanel(ButtonPanel panel) {
		this.detailsPanel = panel;
		// Refreshes at once so the new panel is started or enabled without waiting for the next
		// apply.
		refreshLabel(getLayer(),this.getMachine());
	}
}
