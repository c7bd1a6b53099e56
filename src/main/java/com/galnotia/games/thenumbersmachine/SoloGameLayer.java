/*
 * Builds and exposes the one-player game screen. initScene builds only while getScene() is null:
 * it creates the scene, loads the image assets, constructs counters, paddles, gears and panels,
 * places each at lengths multiplied by DataPack.DATA01.getProgress(), gives each an 8000-range
 * number through g, and passes each to a container's b. A branch on uma, from
 * ToggleValue.isTablet, adds a bottom board and changes offsets and ordering. The getters hand
 * these same objects to GameSceneBase under its own names, so findEntityById, refreshLayout and
 * refreshScore act on what initScene built. onEnterScene retitles scoreText when the challenge
 * name changes, and getPendingIndex chooses where to go when the game ends.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.IndexProvider;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.texture.TexturePackException;
import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

final class SoloGameLayer extends GameSceneBase implements IndexProvider {
	/**
	 * Every field below is null until initScene builds the scene; the getters return them as they
	 * are, so calls made earlier see null.
	 */
	private BonusMessageSprite playerStatus;
	private SeriesLabelSprite playerBonusBar;
	private ScoreGearSprite headerBar;
	private EquationRow rightPanel;
	private b_2 scoreText;
	private GearGame pauseSwitch;
	private PlayerTokenSlot[] pauseButtons;
	private ResetResultButton comboLabel;
	private ResultCounter levelCounter;
	private ScoreCounter scoreCounter;
	private DigitZeroElement timerCounter;
	private PanelEntity bonusBoard;
	private CellGrid leftPanel;
	private LevelPointer comboBar;
	private Paddle bonusButton;
	private Paddle malusButton;
	private GearCell timerBar;
	private GearLevelElement bottomPanel;
	private GameOperatorBar musicButton;
	private GameOperatorBar soundButton;
	
	public SoloGameLayer(GameResources mainGameScene, LayerType layerType,SceneChangeListener listener) {
		super(mainGameScene, layerType,null);
	}

	/**
	 * GameSceneBase's accessors are answered with children under different names: headerBar for
	 * getBallLayer, timerBar for getPlayerLayer, scoreCounter for getHudLayer, timerCounter for
	 * getTableLayer, and so on below.
	 */
	@Override
	final ScoreGearSprite getBallLayer() {
		return this.headerBar;
	}

	@Override
	final GearCell getPlayerLayer() {
		return this.timerBar;
	}

	@Override
	final ScoreCounter getHudLayer() {
		return this.scoreCounter;
	}

	@Override
	final DigitZeroElement getTableLayer() {
		return this.timerCounter;
	}
	
	@Override
	public final int getPendingIndex() {
		// Par défaut, terminer le jeu pour revenir au menu
		int pendingIndex = -1;
		// En mode challenge, proposer au joueur de retourner à la sélection des niveaux
		if (PlayMode.THE_CHALLENGE.equals(super.getGameController().getPlayMode())) {
			// Any other mode keeps -1.
			pendingIndex = LayerType.LEVEL_SELECTION_LAYER.getId();
		}
		return pendingIndex;
	}
	
	/**
	 * The side argument is ignored and the single status sprite is returned; getResultPanel,
	 * getScoreBoard, getBallCounter and getBallStash likewise ignore it, since this layer has one
	 * player.
	 */
	@Override
	final BonusMessageSprite createPaddle(PlayerSide li) {
		return this.playerStatus;
	}
	
	@Override
	final org.andengine.c.e.c findEntityById(int id) {
		// Chercher l'entité dans les éléments statiques
		org.andengine.c.e.c result = super.findEntityById(id);
		// Si rien n'a été trouvé, chercher dans le panneau supérieur
		if (result==null) {
			// The panel lookups need initScene to have run, since bonusBoard, leftPanel and
			// rightPanel are null before that.
			result = (org.andengine.c.e.c) this.bonusBoard.i(id);
		}
		// Si rien n'a été trouvé, chercher dans le panneau gauche
		if (result==null) {
			result = (org.andengine.c.e.c) this.leftPanel.i(id);
		}
		// Si rien n'a été trouvé, chercher dans le panneau d'équations
		if (result==null) {
			result = (org.andengine.c.e.c) this.rightPanel.i(id);
		}
		// Le résultat peut être null
		return result;
	}
	
	@Override
	protected final void onEnterScene(SceneItem si) {
		super.onEnterScene(si);
		// The title comes from the current challenge's door type name; scoreText must already
		// exist, so initScene has to have run.
		String gameMode = this.getMachine().getGameData().getChallenge().getDoorType().getName(this.getMachine());
		// Comparing first avoids re-placing a title that has not changed.
		if (!(this.scoreText.l().toString().equals(gameMode))) {
			// Mettre à jour le titre du jeu
			this.scoreText.a(gameMode);
			// x centres the text, then subtracts half the difference between getMachine().B().c()
			// and rightPanel.m_(), the same textXOffset used in initScene; y is 19 scaled.
			this.scoreText.c(this.getMachine().getDisplayHelper().centerX(this.scoreText)-(this.getMachine().B().c()-this.rightPanel.m_())/2.0f,19.0f*DataPack.DATA01.getProgress());					
		}
	}
	
	@Override
	public final void onBallResult(DigitDisplay table, boolean me, int count, boolean noResultOnTable) {
		// Only the ScoreCounter case with a positive count unlocks COUNTER_OUT_OF_SERVICE, and
		// only for the local player when the table held no result; every other result is ignored.
		if (noResultOnTable&&me) {
			if (table instanceof ScoreCounter) {
				if (count>0) {
					this.getMachine().unlockAchievement(MachineAchievement.COUNTER_OUT_OF_SERVICE);
				}
			}
		}
	}
	
	@Override
	protected final boolean acceptsEffect(BaseGame livre) {
		// Every effect is accepted in this layer.
		return true;
	}

	@Override
	final ResetResultButton getResultPanel(PlayerSide li) {
		return this.comboLabel;
	}
	
	@Override
	protected final void onLeaveScene(SceneItem sceneInfo) {
		// Nothing has to be unloaded when ending scene
	}
	
	@Override
	final CellGrid getScoreBoard(PlayerSide li) {
		return this.leftPanel;
	}
	
	@Override
	final EquationRow getBallCounter(PlayerSide li) {
		return this.rightPanel;
	}
	
	@Override
	final ResultCounter getBallStash(PlayerSide li) {
		return this.levelCounter;
	}
	
	@Override
	protected final void onItemClicked(BaseGame game) {
		((GameResources)super.getParentScene()).showDialogWithData(DialogType.PAUSE_GAME,game.getInventory());
	}
	
	@Override
	protected final void initScene() {
		// A non-null scene means the layout is already built, so repeated calls do nothing.
		a_2 scene = this.getScene();
		try {
			if (scene==null) {
				// uma selects the alternate layout: an extra bottom board, borders pushed 30
				// scaled further, different offsets and a different order of b calls on the scene.
				boolean uma = ToggleValue.isTablet(this.getMachine());
				// Player one's game feeds the left and right panels created below.
				BaseGame game = super.getGameController().getPlayer(PlayerSide.PLAYER_1);
				
				// Initialisation de la scène
				this.createScene();
				
				// Charger les assets
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.SCORE_BOARD_GAME);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.FOOT_BOARD);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.LEVEL_GEAR);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.SCORE_GEAR);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.GAME_GEAR);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.LEVEL_FRAME);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.SCORE_FRAME);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.PAUSE_BUTTON);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.BUTTON_OPTION_GAME);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.LED_LEFT);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.LED_RIGHT);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.LED_LIGHT);
				((GameResources)this.getParentScene()).getDataTwo().loadElement(ImageAsset.POINTER);
				
				// Créer les éléments principaux
				this.timerBar = new GearCell(this);
				this.bottomPanel = new GearLevelElement(this);
				this.pauseSwitch = new GearGame(this);
				this.headerBar = new ScoreGearSprite(this);
				this.levelCounter = new ResultCounter(PlayerSide.PLAYER_1,this);
				this.timerCounter = new DigitZeroElement(PlayerSide.PLAYER_1,this);
				this.scoreCounter = new ScoreCounter(PlayerSide.PLAYER_1,this);
				this.bonusButton = new Paddle(this,EffectSign.BONUS);
				this.malusButton = new Paddle(this,EffectSign.MALUS);
				// Panneau central
				this.bonusBoard = new PanelEntity(0.0f,0.0f,(GameResources)this.getParentScene(),ImageAsset.SCORE_BOARD_GAME);
				// Panneau gauche
				this.leftPanel = new CellGrid(game);
				// Only rightPanel receives uma at construction.
				this.rightPanel = new EquationRow(game,uma);
				// Joueur / message de statut
				this.playerStatus = new BonusMessageSprite(PlayerSide.PLAYER_1,this);
				this.playerBonusBar = new SeriesLabelSprite(this);
				
				// Two copies each of the border and foot sprites; the second of each is given true
				// through f below.
				PanelEntity border0 = new PanelEntity(0.0F,0.0F,(GameResources)this.getParentScene(),SpriteAsset.BORDER_BACKGROUND_GAME);
				PanelEntity border1 = new PanelEntity(0.0F,0.0F,(GameResources)this.getParentScene(),SpriteAsset.BORDER_BACKGROUND_GAME);
				
				PanelEntity foot0 = new PanelEntity(0.0F,0.0F,(GameResources)this.getParentScene(),ImageAsset.FOOT_BOARD);
				PanelEntity foot1 = new PanelEntity(0.0F,0.0F,(GameResources)this.getParentScene(),ImageAsset.FOOT_BOARD);
				
				// Starts with empty text; onEnterScene fills in the challenge title and positions
				// it.
				this.scoreText = new b_2(0.0F,0.0F,((GameResources)this.getParentScene()).titleFont,"",LabelType.createLabels(this.getMachine()),PaletteTheme.TEXT_CENTER_ALIGN,((GameResources)this.getParentScene()).getEngineOptions());
				// Fixed text from R.string.label_score, placed here once.
				b_2 scoreText2 = new b_2(0.0F,0.0F,((GameResources)this.getParentScene()).titleFont,this.getMachine().getString(R.string.label_score),PaletteTheme.TEXT_CENTER_ALIGN,((GameResources)this.getParentScene()).getEngineOptions());
				
				// Stays null without uma; every later use is inside a uma check.
				PanelEntity footSpriteD = null;
				// Panneau inférieur
				if (uma) {
					footSpriteD = new PanelEntity(0.0F,0.0F,(GameResources)this.getParentScene(),ImageAsset.BOTTOM_BOARD);
					
					// Adds 30 scaled (3×10) to each border's n_() value through p.
					border0.p(border0.n_()+3.0f*10.0f*DataPack.DATA01.getProgress());
					border1.p(border1.n_()+3.0f*10.0f*DataPack.DATA01.getProgress());
				}
				
				border1.f(true);
				foot1.f(true);
				
				// With a scale of 1, timerCounter sits at y 42 (14×3) and scoreCounter at y 99
				// (33×3), both centred.
				this.timerCounter.c(this.getMachine().getDisplayHelper().centerX(this.timerCounter),14.0f*3.0f*DataPack.DATA01.getProgress());
				this.timerCounter.g(8005);
				this.scoreCounter.c(this.getMachine().getDisplayHelper().centerX(this.scoreCounter),33.0f*3.0f*DataPack.DATA01.getProgress());
				this.scoreCounter.g(8006);
				
				// Built from scoreCounter's A(), A()+m_() and B()+n_(), so scoreCounter must be
				// placed first; comboBar's B() then feeds the ProgressionBar.
				this.comboBar = new LevelPointer(this.scoreCounter.A(),this.scoreCounter.A()+this.scoreCounter.m_(),this.scoreCounter.B()+this.scoreCounter.n_(),this);
				this.comboBar.g(8004);
				ProgressionBar progressionBar = new ProgressionBar(this.comboBar.B(),this);
				this.comboBar.setProgressionBar(progressionBar);
				
				// x is scoreCounter.A() less 36 scaled (12×3); y is scoreCounter.B() plus half its
				// p_() less 1.5 scaled. The malus button shares that y, with x at A()+o_() plus 12
				// scaled.
				this.bonusButton.c(this.scoreCounter.A()-12.0f*3.0f*DataPack.DATA01.getProgress(),this.scoreCounter.B()+this.scoreCounter.p_()/2.0f - 3.0f*DataPack.DATA01.getProgress()/2.0f);
				this.bonusButton.g(8002);
				this.malusButton.c(this.scoreCounter.A()+this.scoreCounter.o_()+4.0f*3.0f*DataPack.DATA01.getProgress(),this.scoreCounter.B()+this.scoreCounter.p_()/2.0f - 3.0f*DataPack.DATA01.getProgress()/2.0f);
				this.malusButton.g(8003);
				
				// With a scale of 1: timerBar at 376,56, headerBar at 52,46, bottomPanel at 130,42
				// and pauseSwitch at 292,32.
				this.timerBar.c(376.0f*DataPack.DATA01.getProgress(),56.0f*DataPack.DATA01.getProgress());
				this.headerBar.c(52.0f*DataPack.DATA01.getProgress(),46.0f*DataPack.DATA01.getProgress());
				this.bottomPanel.c(130.0f*DataPack.DATA01.getProgress(),42.0f*DataPack.DATA01.getProgress());
				
				this.pauseSwitch.c(292.0f*DataPack.DATA01.getProgress(),32.0f*DataPack.DATA01.getProgress());
				
				// Positionner le board centré au-dessus
				this.bonusBoard.c(this.getMachine().getDisplayHelper().centerX(this.bonusBoard),0);
				
				float posY2;
				float posY3;
				float posY4;
				float rsOffsetX;
				float bonusOffsetY;
				float rsOffsetY;
				// With uma, rightPanel starts at the board's n_() and leftPanel at that plus
				// rightPanel.n_(). Without it, leftPanel starts at the board's n_() and rightPanel
				// at board plus leftPanel n_() less 9 scaled (3×3).
				if (uma) {
					posY2 = this.bonusBoard.n_();
					posY3 = this.bonusBoard.n_();
					posY4 = posY3+this.rightPanel.n_();
					// These three offsets are unscaled here and multiplied by the scale where
					// used: bonusOffsetY for comboLabel, rsOffsetX and rsOffsetY for levelCounter.
					bonusOffsetY = 6.0f;
					rsOffsetX = 4.0f*14.0f;
					rsOffsetY = 17.0f;
				} else {
					posY2 = 0.0F + this.bonusBoard.n_()+this.leftPanel.n_()-3.0f*3.0f*DataPack.DATA01.getProgress();
					posY3 = 0.0F + this.bonusBoard.n_();
					posY4 = posY3;
					bonusOffsetY = 28.0f;
					rsOffsetX = 54.0f;
					rsOffsetY = 34.0f;
				}
				
				// Panneau gauche
				this.leftPanel.c(this.getMachine().getDisplayHelper().centerX(this.leftPanel),posY4);
				this.leftPanel.g(8097);
				// Bordures
				border0.c(-border0.m_(),this.bonusBoard.p_()+-4.0f*DataPack.DATA01.getProgress());
				border1.c(this.leftPanel.m_(),this.bonusBoard.p_()+-4.0f*DataPack.DATA01.getProgress());
				
				// Panneau d'équations
				this.rightPanel.c(this.getMachine().getDisplayHelper().centerX(this.rightPanel),posY2);
				this.rightPanel.g(8010);
				
				float yfootb;
				// Panneau inférieur
				if (uma) {
					// Feet go at leftPanel.n_() plus two thirds of rightPanel.n_(), with
					// footSpriteD.n_() added under uma; without uma, 300 and 90 give 300+60 = 360.
					yfootb = this.leftPanel.n_()+footSpriteD.n_()+this.rightPanel.n_()/3.0f*2.0f;
					// Uses leftPanel.B(), so leftPanel has to be placed before this line runs.
					footSpriteD.c(this.getMachine().getDisplayHelper().centerX(footSpriteD),this.leftPanel.B()+this.leftPanel.n_());
				} else {
					yfootb = this.leftPanel.n_()+this.rightPanel.n_()/3.0f*2.0f;
				}
				
				foot0.c(15.0f*DataPack.DATA01.getProgress(),yfootb);
				// foot0 sits 15 scaled from zero; foot1 sits 15 scaled in from leftPanel.m_(),
				// after subtracting its own m_().
				foot1.c(this.leftPanel.m_()-(foot1.m_()+15.0f*DataPack.DATA01.getProgress()),yfootb);
				
				// **************************** RENDU **************************************
				this.leftPanel.b(foot0);
				this.leftPanel.b(foot1);
				
				// Half the difference between getMachine().B().c() and rightPanel.m_(); for 720
				// and 480 it is 120. scoreText2 and levelCounter subtract it, as onEnterScene does
				// for scoreText.
				float textXOffset = (this.getMachine().B().c()-this.rightPanel.m_())/2.0f;
				
				// Both title texts receive the same a_ and a values and differ only in k, 0.65
				// against 0.85.
				this.scoreText.k(0.65F);
				scoreText2.k(0.85F);
				
				this.scoreText.a_(0.78F);
				this.scoreText.a(0.30F,0.30F,0.30F);
				scoreText2.a_(0.78F);
				scoreText2.a(0.30F,0.30F,0.30F);
				// Only scoreText2 is placed here, at y 74 scaled; scoreText is placed by
				// onEnterScene once its text is known.
				scoreText2.c(this.getMachine().getDisplayHelper().centerX(scoreText2)-textXOffset,74.0f*DataPack.DATA01.getProgress());
				
				this.bonusBoard.b(border0);
				this.bonusBoard.b(border1);
				
				this.bonusBoard.b(this.scoreText);
				this.bonusBoard.b(scoreText2);
				
				// x is centred, less rsOffsetX scaled and textXOffset; y is rightPanel.B()+p_()
				// less levelCounter.n_() and rsOffsetY scaled, so rightPanel must already be
				// placed.
				this.levelCounter.c(this.getMachine().getDisplayHelper().centerXWithOffset(this.levelCounter, 0.0f)-rsOffsetX*DataPack.DATA01.getProgress()-textXOffset,this.rightPanel.B()+this.rightPanel.p_()-this.levelCounter.n_()-rsOffsetY*DataPack.DATA01.getProgress());
				this.levelCounter.g(8000);
				// Bouton de pause
				this.pauseButtons = new PlayerTokenSlot[1];
				this.pauseButtons[0] = new PlayerTokenSlot(this,ObjectiveBadge.OPTION_GAME_PAUSE,PlayerSide.PLAYER_1);
				// Bouton de son
				this.soundButton = new GameOperatorBar(this,ObjectiveBadge.OPTION_GAME_SOUND);
				this.musicButton = new GameOperatorBar(this,ObjectiveBadge.OPTION_GAME_MUSIC);
				// Pause
				this.pauseButtons[0].c(438.0f*DataPack.DATA01.getProgress(),26.0f*3.0f*DataPack.DATA01.getProgress());
				this.pauseButtons[0].g(8009);
				// Sons
				this.soundButton.c(28.0f*DataPack.DATA01.getProgress(),this.bonusBoard.p_() - this.soundButton.n_());
				this.soundButton.g(8007);
				this.musicButton.c(
						this.getMachine().getDisplayHelper().centerXWithOffset(this.musicButton,0.0f) -
						28.0f*DataPack.DATA01.getProgress() -
						(this.getMachine().B().c()-this.rightPanel.m_()),this.bonusBoard.p_() - this.musicButton.n_());
				this.musicButton.g(8008);
				
				this.bonusBoard.b(this.soundButton);
				this.bonusBoard.b(this.musicButton);
				// Built from player one's game and 90 scaled (30×3); its value for e is
				// rightPanel.p_() less its own p_() and bonusOffsetY scaled.
				this.comboLabel = new ResetResultButton(this.getGameController().getPlayer(PlayerSide.PLAYER_1),30.0f * 3.0f *DataPack.DATA01.getProgress());
				this.comboLabel.e(this.rightPanel.p_() - this.comboLabel.p_() - DataPack.DATA01.getProgress() * bonusOffsetY);
				this.comboLabel.setValue(ScoreTables.DEFAULT_RESET_TOKEN);
				this.comboLabel.g(8001);
				// ResetBar needs comboLabel.B(), so it is built after comboLabel's e call.
				ResetBar resetBar = new ResetBar(this.comboLabel.B(),this);
				this.comboLabel.setResetBar(resetBar);
				this.rightPanel.b(this.comboLabel);
				this.rightPanel.b(resetBar);
				this.rightPanel.b(this.pauseButtons[0]);
				this.leftPanel.b(this.playerStatus);
				this.leftPanel.b(this.playerBonusBar);
				this.getScene().b(this.timerBar);
				this.getScene().b(this.bottomPanel);
				this.getScene().b(this.headerBar);
				this.getScene().b(this.pauseSwitch);
				this.getScene().b(this.bonusBoard);
				this.getScene().b(this.timerCounter);
				this.getScene().b(this.scoreCounter);
				this.getScene().b(this.comboBar);
				this.getScene().b(this.bonusButton);
				this.getScene().b(this.malusButton);
				this.getScene().b(progressionBar);
				// The order of b calls on the scene differs: with uma footSpriteD, rightPanel,
				// then leftPanel; without it, leftPanel before rightPanel.
				if (uma) {
					this.getScene().b(footSpriteD);
					this.getScene().b(this.rightPanel);
					this.getScene().b(this.leftPanel);
				} else {
					this.getScene().b(this.leftPanel);
					this.getScene().b(this.rightPanel);
				}
				this.getScene().b(this.levelCounter);
				
				if (uma) {
					// Sums the n_() of the board, the left and right panels, and footSpriteD under
					// uma, less 33 scaled (11×3); without uma a further 9 scaled (3×3) is taken
					// off, the same 9 used for posY2.
					this.setShiftY(this.bonusBoard.n_()+this.leftPanel.n_()+this.rightPanel.n_()+footSpriteD.n_()-11.0f*3.0f*DataPack.DATA01.getProgress());
				} else {
					this.setShiftY(this.bonusBoard.n_()+this.leftPanel.n_()+this.rightPanel.n_()-3.0f*3.0f*DataPack.DATA01.getProgress()-11.0f*3.0f*DataPack.DATA01.getProgress());
				}
				
				// The horizontal shift is rightPanel's centred x with zero offset.
				this.setShiftX(this.getMachine().getDisplayHelper().centerXWithOffset(this.rightPanel, 0.0f));
				// The finished scene is passed to this.b last, once every child is in place.
				this.b(this.getScene());
			}
		} catch (TexturePackException e) {
			// Any TexturePackException is logged and ends the build at that point, so fields not
			// yet assigned stay null.
			ExceptionLogger.logException(e);
		}	
	}
	
	@Override
	final SeriesLabelSprite getMenuLayer() {
		return this.playerBonusBar;
	}
	
	@Override
	final PlayerTokenSlot[] getButtons() {
		return this.pauseButtons;
	}
	
	@Override
	final GameOperatorBar getMusicOption() {
		return this.musicButton;
	}
	
	@Override
	final GameOperatorBar getSoundOption() {
		return this.soundButton;
	}
	
	@Override
	final void refreshLayout() {
		// Resets the three counters in the same order that refreshScore refreshes them: score,
		// level, then timer.
		ScoreCounter score = this.scoreCounter;
		score.reset();
		ResultCounter level = this.levelCounter;
		level.reset();
		DigitZeroElement table = this.timerCounter;
		table.reset();
	}
	
	@Override
	final void refreshScore() {
		this.scoreCounter.refresh();
		this.levelCounter.refresh();
		this.timerCounter.refresh();
	}
	
	@Override
	final Paddle getLeftPaddle() {
		return this.bonusButton;
	}
	
	@Override
	final Paddle getRightPaddle() {
		return this.malusButton;
	}
	
	@Override
	final LevelPointer getPhysicsWorld() {
		return this.comboBar;
	}
	
	@Override
	final GearLevelElement getAnimator() {
		return this.bottomPanel;
	}
	
	@Override
	final GearGame getSpeedControl() {
		return this.pauseSwitch;
	}
}
