/*
 * Builds and runs the game's main menu. onEnterScene creates the widgets once from the LevelBadge
 * values, places each by orientation and a shared scale, and stores them as the scene's items.
 * onClick routes a tapped item by its spec to sounds, dialogs, child layers or game-state calls.
 * The child and previous-scene callbacks animate the remove-ad button and the game layer's logo,
 * and post ShowMainMenuTask or DetachMenuTask, which pass menuController to the scene's a or b.
 * gameLayer and the items are set only by onEnterScene, so the callbacks that dereference them
 * need it to have finished first.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.graphics.region.ImageRegion;
import com.galnotia.games.library.display.DisplayHelper;
import com.galnotia.games.library.scene.ChildListener;
import com.galnotia.games.library.scene.SceneConfig;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.WidgetButton;

import java.util.ArrayList;

final class MainMenuScene extends MenuSceneBase implements ChildListener, org.andengine.b.b.c.a
{
	/**
	 * Created in onEnterScene. Until then findEntityById falls back to the superclass, and
	 * onChildEntered and onChildLeaving, which call it without a null check, must not run.
	 */
	private PointerTrack									gameLayer;
	/**
	 * The scene is passed as both constructor arguments; ShowMainMenuTask hands this object to a
	 * and DetachMenuTask hands it to b.
	 */
	final DelayedTimerHandler							menuController	= new DelayedTimerHandler(this, this);

	MainMenuScene(final GameResources resources, final LayerType type, final SceneConfig parameters)
	{
		super(resources, type, null);
	}

	/**
	 * Callers null-check the result, because onEnterScene builds this button only when settings
	 * are locked and ads are enabled.
	 */
	private RemoveAdMenu getStopAdButton()
	{
		return(RemoveAdMenu)super.findItemByType(LevelBadge.MENU_STOP_AD);
	}

	@Override
	final org.andengine.c.e.c findEntityById(final int index)
	{
		// Only 5016, once the game layer exists, returns the layer's pointer. Every other id, and
		// 5016 before onEnterScene, goes to the superclass lookup i.
		if(5016 == index && this.gameLayer != null)
		{
			return this.gameLayer.getPointer();
		}
		return(org.andengine.c.e.c)super.i(index);
	}

	@Override
	public final void onClick(final WidgetButton item, final float x, final float y, final boolean fromTouch)
	{
		// The item's spec is compared with each LevelBadge in turn, and a spec that no branch
		// matches does nothing. Most branches play a sound and then act, and the signed-in checks
		// choose between the action and an error tutorial.
		if(item.getSpec() == LevelBadge.MENU_QUIT)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			this.getMachine().runOnUiThread(new QuitGameAction(this));
		}
		else if(item.getSpec() == LevelBadge.MENU_STOP_AD)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK_ON_CHAIN });
			this.getResources().forceTutorial(new RemoveAdsTutorial(this.getMachine()));
		}
		else if(item.getSpec() == LevelBadge.MENU_SHARE)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK_ON_VAPOR_SHARE });
			final StringBuilder shareBody = new StringBuilder();
			// The share text is built in shareBody from the site URL and share-variable strings
			// before the capture receives it along with the screenshot file name and label.
			AdsUtils.appendShareBody(this.getMachine(), shareBody, this.getMachine().getString(R.string.url_the_numbers_machine_website), this.getMachine().getString(R.string.variable_name_share));
			new ScreenshotCapture(this.getMachine(), this.getMachine().getString(R.string.file_name_screenshot_main), this.getMachine().getString(R.string.label_i_just_discovered_this_game), shareBody.toString(),
					ShareType.SHARE_GAME);
		}
		else if(item.getSpec() == LevelBadge.MENU_SHARE_ON_GOOGLE_PLUS)
		{
			// Here the click sounds only when signed in and the error path is silent, while the
			// branch below plays it in both cases.
			if(this.getMachine().isSignedIn())
			{
				this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
				ShareHelper.shareOnGooglePlus(this.getMachine(), null);
			}
			else
			{
				this.getResources().forceTutorial(ErrorMessage.NO_CONNECTION_NO_FUNCTION);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_SHARE_ON_FACEBOOK)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			if(this.getMachine().isFacebookEnabled())
			{
				ShareHelper.shareOnFacebook(this.getMachine());
			}
			else
			{
				this.getResources().forceTutorial(ErrorMessage.FACEBOOK_APP_NOT_FOUND);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_PLAYER)
		{
			if(this.getMachine().isSignedIn())
			{
				this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
				this.getResources().showDialog(DialogType.PLAYER_INFORMATION);
			}
			else
			{
				// Signed out, the player item animates and sign-in starts, with the same click as
				// the signed-in path that opens the player dialog.
				this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
				((SignInPromptEntity)item).animateIn();
				this.getMachine().signIn();
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_ACHIEVEMENTS)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			// The achievements branch and the four leaderboard branches share one shape: click,
			// then the layer when signed in, else an error tutorial. All four leaderboards use
			// NO_CONNECTION_NO_SCOREBOARD.
			if(this.getMachine().isSignedIn())
			{
				this.getResources().switchToChild(LayerType.ACHIEVEMENTS_LAYER);
			}
			else
			{
				this.getResources().forceTutorial(ErrorMessage.NO_CONNECTION_NO_ACHIEVEMENTS);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_PHOTO_WORLD_CHAMPION_ALL_CATEGORIES)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			if(this.getMachine().isSignedIn())
			{
				this.getResources().switchToChild(LayerType.WORLD_CHAMPIONSHIP_LEADERBOARD_ALL_CATEGORIES_LAYER);
			}
			else
			{
				this.getResources().forceTutorial(ErrorMessage.NO_CONNECTION_NO_SCOREBOARD);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_PHOTO_WORLD_CHAMPION)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			if(this.getMachine().isSignedIn())
			{
				this.getResources().switchToChild(LayerType.WORLD_CHAMPIONSHIP_LEADERBOARD_LAYER);
			}
			else
			{
				this.getResources().forceTutorial(ErrorMessage.NO_CONNECTION_NO_SCOREBOARD);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_PHOTO_DAY_CHAMPION)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			if(this.getMachine().isSignedIn())
			{
				this.getResources().switchToChild(LayerType.DAY_CHAMPIONSHIP_LEADERBOARD_LAYER);
			}
			else
			{
				this.getResources().forceTutorial(ErrorMessage.NO_CONNECTION_NO_SCOREBOARD);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_PHOTO_CIRCLE_CHAMPION)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			if(this.getMachine().isSignedIn())
			{
				this.getResources().switchToChild(LayerType.CIRCLES_CHAMPIONSHIP_LEADERBOARD_LAYER);
			}
			else
			{
				this.getResources().forceTutorial(ErrorMessage.NO_CONNECTION_NO_SCOREBOARD);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_RATING_GAME)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			this.getResources().showDialog(DialogType.CONFIRMATION_RATING_GAME);
		}
		else if(item.getSpec() == LevelBadge.MENU_SET_MUSIC)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK_ON_VALVE, GameEffect.STEAM_HISS });
			// isMultiSelect is called only for touch input.
			if(fromTouch)
			{
				((ScoreTextEntity)item).isMultiSelect();
			}
			// The Boolean value is read on every click, touch or not. True resumes music and false
			// calls unload.
			if(((Boolean)((ScoreTextEntity)item).getValue()).booleanValue())
			{
				this.getResources().resumeMusic();
			}
			else
			{
				this.getResources().unload();
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_SET_SOUND)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK_ON_VALVE, GameEffect.STEAM_HISS });
			// Sound, difficulty and game mode only play their sounds and make the touch-only call;
			// their values are not read in this method.
			if(fromTouch)
			{
				((ScoreTextEntity)item).isMultiSelect();
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_SET_DIFFICULTY)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK_ON_VALVE, GameEffect.STEAM_HISS });
			if(fromTouch)
			{
				((DifficultyMenu)item).isMultiSelect();
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_GAME_MODE)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK_ON_GAME_MODE_CHAIN });
			if(fromTouch)
			{
				((GameModeMenu)item).isMultiSelect();
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_CONFIGURATION)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			this.getResources().switchToChild(LayerType.CONFIGURATION_LAYER);
		}
		else if(item.getSpec() == LevelBadge.MENU_LOCAL_HIGH_SCORE)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK_ON_VALVE, GameEffect.STEAM_HISS });
			this.getResources().showDialog(DialogType.LOCAL_HIGHSCORE);
		}
		else if(item.getSpec() == LevelBadge.MENU_CONTINUE_LEVEL)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			// Continues the game data's current challenge with RestartOption.CONTINUE_LEVEL and
			// null as the third argument.
			this.getResources().applyAction(this.getMachine().getGameData().getChallenge(), RestartOption.CONTINUE_LEVEL, null);
		}
		else if(item.getSpec() == LevelBadge.MENU_DETAILS_GAME)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			// When not every player is ready, the click still sounds but no layer opens.
			if(this.getResources().getGameState().allPlayersReady())
			{
				this.getResources().switchToChild(LayerType.LEVEL_SELECTION_LAYER);
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_MODIFY_FORMULA)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			// While locked, the premium page opens instead, built with true and the
			// customize-formula source string.
			if(ToggleValue.isUnlocked(this.getMachine()))
			{
				this.getResources().showDialog(DialogType.CUSTOM_CALCULATION_FORMULA);
			}
			else
			{
				this.getResources().forceTutorial(new PremiumFeaturePage(this.getMachine(), true, this.getMachine().getString(R.string.constants_google_analytics_source_customize_formula)));
			}
		}
		else if(item.getSpec() == LevelBadge.MENU_LOCALE_BATTLE)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			// Counters are reset before the mode is set to local-versus-local battle of figures,
			// and both happen before the start dialog opens.
			this.getMachine().getGameData().resetCounters();
			this.getResources().getGameState().setGameMode(PlayMode.THE_BATTLE_OF_FIGURES, OpponentType.LOCALE_VS_LOCALE);
			this.getResources().showDialog(DialogType.LOCALE_BATTLE_START);
		}
		else if(item.getSpec() == LevelBadge.MENU_ONLINE_BATTLE)
		{
			this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
			// Starts the online match with the battle value for the game data's difficulty, the
			// same lookup the quick battle branch makes.
			this.getResources().getGameState().startMatch(OnlineBattleService.getInstance().getOnlineBattle(this.getMachine().getGameData().getDifficulty()));
		}
		else
		{
			// These two are separate ifs rather than else-if, but a spec equals at most one of
			// them, so at most one runs.
			if(item.getSpec() == LevelBadge.MENU_QUICK_BATTLE)
			{
				this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
				// The battle value is the online variant of the player's grade: its formula code.
				final int battleValue = OnlineBattleService.getInstance().getOnlineBattle(this.getMachine().getGameData().getDifficulty());
				this.getResources().getGameState().startQuickMatch(battleValue);
			}
			if(item.getSpec() == LevelBadge.MENU_QUICK_BATTLE_OF_THE_WEEK_FORMULA)
			{
				// Signed out, the no-connection tutorial shows with no sound. Signed in, the click
				// plays, then the mission dialog opens with the banner, or an error shows when the
				// banner has no quest.
				if(this.getMachine().isSignedIn())
				{
					final QuestBanner banner = (QuestBanner)item;
					this.getResources().playSounds(new GameEffect[]{ GameEffect.CLICK });
					if(banner.getQuest() == null)
					{
						this.getResources().forceTutorial(ErrorMessage.NO_MISSION_AVAILABLE_AT_THE_MOMENT);
					}
					else
					{
						this.getResources().showDialogWithData(DialogType.MISSION, banner);
					}
				}
				else
				{
					this.getResources().forceTutorial(ErrorMessage.NO_CONNECTION_NO_FUNCTION);
				}
			}
		}
	}

	@Override
	protected final void onEnterScene(final SceneItem item)
	{
		WidgetButton[] buttons = this.getItems();
		try
		{
			// Non-null items mean the menu is already built, so the return skips all building and
			// each widget is made only on the first entry that completes.
			if(buttons != null)
			{
				return;
			}
			// Every fixed offset below is multiplied by this scale s. For example, with s = 2 the
			// portrait remove-ad values 6 and -30 become 12 and -60.
			final float dimensionOfItem = DataPack.DATA01.getScale();
			final DisplayHelper resolver = this.getMachine().getDisplayHelper();
			ArrayList<WidgetButton> buffer = new ArrayList<WidgetButton>();
			int yOffsetStopAdButton = 0;
			int offsetXStopAdButton = 0;
			int offsetYEarthMenuButton = 0;
			int offsetYDayChampionBoard = 0;
			int offsetXDayChampionBoard = 0;
			int offsetYChampionBoard = 0;
			int offsetXChampionBoard = 0;
			int offsetYAllCategoryChampionBoard = 0;
			float paddingMenuXRatio = 0;
			float paddingMenuYRatio = 0;
			float paddingMenuButtonRatio = 0;
			float scaleChampionBoard = 0;
			float scaleAllCategoryChampionBoard = 0;
			float scaleGameLayer = 0;
			// All layout constants depend on orientation. scaleGameLayer also depends on whether
			// ads are enabled: 3.0 with ads and 2.0 without in portrait, 2.5 and 0.5 in landscape.
			if(resolver.isPortrait())
			{
				scaleGameLayer = this.getMachine().getSettingsManager().isAdsEnabled() ? 3.0f : 2.0f;
				yOffsetStopAdButton = -30;
				offsetXStopAdButton = 6;
				offsetYEarthMenuButton = -290;
				offsetYDayChampionBoard = -90;
				offsetXDayChampionBoard = -90;
				offsetYChampionBoard = -110;
				offsetXChampionBoard = 50;
				offsetYAllCategoryChampionBoard = -305;
				paddingMenuXRatio = 1.0f;
				paddingMenuYRatio = 1.0f;
				paddingMenuButtonRatio = 1.5f;
				scaleChampionBoard = 0.85f;
				scaleAllCategoryChampionBoard = 0.9f;
			}
			else
			{
				scaleGameLayer = this.getMachine().getSettingsManager().isAdsEnabled() ? 2.5f : 0.5f;
				yOffsetStopAdButton = -100;
				offsetXStopAdButton = 90;
				offsetYEarthMenuButton = -170;
				offsetYDayChampionBoard = 0;
				offsetXDayChampionBoard = -165;
				offsetYChampionBoard = 125;
				offsetXChampionBoard = 170;
				offsetYAllCategoryChampionBoard = -100;
				paddingMenuXRatio = 6.0f;
				paddingMenuYRatio = 8.0f;
				paddingMenuButtonRatio = 0.5f;
				scaleChampionBoard = 0.75f;
				scaleAllCategoryChampionBoard = 0.8f;
			}
			// Both pipelines are created and placed before the loop, because many items take their
			// coordinates from the pipelines' A() and B().
			final PanelEntity pipeLineLeft = new PanelEntity(0.0f, 0.0f, this.getResources(), SpriteAsset.PIPELINE_LEFT);
			final PanelEntity pipeLineRight = new PanelEntity(0.0f, 0.0f, this.getResources(), SpriteAsset.PIPELINE_RIGHT);
			// The game layer takes the scale chosen above, and the challenge boards and battle
			// panel take their second coordinate from its B() plus its pointer height.
			this.gameLayer = new PointerTrack(this, scaleGameLayer);
			this.gameLayer.h(50);
			pipeLineLeft.c(0.0f, resolver.bottomY(pipeLineLeft, 0.0f));
			pipeLineLeft.h(50);
			pipeLineRight.c(resolver.centerXWithOffset(pipeLineRight, 0.0f), resolver.bottomY(pipeLineRight, 0.0f));
			pipeLineRight.h(50);
			this.b(pipeLineLeft);
			this.b(pipeLineRight);
			this.b(this.gameLayer);
			// Two slots, filled in the loop by MENU_CONTINUE_LEVEL and MENU_DETAILS_GAME. The loop
			// after it dereferences both, so both specs must be LevelBadge values.
			final ButtonPanel[] screen = new ButtonPanel[2];
			// A one-element array so it can go to setPlugins. The loop sets the four battle
			// buttons and the quest banner on element 0.
			final BattlePanel[] battlePanel = { new BattlePanel(this.getResources()) };
			for(final BattlePanel panel : battlePanel)
			{
				// The menu opens on the challenge: the battle panel starts put away, as a mode
				// switch leaves it (its setActive; the engine's a(boolean) only turns culling off).
				panel.setActive(false);
				panel.h(60);
				// This second value is the first challenge board's value plus 38 times s.
				panel.c(resolver.centerX(panel), this.gameLayer.B() + this.gameLayer.getPointerHeight() + resolver.percentHeight(1.0f) + 38.0f * dimensionOfItem);
				this.b(panel);
			}
			// The battle mode receives this panel, and the challenge mode receives the two boards
			// after the loop.
			PlayMode.THE_BATTLE_OF_FIGURES.setPlugins(battlePanel);
			final int length = LevelBadge.values().length;
			// Last placed board, used to stack the next challenge board below it
			org.andengine.c.f.e previousEntry = null;
			// Values are visited in declaration order, and a value with no branch leaves
			// scoreTextEntity null and adds nothing. The order matters because MENU_DETAILS_GAME
			// stacks on whatever previousEntry holds.
			for(int i = 0; i < length; ++i)
			{
				final LevelBadge optionType = LevelBadge.values()[i];
				WidgetButton scoreTextEntity = null;
				boolean isMenuButton = true;
				if(LevelBadge.MENU_SET_DIFFICULTY.equals(optionType))
				{
					scoreTextEntity = new DifficultyMenu(this, this.getResources().titleFont, this.getResources().packTexture, optionType);
					scoreTextEntity.g(5000);
					((DifficultyMenu)scoreTextEntity).createModifiers(resolver.centerXWithOffset(scoreTextEntity, 0.0f) - 54.0f * dimensionOfItem, resolver.bottomY(scoreTextEntity, 0.0f));
				}
				else
				{
					if(LevelBadge.MENU_STOP_AD.equals(optionType))
					{
						// Both checks must pass, or continue skips the button entirely, so it
						// never enters the items and getStopAdButton's callers get no button.
						if(!this.getMachine().getSettingsManager().isLocked())
						{
							continue;
						}
						if(!this.getMachine().getSettingsManager().isAdsEnabled())
						{
							continue;
						}
						scoreTextEntity = new RemoveAdMenu(this, optionType);
						scoreTextEntity.c(offsetXStopAdButton * dimensionOfItem, yOffsetStopAdButton * dimensionOfItem);
						// The second value is the button's p_() divided by three and negated; a
						// p_() of 90 gives -30.
						scoreTextEntity.d(31.0f * dimensionOfItem, -scoreTextEntity.p_() / 3.0f);
					}
					else if(LevelBadge.MENU_GAME_MODE.equals(optionType))
					{
						// Built on the game layer and later attached to it through attachPointer
						// instead of to the scene. It also becomes previousEntry.
						final GameModeMenu gameModeMenu = new GameModeMenu(this.gameLayer, optionType);
						scoreTextEntity = gameModeMenu;
						scoreTextEntity.c(0.0f, 0.0f);
						previousEntry = gameModeMenu;
					}
					else if(LevelBadge.MENU_SHARE.equals(optionType))
					{
						scoreTextEntity = new GaugeSprite(this, optionType);
						scoreTextEntity.c(14.0f * dimensionOfItem, pipeLineLeft.B() + 27.0f * dimensionOfItem);
					}
					else if(LevelBadge.MENU_SET_MUSIC.equals(optionType))
					{
						scoreTextEntity = new ScoreTextEntity(this, optionType, null);
						final float offsetY = pipeLineLeft.B();
						// 147 is scaled by the left pipeline's n_() over av().c(); for example 300
						// and 600 give 73.5, which is added to the pipeline's B().
						scoreTextEntity.c(0.0f, pipeLineLeft.n_() * 147.0f / pipeLineLeft.av().c() + offsetY);
					}
					else if(LevelBadge.MENU_PLAYER.equals(optionType))
					{
						scoreTextEntity = new SignInPromptEntity(this, this.getResources().packTexture, optionType);
						scoreTextEntity.g(5001);
						scoreTextEntity.c(0.0f, pipeLineLeft.B() + 80.0f * dimensionOfItem);
					}
					else if(LevelBadge.MENU_PHOTO_WORLD_CHAMPION_ALL_CATEGORIES.equals(optionType))
					{
						// The four champion boards differ in scale, in the last constructor value
						// (-5.5, -2.5, 2.5, 6.5) and in placement. All-categories uses
						// scaleAllCategoryChampionBoard and the other three use
						// scaleChampionBoard.
						scoreTextEntity = new ChampionPhotoScene(this, optionType, optionType.getLabel(), scaleAllCategoryChampionBoard, -5.5f);
						// The first coordinate is paddingMenuYRatio percent of the width, which is
						// 1 in portrait and 8 in landscape.
						scoreTextEntity.c(resolver.percentWidth(paddingMenuYRatio), pipeLineLeft.B() + offsetYAllCategoryChampionBoard * dimensionOfItem);
						scoreTextEntity.g(5008);
					}
					else if(LevelBadge.MENU_PHOTO_WORLD_CHAMPION.equals(optionType))
					{
						scoreTextEntity = new ChampionPhotoScene(this, optionType, optionType.getLabel(), scaleChampionBoard, -2.5f);
						scoreTextEntity.c(offsetXChampionBoard * dimensionOfItem, pipeLineLeft.B() + offsetYChampionBoard * dimensionOfItem);
						scoreTextEntity.g(5007);
					}
					else if(LevelBadge.MENU_PHOTO_DAY_CHAMPION.equals(optionType))
					{
						scoreTextEntity = new ChampionPhotoScene(this, optionType, optionType.getLabel(), scaleChampionBoard, 2.5f);
						scoreTextEntity.c(resolver.centerXWithOffset(scoreTextEntity, 0.0f) + offsetXDayChampionBoard * dimensionOfItem, pipeLineLeft.B() + offsetYDayChampionBoard * dimensionOfItem);
						scoreTextEntity.g(5006);
					}
					else if(LevelBadge.MENU_PHOTO_CIRCLE_CHAMPION.equals(optionType))
					{
						scoreTextEntity = new ChampionPhotoScene(this, optionType, optionType.getLabel(), scaleChampionBoard, 6.5f);
						// paddingMenuXRatio, 1 in portrait and 6 in landscape, is the offset given
						// to centerXWithOffset, and the height comes from the right pipeline.
						scoreTextEntity.c(resolver.centerXWithOffset(scoreTextEntity, paddingMenuXRatio), pipeLineRight.B() + offsetYEarthMenuButton * dimensionOfItem);
						scoreTextEntity.g(5005);
					}
					else if(LevelBadge.MENU_RATING_GAME.equals(optionType))
					{
						scoreTextEntity = new CenteredLayer(this, optionType);
						scoreTextEntity.g(5002);
						scoreTextEntity.c(121.0f * dimensionOfItem, pipeLineLeft.B() + 180.0f * dimensionOfItem);
					}
					else if(LevelBadge.MENU_SET_SOUND.equals(optionType))
					{
						scoreTextEntity = new ScoreTextEntity(this, optionType, null);
						scoreTextEntity.c(pipeLineLeft.o_() - scoreTextEntity.o_(), resolver.bottomY(scoreTextEntity, 0.0f));
					}
					else if(LevelBadge.MENU_CONTINUE_LEVEL.equals(optionType))
					{
						scoreTextEntity = new ChallengeStatusLabel(this, this.getResources().packTexture, optionType);
						// Label and board refer to each other: the board takes the label in its
						// constructor, and the label gets the board through setDetailsPanel.
						final ChallengeSprite board = new ChallengeSprite((ChallengeStatusLabel)scoreTextEntity);
						((ChallengeStatusLabel)scoreTextEntity).setDetailsPanel(board);
						screen[0] = board;
						board.c(resolver.centerX(board), this.gameLayer.B() + this.gameLayer.getPointerHeight() + resolver.percentHeight(1.0f));
						// The label stays on its board (ButtonPanel attaches it), which hides
						// and shows it with the board; isMenuButton is false, so it is not
						// attached to the menu below.
						isMenuButton = false;
						previousEntry = board;
					}
					else if(LevelBadge.MENU_DETAILS_GAME.equals(optionType))
					{
						scoreTextEntity = new ChallengeStatusLabel(this, this.getResources().packTexture, optionType);
						final ChallengeSprite board = new ChallengeSprite((ChallengeStatusLabel)scoreTextEntity);
						((ChallengeStatusLabel)scoreTextEntity).setDetailsPanel(board);
						screen[1] = board;
						// previousEntry must be non-null here. It holds the MENU_CONTINUE_LEVEL
						// board or the game mode menu, whichever was visited last, so one of them
						// must come earlier in LevelBadge. The gap is paddingMenuButtonRatio
						// percent of the height, 1.5 in portrait and 0.5 in landscape.
						board.c(resolver.centerX(board), previousEntry.B() + previousEntry.p_() + resolver.percentHeight(paddingMenuButtonRatio));
						isMenuButton = false;
						previousEntry = board;
					}
					else if(LevelBadge.MENU_MODIFY_FORMULA.equals(optionType))
					{
						// The four battle buttons go to the battle panel's top, middle, lower and
						// bottom slots and are not attached to the scene here. Only the formula
						// button passes true.
						scoreTextEntity = new OptionalPremiumButton(this, this.getResources().packTexture, optionType, true);
						scoreTextEntity.g(5011);
						battlePanel[0].setTopButton((OptionalPremiumButton)scoreTextEntity);
						isMenuButton = false;
					}
					else if(LevelBadge.MENU_LOCALE_BATTLE.equals(optionType))
					{
						scoreTextEntity = new OptionalPremiumButton(this, this.getResources().packTexture, optionType, false);
						scoreTextEntity.g(5012);
						battlePanel[0].setMiddleButton((OptionalPremiumButton)scoreTextEntity);
						isMenuButton = false;
					}
					else if(LevelBadge.MENU_ONLINE_BATTLE.equals(optionType))
					{
						scoreTextEntity = new OptionalPremiumButton(this, this.getResources().packTexture, optionType, false);
						scoreTextEntity.g(5013);
						battlePanel[0].setLowerButton((OptionalPremiumButton)scoreTextEntity);
						isMenuButton = false;
					}
					else if(LevelBadge.MENU_QUICK_BATTLE.equals(optionType))
					{
						scoreTextEntity = new OptionalPremiumButton(this, this.getResources().packTexture, optionType, false);
						scoreTextEntity.g(5014);
						battlePanel[0].setBottomButton((OptionalPremiumButton)scoreTextEntity);
						isMenuButton = false;
					}
					else if(LevelBadge.MENU_QUICK_BATTLE_OF_THE_WEEK_FORMULA.equals(optionType))
					{
						// The banner joins the battle panel but keeps isMenuButton true, so it is
						// also attached to the scene below. For example, an m_() of 270 puts its
						// first coordinate at the panel's A() plus 100.
						scoreTextEntity = new QuestBanner(this, optionType);
						battlePanel[0].setBanner((QuestBanner)scoreTextEntity);
						scoreTextEntity.c(battlePanel[0].A() + battlePanel[0].m_() / 2.7f, battlePanel[0].B() + battlePanel[0].n_() - 22.0f * dimensionOfItem);
						scoreTextEntity.g(5015);
					}
					else if(LevelBadge.MENU_QUIT.equals(optionType))
					{
						scoreTextEntity = new EmptyMenuLayer(this, optionType);
						scoreTextEntity.c(resolver.centerXWithOffset(scoreTextEntity, 0.0f), 0.0f);
					}
					else if(LevelBadge.MENU_CONFIGURATION.equals(optionType))
					{
						scoreTextEntity = new EmptyMenuLayer(this, optionType);
						scoreTextEntity.c(0.0f, resolver.bottomY(scoreTextEntity, 0.0f));
					}
					else if(LevelBadge.MENU_ACHIEVEMENTS.equals(optionType))
					{
						scoreTextEntity = new EmptyMenuLayer(this, optionType);
						scoreTextEntity.g(5003);
						scoreTextEntity.c(resolver.centerXWithOffset(scoreTextEntity, 1.0f), pipeLineRight.B() + 133.0f * dimensionOfItem);
					}
					else if(LevelBadge.MENU_SHARE_ON_GOOGLE_PLUS.equals(optionType))
					{
						scoreTextEntity = new EmptyMenuLayer(this, optionType);
						scoreTextEntity.g(5009);
						scoreTextEntity.c(pipeLineRight.A() + 180.0f * dimensionOfItem, pipeLineRight.B() + 151.0f * dimensionOfItem);
					}
					else if(LevelBadge.MENU_SHARE_ON_FACEBOOK.equals(optionType))
					{
						scoreTextEntity = new EmptyMenuLayer(this, optionType);
						scoreTextEntity.g(5010);
						scoreTextEntity.c(pipeLineRight.A() + 130.0f * dimensionOfItem, pipeLineRight.B() + 151.0f * dimensionOfItem);
					}
					else if(LevelBadge.MENU_LOCAL_HIGH_SCORE.equals(optionType))
					{
						scoreTextEntity = new MoveEaseScene(this, optionType);
						scoreTextEntity.g(5004);
						scoreTextEntity.c(resolver.centerXWithOffset(scoreTextEntity, 0.0f), pipeLineRight.B() - scoreTextEntity.n_());
					}
				}
				if(scoreTextEntity != null)
				{
					// Photo boards and the quest banner get 1, the player item 25, and other menu
					// buttons 60. Non-menu items get no call here, though the battle panel and
					// both boards get 60 elsewhere.
					if(scoreTextEntity.getSpec().equals(LevelBadge.MENU_PHOTO_CIRCLE_CHAMPION) || scoreTextEntity.getSpec().equals(LevelBadge.MENU_PHOTO_DAY_CHAMPION)
							|| scoreTextEntity.getSpec().equals(LevelBadge.MENU_PHOTO_WORLD_CHAMPION) || scoreTextEntity.getSpec().equals(LevelBadge.MENU_PHOTO_WORLD_CHAMPION_ALL_CATEGORIES)
							|| scoreTextEntity.getSpec().equals(LevelBadge.MENU_QUICK_BATTLE_OF_THE_WEEK_FORMULA))
					{
						scoreTextEntity.h(1);
					}
					else if(scoreTextEntity.getSpec().equals(LevelBadge.MENU_PLAYER))
					{
						scoreTextEntity.h(25);
					}
					else if(isMenuButton)
					{
						scoreTextEntity.h(60);
					}
					// Only the game mode menu goes to the game layer, menu buttons go to the
					// scene, and the rest are not attached here. Every non-null item still enters
					// buffer, so onClick and findItemByType can reach it.
					if(scoreTextEntity.getSpec().equals(LevelBadge.MENU_GAME_MODE))
					{
						this.gameLayer.attachPointer((GameModeMenu)scoreTextEntity);
					}
					else if(isMenuButton)
					{
						this.b(scoreTextEntity);
					}
					buffer.add(scoreTextEntity);
				}
			}
			// The two boards are added after the loop, once both labels and boards exist.
			for(final ButtonPanel ease : screen)
			{
				ease.h(60);
				this.b(ease);
			}
			PlayMode.THE_CHALLENGE.setPlugins(screen);
			this.aj();
			// Storing the items last means a TexturePackException part way through leaves them null,
			// so the next load tries again.
			this.setItems(buffer.toArray(new WidgetButton[buffer.size()]));
			// The D-pad and ENTER start from the menu's default item, the difficulty dial, which is
			// selected when it is built.
			this.setSelectedItem(this.findItemByType(LevelBadge.MENU_SET_DIFFICULTY));
		}
		catch(TexturePackException e)
		{
			// The failure is only logged, and the method returns with the items still null.
			ExceptionLogger.logException(e);
		}
	}

	@Override
	public final void a(final org.andengine.b.b.c.b info)
	{
		// The credits roll only while this menu is the layer shown.
		if(this.isParentCurrent())
		{
			this.getResources().switchToChild(LayerType.CREDITS_LAYER);
		}
	}

	@Override
	public final void onChildEntered(final SceneItem item)
	{
		// The game mode menu's tooltip is shown again each time a child enters.
		this.getMachine().getStatsHelper().show((GameModeMenu)this.findItemByType(LevelBadge.MENU_GAME_MODE), true);
		// Needs a built menu, because gameLayer and the game mode item are used without null
		// checks, while the remove-ad button may be absent.
		final RemoveAdMenu removeAdMenu = this.getStopAdButton();
		if(removeAdMenu != null)
		{
			removeAdMenu.playBounceIn();
		}
		this.gameLayer.playLogoBounce();
		// Posted through the machine's a; onChildLeaving posts the matching DetachMenuTask.
		this.getMachine().a(new ShowMainMenuTask(this));
		this.getPlayerItem().apply(this.getMachine(), false, false);
	}

	@Override
	protected final void onLeaveScene(final SceneItem item)
	{
	}

	@Override
	public final void onPreviousChanged(final SceneItem item)
	{
		// The superclass runs first, then every enlarged champion board is shrunk, so none stays
		// enlarged when the menu comes back.
		super.onPreviousChanged(item);
		for(final WidgetButton menuItem : this.getItems())
		{
			if(menuItem instanceof ChampionPhotoScene && ((ChampionPhotoScene)menuItem).isEnlarged())
			{
				((ChampionPhotoScene)menuItem).setEnlarged(false);
			}
		}
		// The welcome tutorial needs this menu to be the current parent and canShow to allow it
		// for 5 and the tutorial's showMode. It is built with the sign-in state.
		if(this.isParentCurrent() && this.getResources().canShow(5, WelcomeTutorial.showMode))
		{
			this.getResources().forceTutorial(new WelcomeTutorial(this.getMachine().isSignedIn()));
		}
	}

	@Override
	public final void onChildLeaving(final SceneItem item)
	{
		// A null or full-screen child hides the remove-ad button and stops the logo bounce, but
		// every child leaving posts DetachMenuTask.
		if(item == null || item.isFullScreen())
		{
			final RemoveAdMenu removeAdMenu = this.getStopAdButton();
			if(removeAdMenu != null)
			{
				removeAdMenu.playSlideOut();
			}
			this.gameLayer.stopLogoBounce();
		}
		this.getMachine().a(new DetachMenuTask(this));
	}

	final void showAdPrompt()
	{
		final RemoveAdMenu removeAdMenu = this.getStopAdButton();
		// Acts only when the button exists, which needs ads enabled at build time, and ads are now
		// disabled. The button is then passed to the resources' b and slides in with
		// AdRemovalCallback, whose a drops it from the items, and message 1 goes to the machine's
		// handler.
		if(removeAdMenu != null && !this.getMachine().getSettingsManager().isAdsEnabled())
		{
			this.getResources().b((org.andengine.c.d.d)removeAdMenu);
			removeAdMenu.slideIn(new AdRemovalCallback(this, this));
			this.getMachine().getHandler().sendEmptyMessage(1);
		}
	}

	final SignInPromptEntity getPlayerItem()
	{
		// onChildEntered calls apply on this result without a null check, so the MENU_PLAYER item
		// must have been built.
		return(SignInPromptEntity)super.findItemByType(LevelBadge.MENU_PLAYER);
	}
}
