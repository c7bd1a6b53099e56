/*
 * Plays the timed ending of a won challenge. onEnterScene builds the entities and starts a chain,
 * and every later step continues from the modifier callback a(). a() branches on the modifier type
 * and the entity, and for sequenceLayer on V() compared with 2 to 5, the numbers given earlier to
 * g(). The speech text first cycles through the steps from Level.buildChallenges, one per
 * callback. Then come the chopping sprites, a count set by difficulty, then the recorded win and
 * trophy cabinet, then the spoken difficulty label, and finally the switch back to the main layer.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;

import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

/**
 * a() only branches on modifiers built here with this as their last argument; modifiers built
 * without it are not handled by any branch.
 */
final class ChallengeScene extends EntityListPanel implements org.andengine.c.a.j
{
	/**
	 * Returned as-is by getItems and getExtraItems; both arrays are static and shared by every
	 * instance.
	 */
	private static final BackgroundImage[] backgrounds = new BackgroundImage[] {
		BackgroundImage.FILTER,
		BackgroundImage.GALERIE_DES_MACHINES
	};
	private static final ImageAsset[] textureIds = new ImageAsset[] {
		ImageAsset.TROPHY,
		ImageAsset.BARBERAC_STANDING_UP,
		ImageAsset.TCHAC_DOWN,
		ImageAsset.TCHAC_UP,
	};
	
	/**
	 * Rebuilt on each entry; stepIndex counts the steps already shown and stops at steps.length.
	 */
	private NamedMood[] steps;
	private int stepIndex;
	
	/**
	 * Its V() value selects the stage branch in a(); each stage branch first calls g(0), so no
	 * stage test matches again until the next number is set.
	 */
	private org.andengine.c.c.b sequenceLayer;
	/**
	 * Gets d(true) at entry and in stages 2 and 4, and d(false) in stage 3.
	 */
	private org.andengine.c.c.b blackoutLayer;
	private TrophyCabinet barberacSprite;
	private PanelEntity galerieSprite;
	private CharacterSprite machineSprite;
	private b_2 speechText;
	private PanelEntity tchacDownSprite;
	private PanelEntity tchacUpSprite;
	
	/**
	 * Returns the length of the longest step name, or 0 for an empty array, and the result is
	 * passed to the b_2 constructor for speechText. Example: names of 5 and 12 characters give 12.
	 */
	private static int maxLabelLength(NamedMood[] challenges)
	{
		int result = 0;
		
		for (NamedMood challenge : challenges){
			if (challenge.getName().length() > result){
				result = challenge.getName().length();
			}
		}
		
		return result;
	}
	
	/**
	 * Adds a modifier with duration + 2 to sequenceLayer; it is built without this, unlike the
	 * stage modifiers, so it selects no branch in a().
	 */
	private final void scheduleDelay(float duration)
	{
		sequenceLayer.a(new org.andengine.c.a.a(duration + 2, 1, 0));
	}

	/**
	 * Sets stage 3, then adds the stage modifier with this as listener, behind a c(initialDelay)
	 * when the delay is positive; zero or a negative value skips that wrapper.
	 */
	private void startSequence(float initialDelay)
	{
		sequenceLayer.g(3);
		
		if (initialDelay <= 0){
			sequenceLayer.a(new org.andengine.c.a.a(2, 0, 1, this));
		} else {
			sequenceLayer.a(new org.andengine.c.a.r(new org.andengine.c.a.c(initialDelay), new org.andengine.c.a.a(2, 0, 1, this)));
		}
	}
	
	ChallengeScene(GameResources activity, LayerType layer, SceneChangeListener listener)
	{
		super(activity, layer, null);
	}
	
	/**
	 * Only the final h part carries this, so each pass ends in the h branch of a(), which shows
	 * the next step or moves to stage 2.
	 */
	private void animateSpeechText()
	{
		speechText.a(new org.andengine.c.a.r(new org.andengine.c.a.g(0.5f), new org.andengine.c.a.c(3), new org.andengine.c.a.h(0.5f, this)));
	}

