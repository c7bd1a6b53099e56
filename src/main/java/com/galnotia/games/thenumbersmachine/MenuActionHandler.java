/*
 * Routes a button click in a game dialog to its action, choosing by the type of dialog currently
 * selected in this scene and by the type of the clicked button. After a click sound, onClick walks
 * a chain of if/else tests. Confirmations quit, rate, restart the game or restart a level. Level
 * dialogs continue, restart, go home or share; battle dialogs mark a player ready, share results
 * or tell the opponent the player left; the remaining dialogs log out, share scores or save a
 * mission file. The actions are calls such as applyAction with a RestartOption and a level key,
 * switchToChild to a result layer, or a new ScreenshotCapture. Branches that do not return end at
 * a check that closes the dialog when the button is marked as dismissing.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Intent;
import android.net.Uri;

import com.galnotia.games.library.scene.ChildListener;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;

/**
 * Serves as the ChildListener for dialog buttons, and its renderer is a GameDialogScene built
 * around this handler.
 */
final class MenuActionHandler extends LoadableScene implements ChildListener {
	
	MenuActionHandler(final GameResources resources, final LayerType layerId, final SceneChangeListener listener) {
		super(resources, layerId, null);
	}

	/**
	 * The dialog type comes from getSelection() and the data from getPayload(), so the dialog must
	 * be shown with the payload each branch casts to: GameData, MissionData or the GameData's
	 * group. buttonType is null when the button is not a NavButton; the battle branches test for
	 * MenuButton instead.
	 */
	@Override
	public final void onClick(final WidgetButton button, final float touchX, final float touchY, final boolean doubleTap) {
		final NavButton authenticateButton = button instanceof NavButton ? (NavButton) button : null;
		final DialogType dialogType = (DialogType) this.getSelection();
		final ButtonType buttonType = authenticateButton != null ? authenticateButton.getButtonType() : null;
		// The click sound plays before any branch, including the one that finishes the activity.
		this.getResources().playSounds(new GameEffect[] {GameEffect.CLICK});
		// Le joueur veut vraiment quitter le jeu
		if (dialogType.equals(DialogType.CONFIRMATION_QUIT_GAME)
			&& buttonType.equals(ButtonType.VALID_BUTTON)) {
			// Finishing the host activity ends the game, and the return skips the dismiss check at
			// the end.
			this.getMachine().finish();
			return;
		} else
		// Le joueur veut noter le jeu
		if (dialogType.equals(DialogType.CONFIRMATION_RATING_GAME)
			&& buttonType.equals(ButtonType.NEXT_BUTTON)) {
			// Opens an ACTION_VIEW intent on a URI built by AdsUtils.buildShareText from the
			// review string. 35006 is the request code given to startActivityForResult. This
			// branch falls through to the dismiss check.
			this.getMachine().startActivityForResult(new Intent(
					Intent.ACTION_VIEW, Uri.parse(AdsUtils.buildShareText(this.getMachine(), this.getMachine().getString(R.string.variable_name_review)))),
					35006);
		} else
		// Le joueur a saisi une formule pour la bataille
		if (dialogType.equals(DialogType.CUSTOM_CALCULATION_FORMULA)
			&& buttonType.equals(ButtonType.VALID_BUTTON)
			&& PlayMode.THE_BATTLE_OF_FIGURES.equals(this.getMachine().getGameData().getChallenge())
			&& ToggleValue.isUnlocked(this.getMachine())) {
			// The button's tag must hold the FormulaDefinition the player entered. It is stored
			// for the current difficulty both in OnlineBattleService and in the game data before
			// the battle mode starts, and running is then cleared.
			final FormulaDefinition formula = (FormulaDefinition) authenticateButton.getTag();
			OnlineBattleService.getInstance().setCustomFormula(this.getMachine().getGameData().getDifficulty(), formula);
			this.getMachine().getGameData().setCustomFormulaScore(this.getMachine().getGameData().getDifficulty(), formula);
			PlayMode.THE_BATTLE_OF_FIGURES.start();
			this.getMachine().getGameData().setRunning(false);
		} else
		// Le joueur veut vraiment recommencer le jeu
		if (dialogType.equals(DialogType.CONFIRMATION_RESTART_GAME)
			&& buttonType.equals(ButtonType.VALID_BUTTON)) {
			// This branch closes the dialog itself and returns, so it never reaches the dismiss
			// check.
			this.getResources().closeDialog();
			this.getResources().applyAction(PlayMode.THE_CHALLENGE, RestartOption.RESTART_GAME, null);
			return;
		} else
		// Le joueur veut vraiment recommencer le niveau
		if (dialogType.equals(DialogType.CONFIRMATION_RESTART_LEVEL)
				|| dialogType.equals(DialogType.CONFIRMATION_RESTART_LEVEL_FOR_PAUSE_GAME)) {
			// Both restart-level dialogs carry the level's GameData, and its key names the level
			// to restart or resume.
			final GameData gameData = (GameData) this.getPayload();
			if (buttonType.equals(ButtonType.VALID_BUTTON)) {
				// togglePause runs on Valid here and inside the Cancel test below, so either
				// answer toggles pause once. On Cancel, nothing more happens when it returns true.
				this.getResources().togglePause();
				this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.RESTART_LEVEL, gameData.getKey());
			} else
			if (buttonType.equals(ButtonType.CANCEL_BUTTON)
				&& !this.getResources().togglePause()) {
				// le joueur a appuyé sur Non
				if (dialogType.equals(DialogType.CONFIRMATION_RESTART_LEVEL_FOR_PAUSE_GAME)) {
					// Cancelling the confirmation opened from the pause dialog resumes the same
					// level.
					this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.CONTINUE_LEVEL, gameData.getKey());
				} else {
					// Cancelling the other restart dialog leaves for the result layer of the
					// challenge taken from game data, not of the game state's play mode as the
					// other branches use.
					this.getResources().closeDialog();
					this.getResources().switchToChild(this.getMachine().getGameData().getChallenge().getResultLayer());
				}
			}
			// These two dialogs always return here, whatever button was pressed, so they skip the
			// dismiss check.
			return;
		} else
		// Le joueur a gagné ET souhaite commencer le prochain niveau (normal ou bonus)
		if (dialogType.equals(DialogType.LEVEL_SUCCESS)
				|| dialogType.equals(DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL)) {
			if (buttonType.equals(ButtonType.NEXT_BUTTON)) {
				if (dialogType.equals(DialogType.LEVEL_SUCCESS)) {
					// The payload's parent must be a GameDataGroup. A null next level means the
					// last level was reached, so the result layer opens instead.
					final GameData nextLevel = ((GameDataGroup) ((GameData) this.getPayload()).getGroup()).getNextLevel();
					if (nextLevel == null) {
						this.getResources().closeDialog();
						this.getResources().switchToChild(this.getResources().getGameState().getPlayMode().getResultLayer());
					} else {
						// The next level is resumed by its own key, found through the payload's
						// group.
						this.getResources().togglePause();
						this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.CONTINUE_LEVEL, nextLevel.getKey());
					}
				} else {
					// With the next level already unlocked, its key is derived from the current
					// key through getNext rather than looked up in the group.
					final GameData gameData = (GameData) this.getPayload();
					this.getResources().togglePause();
					this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.CONTINUE_LEVEL, gameData.getKey().getNext());
				}
			} else
			// Le joueur souhaite retourner à l'écran des statistiques
			if (buttonType.equals(ButtonType.HOME_BUTTON)) {
				this.getResources().closeDialog();
				this.getResources().switchToChild(this.getResources().getGameState().getPlayMode().getResultLayer());
				
			} else
			// Le joueur souhaite recommencer ce niveau s'il dispose de la licence 
			if (buttonType.equals(ButtonType.PREMIUM_RESTART_BUTTON)) {
				// openRestartConfirmation closes this dialog and opens either the restart
				// confirmation or a premium page, depending on the settings manager.
				this.openRestartConfirmation((GameData) this.getPayload());
			} else
			// Le joueur a gagné ET souhaite partager ses scores
			if (buttonType.equals(ButtonType.SHARE_BUTTON)) {
				final GameData gameData = (GameData) this.getPayload();
				// The share title carries the level number and the app name, and the body is the
				// level's text from toText. The new ScreenshotCapture is not stored.
				new ScreenshotCapture(
						this.getMachine(),
						this.getMachine().getString(R.string.file_name_screenshot_level_ended),
						this.getMachine().getString(R.string.label_my_statistics_for_level_variable1_in_game_variable2, gameData.getKey().getNumber(), this.getMachine().getString(R.string.app_name)),
						gameData.toText(this.getMachine()),
						ShareType.SHARE_LEVEL_ENDED);
			}
			return;
		} else
			// Le joueur a perdu le niveau
			if (dialogType.equals(DialogType.LEVEL_FAILED)) {
				if (buttonType.equals(ButtonType.RESTART_BUTTON)) {
					// A failed level restarts under the same key it was played with.
					final GameData gameData = (GameData) this.getPayload();
					this.getResources().togglePause();
					this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.RESTART_LEVEL, gameData.getKey());
				} else if (buttonType.equals(ButtonType.HOME_BUTTON)) {
					this.getResources().closeDialog();
					this.getResources().switchToChild(this.getResources().getGameState().getPlayMode().getResultLayer());
				}
				return;
		} else
		// Le joueur vient d'enclencher le commencement du niveau ET souhaite bien commencer
		if (dialogType.equals(DialogType.LEVEL_START)
				&& buttonType.equals(ButtonType.NEXT_BUTTON)) {
			final GameData gameData = (GameData) this.getPayload();
			// Starting the level resumes it by key without a togglePause call first, unlike the
			// success and restart paths.
			this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.CONTINUE_LEVEL, gameData.getKey());
			return;
		} else
		// Le joueur vient d'enclencher le commencement d'une bataille locale ET souhaite bien commencer
		if (DialogType.LOCALE_BATTLE_START.equals(dialogType)
			|| DialogType.LOCALE_BATTLE_END.equals(dialogType)) {
			// Ready and replay buttons pass the click to onPlayerReady on the value of aq(), cast
			// to BattleStarter. Any other button leaves for the result layer.
			if (button instanceof MenuButton
				&& (ButtonKind.READY_TO_PLAY.equals(((MenuButton) button).getSpec())
				|| ButtonKind.READY_TO_REPLAY.equals(((MenuButton) button).getSpec()))) {
				((BattleStarter) ((MenuButton) button).aq()).onPlayerReady((MenuButton) button);
			} else {
				this.getResources().switchToChild(this.getResources().getGameState().getPlayMode().getResultLayer());
			}
			return;
		} else
		// Le joueur vient d'enclencher le commencement d'une bataille en ligne ET souhaite bien commencer
		if (DialogType.ONLINE_BATTLE_START.equals(dialogType)
			|| DialogType.ONLINE_BATTLE_END.equals(dialogType)) {
			// The ready handling matches the local battle. A share button builds a result text,
			// and any other button counts as leaving the battle.
			if (button instanceof MenuButton
				&& (ButtonKind.READY_TO_PLAY.equals(((MenuButton) button).getSpec())
				|| ButtonKind.READY_TO_REPLAY.equals(((MenuButton) button).getSpec()))) {
				((BattleStarter) ((MenuButton) button).aq()).onPlayerReady((MenuButton) button);
			} else
			// Le joueur souhaite partager les résultats de la bataille en ligne
			if (button instanceof MenuButton
				&& ButtonKind.SHARE.equals(((MenuButton) button).getSpec())) {
				// If no FormulaDefinition can be built from the level, the error is logged and the
				// formula stays null, so the share text is still built without it. The difficulty
				// is read from the level's leading digit.
				FormulaDefinition formula = null;
				final BattleStarter adapter = (BattleStarter) ((MenuButton) button).aq();
				try {
					formula = new FormulaDefinition(adapter.getLevel());
				} catch (final Exception exception) {
					ExceptionLogger.logException(exception);
				}
				final Difficulty difficulty = Difficulty.fromLeadingDigit(adapter.getLevel());
				final StringBuilder builder = new StringBuilder();
				
				ShareHelper.appendOnlineBattleResult(
						this.getMachine(),
						builder,
						formula,
						difficulty,
						adapter.getPlayerName(PlayerSide.PLAYER_1),
						adapter.getPlayerScore(PlayerSide.PLAYER_1),
						adapter.getPlayerName(PlayerSide.PLAYER_2),
						adapter.getPlayerScore(PlayerSide.PLAYER_2));
				new ScreenshotCapture(
						this.getMachine(),
						this.getMachine().getString(R.string.file_name_online_battle_result),
						this.getMachine().getString(R.string.label_my_rankings_on_variable1, this.getMachine().getString(R.string.app_name)),
						builder.toString(),
						ShareType.SHARE_ONLINE_BATTLE_RESULT);
			} else {
				// Notifier l'adversaire de la défection
				this.getResources().getGameState().sendMessage(
							new BattleNotice(
									((MultiplayerPlayer) this.getResources().getGameState().getPlayer(PlayerSide.PLAYER_1)).getKey(),
									AdversaryMessage.ADVERSARY_CANCELLED_PARTICIPATION),
							((MultiplayerPlayer) this.getResources().getGameState().getPlayer(PlayerSide.PLAYER_2)).getParticipant());
				// The opponent, reached through player 2's participant, is sent player 1's key
				// with ADVERSARY_CANCELLED_PARTICIPATION before the game returns to the main layer
				// with a null Config and calls showInterstitial(2).
				this.getResources().getGameState().returnToMainLayer((Config) null);
				this.getMachine().showInterstitial(2);
			}
			return;
		} else
		// Le joueur a mis le jeu en pause
		if (dialogType.equals(DialogType.PAUSE_GAME)) {
			// The pause dialog's payload is the level's GameData. Continue resumes it and Home
			// leaves for the result layer. Restart opens the pause-flow confirmation, and a Cancel
			// there resumes this same level. Other buttons fall through to the dismiss check.
			final GameData gameData = (GameData) this.getPayload();
			if (buttonType.equals(ButtonType.CONTINUE_BUTTON)) {
				this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.CONTINUE_LEVEL, gameData.getKey());
				return;
			} else if (buttonType.equals(ButtonType.HOME_BUTTON)) {
				this.getResources().closeDialog();
				this.getResources().switchToChild(this.getResources().getGameState().getPlayMode().getResultLayer());
				return;
			} else if (buttonType.equals(ButtonType.RESTART_BUTTON)) {
				// Pause is toggled here and again in the confirmation on Valid or Cancel.
				this.getResources().togglePause();
				this.getResources().showDialogWithData(DialogType.CONFIRMATION_RESTART_LEVEL_FOR_PAUSE_GAME, gameData);
				return;
			}
		} else
		// Le joueur veut se déconnecter ou partager son classement
		if (dialogType.equals(DialogType.PLAYER_INFORMATION)) {
			if (buttonType.equals(ButtonType.LOGOUT_BUTTON)) {
				// The main layer is added and cast to MainMenuScene to get its sign-in entity
				// before logout. The entity is then shown with showWithCallback.
				final SignInPromptEntity signInSprite = ((MainMenuScene) this.getResources().addChild(LayerType.MAIN_LAYER)).getPlayerItem();
				this.getMachine().logout();
				signInSprite.showWithCallback();
			} else if (buttonType.equals(ButtonType.SHARE_BUTTON)) {
				// When set, the tag must be a LeaderboardQuery array; a null tag passes null slots
				// to appendRankings.
				final LeaderboardQuery[] recordSlots = authenticateButton.getTag() != null ? (LeaderboardQuery[]) authenticateButton.getTag() : null;
				final StringBuilder builder = new StringBuilder();
				ShareHelper.appendRankings(this.getMachine(), builder, recordSlots);
				new ScreenshotCapture(
						this.getMachine(),
						this.getMachine().getString(R.string.file_name_screenshot_player),
						this.getMachine().getString(R.string.label_my_rankings_on_variable1, this.getMachine().getString(R.string.app_name)),
						builder.toString(),
						ShareType.SHARE_PLAYER_INFORMATION);
			}
			
		} else
		// Le joueur souhaite partager ses meilleurs scores
		if (dialogType.equals(DialogType.LOCAL_HIGHSCORE)
				&& buttonType.equals(ButtonType.SHARE_BUTTON)) {
				// The tag must be the SavedGame whose game-type label and ranking text fill the
				// share.
				final SavedGame savedGame = (SavedGame) authenticateButton.getTag();
				new ScreenshotCapture(
						this.getMachine(),
						this.getMachine().getString(R.string.file_name_screenshot_local_score),
						this.getMachine().getString(R.string.label_my_highest_scores_in_variable1_mode_for_the_game_variable2, this.getMachine().getString(savedGame.getGameType().getLabelResId()), this.getMachine().getString(R.string.app_name)),
						savedGame.getRankingText(),
						ShareType.SHARE_HIGH_SCORE);
		} else
		// Le joueur consulte le niveau déjà terminé et valide sa navigation
		if (dialogType.equals(DialogType.SHOW_LEVEL_ENDED)) {
			// Sharing a finished level builds the same screenshot as the share after a level
			// success. The premium restart goes through openRestartConfirmation and returns.
			final GameData gameData = (GameData) this.getPayload();
			if (buttonType.equals(ButtonType.SHARE_BUTTON)) {
				new ScreenshotCapture(
						this.getMachine(),
						this.getMachine().getString(R.string.file_name_screenshot_level_ended),
						this.getMachine().getString(R.string.label_my_statistics_for_level_variable1_in_game_variable2, gameData.getKey().getNumber(), this.getMachine().getString(R.string.app_name)),
						gameData.toText(this.getMachine()),
						ShareType.SHARE_LEVEL_ENDED);
			} else if (buttonType.equals(ButtonType.PREMIUM_RESTART_BUTTON)) {
				this.openRestartConfirmation(gameData);
				return;
			}
		} else
		// Le joueur consulte le niveau déjà commencé, mais pas terminé, et valide sa navigation
		if (dialogType.equals(DialogType.SHOW_LEVEL_IN_PROGRESS)) {
			final GameData gameData = (GameData) this.getPayload();
			// These are two separate ifs. Continue resumes the level and still reaches the dismiss
			// check, while Restart closes this dialog and opens the restart confirmation with the
			// same payload.
			if (buttonType.equals(ButtonType.CONTINUE_BUTTON)) {
				this.getResources().togglePause();
				this.getResources().applyAction(this.getResources().getGameState().getPlayMode(), RestartOption.CONTINUE_LEVEL, gameData.getKey());
			}
			if (buttonType.equals(ButtonType.RESTART_BUTTON)) {
				this.getResources().closeDialog();
				this.getResources().showDialogWithData(DialogType.CONFIRMATION_RESTART_LEVEL, gameData);
				return;
			}
		} else
		// L'utilisateur veut créer un fichier pour une mission de quête
		if (TheNumbersMachine.isManagerVersion()
				&& dialogType.equals(DialogType.CREATE_QUEST_FILE)
				&& buttonType.equals(ButtonType.VALID_BUTTON)) {
			// Reached only when isManagerVersion() is true. The payload must be a MissionData,
			// whose file name, title and XML make up the shared text.
			final MissionData limit = (MissionData) this.getPayload();
			final String questFileName = limit.getFileName();
			final String questFileContent = "Contenu du fichier " + questFileName + " : " + limit.toXml();
			try {
				// The mission is saved first, and then the file of the same name from
				// getFileStreamPath is shared. Any exception is only printed, and the dismiss
				// check still runs.
				limit.save(this.getMachine());
				CurrentYear.shareBinary(this.getMachine(), limit.getTitle(), questFileContent, this.getMachine().getFileStreamPath(questFileName), ShareType.SHARE_MISSION_DATA);
			} catch (final Exception exception) {
				final String suite = ("Erreur pendant la sauvegarde du fichier de mission de quête " + questFileName);
				exception.printStackTrace();
			}
		}
		// Only branches that did not return get here, and the button's isDismissing decides
		// whether the dialog closes after the action.
		if (authenticateButton.isDismissing()) {
			this.getResources().closeDialog();
		}
	}

	/**
	 * Closes the current dialog in both cases. If the settings manager is enabled, it shows the
	 * restart confirmation with the level's data; otherwise it passes a PremiumFeaturePage, tagged
	 * with the restart-level analytics source, to forceTutorial.
	 */
	private void openRestartConfirmation(final GameData gameData) {
		this.getResources().closeDialog();
		if (this.getMachine().getSettingsManager().isEnabled()) {
			this.getResources().showDialogWithData(DialogType.CONFIRMATION_RESTART_LEVEL, gameData);
		} else {
			final PremiumFeaturePage payloadData = new PremiumFeaturePage(this.getMachine(), false, this.getMachine().getString(R.string.constants_google_analytics_source_restart_level));
			this.getResources().forceTutorial(payloadData);
		}
	}

	/**
	 * The dialog's visuals come from a GameDialogScene that receives this handler.
	 */
	@Override
	protected final ItemRegistry createRenderer() throws MissingElementException {
		return new GameDialogScene(this);
	}
}
