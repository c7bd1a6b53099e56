/*
 * Shows one pipe valve per visible game setting, stacked over the free height, plus the effect
 * pool's default buttons, and handles their clicks. Entry loads the pipe textures and lays out the
 * valves. Leaving queues ResetPipesTask on the update thread, clears the items and saves. In the
 * manager version, the configuration button replaces the valves with quest-file buttons.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.WidgetButton;

import org.andengine.c.a_2;

final class ConfigurationScene extends EffectScene
{
	/**
	 * Package-visible so that ResetPipesTask unloads the same list that onEnterScene loads.
	 */
	static final ImageAsset[] pipeParts = new ImageAsset[] {
		ImageAsset.PIPE,
		ImageAsset.PIPE_INDICATOR,
		ImageAsset.PIPE_PLATE,
		ImageAsset.PIPE_RIVETING,
		ImageAsset.PIPE_VALVE,
		ImageAsset.PIPE_VALVE_HANDLE
	};
	
	/**
	 * Computed once per instance; valveSprites keeps one slot per valve for the scene's lifetime.
	 */
	private final GameSetting[] valves = GameSetting.getVisibleSettings(getMachine());
	private final PipeSetting[] valveSprites = new PipeSetting[valves.length];
	/**
	 * Holds the valves and quest buttons; findEntityById and ResetPipesTask both work on it.
	 */
	final a_2 pipeGroup = new a_2(); 
	
	ConfigurationScene(GameResources activity, LayerType layer, SceneChangeListener listener)
	{
		super(activity, layer, null);
		
		b(pipeGroup);
	}
	
	@Override
	final org.andengine.c.e.c findEntityById(int id)
	{
		// Looks up ids only inside pipeGroup.
		return (org.andengine.c.e.c)pipeGroup.i(id);
	}

	@Override
	public final void onClick(WidgetButton pWidget, float pPressureX, float pPressureY, boolean pInside)
	{
		// Home goes back to MAIN_LAYER, and buttons with a sound are valves; the remaining branch
		// applies only to the manager version.
		if (pWidget.getSpec() == NavigationBarButton.NAVIGATION_BAR_HOME){
			((GameResources)getParentScene()).playSounds(new GameEffect[] {GameEffect.CLICK});
			((GameResources)getParentScene()).switchToChild(LayerType.MAIN_LAYER);
		} else if (pWidget.getSpec().getSound() != null){
			((GameResources)getParentScene()).playSounds(new GameEffect[] {GameEffect.CLICK_ON_VALVE, GameEffect.STEAM_HISS});
			
			// The valve's press has already stepped and stored its setting; turning the tutorial
			// back on also marks it pending so it runs again.
			if (pWidget.getSpec().getSound().equals(GameSetting.TUTORIAL_ENABLED)){
				getMachine().getGameData().saveIfDirty(false);

				if (getMachine().getGameData().isTutorialEnabled()){
					getMachine().getGameData().clearTutorialsRead();
				}
			}
		} else if (TheNumbersMachine.isManagerVersion()){
			if (pWidget.getSpec() == NavigationBarButton.NAVIGATION_BAR_CONFIGURATION){
				((GameResources)getParentScene()).playSounds(new GameEffect[] {GameEffect.CLICK});
				// Calls ai() on pipeGroup before the quest buttons are added to it.
				pipeGroup.ai();
				onHidden();
				
				// Buttons start at the base offset plus 50 scaled units, and each one is placed
				// n_() plus 5 scaled units below the last. Example: with progress 1, a status bar
				// and a first button of n_() 40, the buttons sit at 70 and 115.
				float currentY = getBaseOffset() + (50 * DataPack.DATA01.getProgress());
				CreateQuestFileAction[] actions = CreateQuestFileAction.values();
				WidgetButton[] defaultButtons = getEffectPool().getButtons();
				// The action buttons come first, followed by the default buttons.
				WidgetButton[] buttons = new WidgetButton[actions.length + defaultButtons.length];
				int buttonIndex = 0;
				
				for (CreateQuestFileAction action : actions){
					OptionalPremiumButton button = new OptionalPremiumButton(this, ((GameResources)getParentScene()).titleFont, action, false);
					button.c(getMachine().getDisplayHelper().centerX(button), currentY);
					buttons[buttonIndex] = button;
					pipeGroup.b(button);
					buttonIndex++;
					currentY = (5 * DataPack.DATA01.getProgress()) + (button.n_() + currentY);
				}
				
				for (int i = 0, len = defaultButtons.length; i < len; i++){
					buttons[buttonIndex + i] = defaultButtons[i];
				}
				
				setItems(buttons);
				
				onShown();
			} else if (pWidget.getSpec() == CreateQuestFileAction.CREATE_QUEST_FILE){
				((GameResources)getParentScene()).playSounds(new GameEffect[] {GameEffect.CLICK});
				
				// Without permission the access-denied tutorial is forced instead of the dialog.
				if (getMachine().canCreateQuestFile()){
					((GameResources)getParentScene()).showDialog(DialogType.CREATE_QUEST_FILE);
				} else {
					((GameResources)getParentScene()).forceTutorial(ErrorMessage.ACCESS_DENIED);
				}
			}
		}
	}

	@Override
	protected final void onEnterScene(SceneItem previousItem)
	{
		super.onEnterScene(previousItem);
		
		for (ImageAsset texture : pipeParts){
			((GameResources)getParentScene()).getDataTwo().loadElement(texture);
		}
		
		// Valves use a margin of 60 scaled units when the ad view is shown, and 10 otherwise.
		float offset = (getMachine().getAdView().isShown() ? 60 * DataPack.DATA01.getProgress() : 10 * DataPack.DATA01.getProgress());
		float spriteStart = getTopOffset() - offset;
		float settingStart = getBottomOffset() + offset;
		float currentY = settingStart;
		WidgetButton[] defaultButtons = getEffectPool().getButtons();
		WidgetButton[] buttons = new WidgetButton[valves.length + defaultButtons.length];
		int buttonIndex = 0;
		boolean disposeOfPipes = false;

		// Spread the valves evenly over the available height
		for (GameSetting valve : valves){
			try {
				valveSprites[buttonIndex] = new PipeSetting(this, valve, disposeOfPipes);
				buttons[buttonIndex] = valveSprites[buttonIndex].getControl();
				pipeGroup.b(valveSprites[buttonIndex]);
				valveSprites[buttonIndex].e(currentY);
				currentY += valveSprites[buttonIndex].n_();
				// The gap spreads the leftover height over count - 1 spaces. Example: 100 to 700
				// with 4 valves of n_() 100 gives a gap of 66.7, so the valves sit at 100, 266.7,
				// 433.3 and 600, and the last one ends at 700.
				currentY += (spriteStart - settingStart - valveSprites[buttonIndex].n_() * valveSprites.length) / (valveSprites.length - 1);
				// Alternates false, true, false and so on, one flag per valve.
				disposeOfPipes = (disposeOfPipes ? false : true);
				buttonIndex++;
			} catch (TexturePackException e){
				ExceptionLogger.logException(e);
			}
		}
		
		// Default buttons follow the valves that were built.
		for (int i = 0, len = defaultButtons.length; i < len; i++){
			buttons[buttonIndex + i] = defaultButtons[i];
		}
		
		setItems(buttons);
		
		if (getMachine().getAdView() != null){
			// Only the hash of the ad unit id is passed on.
			CurrentYear.verifyAdvertisingId(getMachine(), AdsUtils.hashString(getMachine().getAdView().getAdUnitId()));
		}
	}

	@Override
	protected final void onLeaveScene(SceneItem nextItem)
	{
		// Resetting the pipes is queued on the update thread, while the items are cleared and the
		// data saved right here.
		getMachine().runOnUpdateThread(new ResetPipesTask(this));
		setItems((WidgetButton[])null);
		getMachine().getGameData().saveIfDirty(false);
	}
	
	@Override
	final NavigationBarButton[] getSlots()
	{
		// The manager version adds the configuration button, and the list still passes through
		// NavigationBarButton's filter.
		return NavigationBarButton.filterFacebook(getMachine(), (TheNumbersMachine.isManagerVersion() ? new NavigationBarButton[] {
			NavigationBarButton.NAVIGATION_BAR_HOME,
			NavigationBarButton.NAVIGATION_BAR_CONFIGURATION
		} : new NavigationBarButton[] {
			NavigationBarButton.NAVIGATION_BAR_HOME
		}));
	}

	@Override
	final String getTitle()
	{
		return getMachine().getString(R.string.label_configuration);
	}

	@Override
	final String getSubtitle()
	{
		return null;
	}

	@Override
	final int getColumnCount()
	{
		// The column count is the length of the title string.
		return getTitle().length();
	}

	@Override
	final int getRowCount()
	{
		return 0;
	}

	@Override
	final float getBaseOffset()
	{
		// 20 scaled units when a status bar is present, otherwise 0.
		return (getMachine().getDisplayHelper().getStatusBarHeight() > 0 ? 20 * DataPack.DATA01.getProgress() : 0 * DataPack.DATA01.getProgress());
	}
}