	/**
	 * Maps the difficulty to one achievement and one event; a difficulty outside the five leaves
	 * both null. Counters, save and flush run only when unlockAchievement returns true. The method
	 * is called both in stage 3 and in onLeaveScene, so that result decides whether the second
	 * call counts again.
	 */
	private void recordChallengeWon()
	{
		Difficulty difficulty = getMachine().getGameData().getDifficulty();
		getMachine().getGameData().setWin(difficulty);
		MachineAchievement achievement = (Difficulty.VERY_EASY.equals(difficulty) ? MachineAchievement.BARBERAC_HAT : (Difficulty.EASY.equals(difficulty) ? MachineAchievement.BARBERAC_GOATEE : (Difficulty.NORMAL.equals(difficulty) ? MachineAchievement.BARBERAC_SIDEBURNS : (Difficulty.HARD.equals(difficulty) ? MachineAchievement.BARBERAC_MUSTACHE : (Difficulty.VERY_HARD.equals(difficulty) ? MachineAchievement.BARBERAC_HAIR : null)))));	
		if (getMachine().unlockAchievement(achievement)){
			getMachine().getAchievementManager().incrementEventByOne(GameEvent.CHALLENGES_WON);
			GameEvent gameEvent = (Difficulty.VERY_EASY.equals(difficulty) ? GameEvent.CHALLENGES_WON_VERY_EASY : (Difficulty.EASY.equals(difficulty) ? GameEvent.CHALLENGES_WON_EASY : (Difficulty.NORMAL.equals(difficulty) ? GameEvent.CHALLENGES_WON_NORMAL : (Difficulty.HARD.equals(difficulty) ? GameEvent.CHALLENGES_WON_HARD : (Difficulty.VERY_HARD.equals(difficulty) ? GameEvent.CHALLENGES_WON_VERY_HARD : null)))));
			getMachine().getAchievementManager().incrementEventByOne(gameEvent);
			getMachine().getGameData().saveIfDirty(false);
			getMachine().getAchievementManager().flushToServices(false);
		}
	}
	
	@Override
	public final void a(org.andengine.e.h.f pModifier, Object pEntity)
	{
		org.andengine.e.h.f modifier = pModifier;
		c_2 entity = (c_2)pEntity;
		
		// Reached only through the c(0.3f, this) added to speechText in onEnterScene; it sets
		// NEUTRAL_MOOD, moves machineSprite, starts the speech loop and animates galerieSprite.
		if (modifier instanceof org.andengine.c.a.c && entity instanceof b_2){
			final float barberacFrom = getMachine().getDisplayHelper().centerX(machineSprite);
			final float barberacFrom2 = getMachine().getDisplayHelper().centerX(machineSprite);
			// Pixel offsets here are scaled by DATA01.getProgress().
			final float barberacTo = getMachine().getDisplayHelper().bottomY(machineSprite, 0) + 80 * DataPack.DATA01.getProgress();
			final float barberacTo2 = getMachine().getDisplayHelper().centerY(machineSprite);
			machineSprite.getFace().applyMood(Mood.NEUTRAL_MOOD);
			machineSprite.a(new org.andengine.c.a.m(12, barberacFrom, barberacFrom2, barberacTo, barberacTo2, org.andengine.e.h.a.g.a()));
			
			animateSpeechText();
			
			final float galerieFrom = getMachine().getDisplayHelper().centerX(galerieSprite);
			final float galerieFrom2 = getMachine().getDisplayHelper().centerX(galerieSprite);
			final float galerieTo2 = getMachine().getDisplayHelper().bottomYFromHeight(galerieSprite);
			
			galerieSprite.a(new org.andengine.c.a.o(new org.andengine.c.a.a(2, 0, 0.5f), new org.andengine.c.a.q(12, 1.09f, 1, org.andengine.e.h.a.g.a()), new org.andengine.c.a.m(10, galerieFrom, galerieFrom2, 0, galerieTo2)));
		} else if (modifier instanceof org.andengine.c.a.h && entity instanceof b_2){
			boolean challengesStarted = false;
			
			if (stepIndex >= 0 && stepIndex < steps.length){
				speechText.a(steps[stepIndex].getName());
				machineSprite.getFace().applyMood(steps[stepIndex].getMood());
				stepIndex++;
				
				challengesStarted = true;
			}
			
			if (challengesStarted){
				animateSpeechText();
			} else {
				sequenceLayer.g(2);
				sequenceLayer.a(new org.andengine.c.a.a(2, 0, 1, this));
			}
		} else if (modifier instanceof org.andengine.c.a.a && entity.equals(sequenceLayer) && entity.V() == 2){
			sequenceLayer.g(0);
			blackoutLayer.d(true);
			galerieSprite.d(false);
			machineSprite.d(false);

			scheduleDelay(0);
			Difficulty difficulty = getMachine().getGameData().getDifficulty();

			if (!Difficulty.VERY_EASY.equals(difficulty)){
				Difficulty current = getMachine().getGameData().getDifficulty();
				// EASY gives 1, NORMAL 2, HARD 3 and VERY_HARD 5; any other difficulty gives 0,
				// which still starts stage 3 after 0.2.
				int wrongAnswers = (Difficulty.EASY.equals(current) ? 1 : (Difficulty.NORMAL.equals(current) ? 2 : (Difficulty.HARD.equals(current) ? 3 : (Difficulty.VERY_HARD.equals(current) ? 5 : 0))));
				boolean useDownSprite = true;
				float trialDelay = 0.1f;
				
				// Alternate the two chopping sprites, one per wrong answer allowed
				for (int i = 0; i < wrongAnswers; i++){
					// Passes alternate between down and up, so with 3 or 5 passes tchacDownSprite
					// receives more than one modifier.
					final PanelEntity sprite = (useDownSprite ? tchacDownSprite : tchacUpSprite);
					final float dx = (useDownSprite ? 1 : -3);
					final float dy = (useDownSprite ? 15 : -25);
					
					sprite.d(true);
					sprite.a(new org.andengine.c.a.r(new org.andengine.c.a.c(trialDelay), new org.andengine.c.a.o(new org.andengine.c.a.r(new org.andengine.c.a.g(0.4f), new org.andengine.c.a.c(0.6f), new org.andengine.c.a.h(0.4f)), new org.andengine.c.a.q(1, 0.2f, 1, org.andengine.e.h.a.c.a()), new org.andengine.c.a.p(0.4f, dx, dy))));
					
					// Each chop starts 1.5 after the previous one. Example for NORMAL: chops at
					// 0.1 and 1.6, trialDelay ends at 3.1, and stage 3 is started with 3.2.
					trialDelay = 0.1f + (1.4f + trialDelay);
					useDownSprite = !useDownSprite;
				}
				
				startSequence(trialDelay + 0.1f);
			} else {
				startSequence(0);
			}
		} else if (modifier instanceof org.andengine.c.a.a && entity.equals(sequenceLayer) && entity.V() == 3){
			sequenceLayer.g(0);
			blackoutLayer.d(false);
			
			recordChallengeWon();
			
			sequenceLayer.g(4);
			sequenceLayer.a(new org.andengine.c.a.r(new org.andengine.c.a.c(9), new org.andengine.c.a.a(2, 0, 1, this)));
			
			scheduleDelay(0);
			
			// Its callback lands in the TrophyCabinet branch, which sets the cabinet d(true) for
			// the rest of stage 3.
			barberacSprite.a(new org.andengine.c.a.c(0.4f, this));
		} else if (modifier instanceof org.andengine.c.a.a && entity.equals(sequenceLayer) && entity.V() == 4){
			sequenceLayer.g(0);
			blackoutLayer.d(true);
			barberacSprite.d(false);
			
			galerieSprite.a_(0.5f);
			galerieSprite.d(true);
			
			machineSprite.a_(1);
			machineSprite.d(true);
			machineSprite.getFace().applyMood(Mood.NO_PARTICULAR_MOOD);
			
			// The label comes from the difficulty's labelResId, wrapped in the exclamation string.
			speechText.a(getMachine().getString(R.string.label_variable1_exlamation, getMachine().getString(getMachine().getGameData().getDifficulty().labelResId)));
			speechText.c(getMachine().getDisplayHelper().centerX(speechText), getMachine().getDisplayHelper().bottomY(speechText, 8));
			// Here only the g part carries this, which sends this chain to the g branch that sets
			// SAD_MOOD.
			speechText.a(new org.andengine.c.a.r(new org.andengine.c.a.g(0.5f, this), new org.andengine.c.a.c(3), new org.andengine.c.a.h(0.5f)));
			
			// Passes the current x plus 20 (galerie) and 30 (machine) scaled units to m, with y
			// unchanged.
			galerieSprite.a(new org.andengine.c.a.m(4, galerieSprite.A(), galerieSprite.A() + 20 * DataPack.DATA01.getProgress(), galerieSprite.B(), galerieSprite.B(), org.andengine.e.h.a.g.a()));
			machineSprite.a(new org.andengine.c.a.m(4, machineSprite.A(), machineSprite.A() + 30 * DataPack.DATA01.getProgress(), machineSprite.B(), machineSprite.B(), org.andengine.e.h.a.g.a()));
			
			sequenceLayer.g(5);
			sequenceLayer.a(new org.andengine.c.a.r(new org.andengine.c.a.c(4), new org.andengine.c.a.a(2, 0, 1, this)));

			scheduleDelay(0);
		} else if (modifier instanceof org.andengine.c.a.a && entity.equals(sequenceLayer) && entity.V() == 5){
			sequenceLayer.g(0);
			
			((GameResources)getParentScene()).switchToChild(LayerType.MAIN_LAYER);
		} else if (modifier instanceof org.andengine.c.a.g && entity instanceof b_2){
			machineSprite.getFace().applyMood(Mood.SAD_MOOD);
		} else if (modifier instanceof org.andengine.c.a.c && entity instanceof TrophyCabinet){
			entity.d(true);
		}
	}
	
	@Override
	protected final void onEnterScene(SceneItem previousItem)
	{
		super.onEnterScene(previousItem);

		// Set before the entities are built, because speechText is sized from
		// maxLabelLength(steps).
		stepIndex = 0;
		steps = Level.buildChallenges(getMachine());
		
		try {
			blackoutLayer = new org.andengine.c.c.b(0, 0, getMachine().getDisplayHelper().getWidth(), getMachine().getDisplayHelper().getHeight(), getMachine().getVertexBufferObjectManager());
			blackoutLayer.a(org.andengine.e.d.a.b_3);
			blackoutLayer.d(true);
			sequenceLayer = new org.andengine.c.c.b(0, 0, getMachine().getDisplayHelper().getWidth(), getMachine().getDisplayHelper().getHeight(), getMachine().getVertexBufferObjectManager());
			sequenceLayer.a(org.andengine.e.d.a.b_3);
			sequenceLayer.a_(1);
			// Stage 1 matches no branch in a(); the sequence is started from speechText at the end
			// of this block instead.
			sequenceLayer.g(1);
			galerieSprite = new PanelEntity((GameResources)getParentScene(), BackgroundImage.GALERIE_DES_MACHINES);
			galerieSprite.a_(0);
			galerieSprite.d(true);
			machineSprite = new CharacterSprite(this);
			machineSprite.d(true);
			tchacDownSprite = new PanelEntity(0, 0, (GameResources)getParentScene(), ImageAsset.TCHAC_DOWN);
			tchacDownSprite.c(getMachine().getDisplayHelper().centerX(tchacDownSprite), getMachine().getDisplayHelper().topY(tchacDownSprite));
			tchacDownSprite.d(false);
			tchacDownSprite.a_(0);
			tchacDownSprite.at();
			tchacDownSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA);
			tchacUpSprite = new PanelEntity(0, 0, (GameResources)getParentScene(), ImageAsset.TCHAC_UP);
			tchacUpSprite.c(getMachine().getDisplayHelper().centerX(tchacUpSprite), getMachine().getDisplayHelper().centerY(tchacUpSprite));
			tchacUpSprite.d(false);
			tchacUpSprite.a_(0);
			tchacUpSprite.at();
			tchacUpSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA);
			barberacSprite = new TrophyCabinet((GameResources)getParentScene());
			barberacSprite.addTrophies(getMachine().getGameData().getDifficulty());
			barberacSprite.c(getMachine().getDisplayHelper().centerX(barberacSprite), getMachine().getDisplayHelper().bottomY(barberacSprite, 8));
			barberacSprite.d(false);
			PanelEntity filterSprite = new PanelEntity((GameResources)getParentScene(), BackgroundImage.FILTER);
			
			OverlayScene.applyCamera(getMachine(), filterSprite);
			speechText = new b_2(0, 0, ((GameResources)getParentScene()).defaultTexture, "", maxLabelLength(steps), createPosition(), ((GameResources)getParentScene()).getEngineOptions());
			speechText.c(getMachine().getDisplayHelper().centerX(speechText), getMachine().getDisplayHelper().bottomY(speechText, 8));
			speechText.a(org.andengine.e.d.a.a);
			speechText.a_(0);

			// Attached in this order, with blackoutLayer first and sequenceLayer last.
			getEntities().b(blackoutLayer);
			getEntities().b(tchacDownSprite);
			getEntities().b(tchacUpSprite);
			getEntities().b(barberacSprite);
			getEntities().b(galerieSprite);
			getEntities().b(machineSprite);
			getEntities().b(filterSprite);
			getEntities().b(speechText);
			getEntities().b(sequenceLayer);
			
			scheduleDelay(0.3f);
			// Starts the chain: this callback enters the first branch of a().
			speechText.a(new org.andengine.c.a.c(0.3f, this));
		} catch (TexturePackException e){
			ExceptionLogger.logException(e);
			getMachine().runOnUpdateThread(() -> ((GameResources)getParentScene()).switchToChild(LayerType.MAIN_LAYER));
		}
	}
	
	@Override
	public final void b(org.andengine.e.h.f pModifier, Object pEntity)
	{
		return;
	}

	@Override
	protected final void onLeaveScene(SceneItem nextItem)
	{
		// Fields are cleared, the cabinet released and super called only when nextItem.hasMusic()
		// is true; otherwise every entity stays referenced.
		recordChallengeWon();
		
		if (nextItem.hasMusic()){
			steps = null;
			galerieSprite = null;
			machineSprite = null;
			speechText = null;
			tchacDownSprite = null;
			tchacUpSprite = null;
			// The cabinet can still be null if entry failed before it was created.
			if (barberacSprite != null){
				barberacSprite.release();
			}
			barberacSprite = null;
			stepIndex = 0;
			sequenceLayer = null;
			blackoutLayer = null;
			
			super.onLeaveScene(nextItem);
		}
	}

	@Override
	protected final BackgroundImage[] getItems()
	{
		return backgrounds;
	}
	
	@Override
	protected final ImageAsset[] getExtraItems()
	{
		return textureIds;
	}
}
