/*
 * Paged scene that lists Google Play Games achievements. Entering a scene that has music starts an
 * asynchronous load with this class as the callback. onResult stores the buffer, sums the points
 * of unlocked achievements, fills the page sprites and refreshes the navigation and texts. Leaving
 * such a scene closes the buffer and releases each sprite's graphics. The navigation buttons
 * either open the Play Games achievements screen or share a summary with a screenshot, and item
 * clicks are posted to the update thread as an AchievementClickTask.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.NullButtonSpec;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

final class AchievementsScreen extends PagedScene implements ResultCallback {
	/**
	 * Buffer from the last successful load. It is null before onResult and after onLeaveScene
	 * closes it, and that nullness drives isNavigationHidden, getItemCount and getSubtitle.
	 */
	private AchievementBuffer achievements;
	/**
	 * Sum of getPoints over the unlocked achievements. getSubtitle passes it through
	 * MachineAchievement.toIndex before showing it.
	 */
	private int completionPercent;
	/**
	 * Ensures the reset in onEnterScene is considered only on the first entry of this instance.
	 */
	private boolean initialized = false;

	private static final NavigationBarButton[] NAVIGATION_BUTTONS = {NavigationBarButton.NAVIGATION_BAR_PREVIOUS,
			NavigationBarButton.NAVIGATION_BAR_NEXT, NavigationBarButton.NAVIGATION_BAR_HOME, NavigationBarButton.NAVIGATION_BAR_SHARE };

	/**
	 * The callback argument is not used; null is passed to the base class instead.
	 */
	AchievementsScreen(final GameResources parentScene, final LayerType layer, final SceneChangeListener callback) {
		super(parentScene, layer, null);
	}

	@Override
	protected final ButtonSpec getNavigationKey() {
		return NullButtonSpec.getInstance();
	}

	/**
	 * Calls reset and then resetAll on the achievement manager, and returns the parent scene to
	 * the main layer.
	 */
	final void getItemsPerPage() {
		getMachine().getAchievementManager().reset();
		getMachine().getAchievementManager().resetAll();
		((GameResources) getParentScene()).switchToChild(LayerType.MAIN_LAYER);
	}

	@Override
	public final void onClick(final WidgetButton button, final float localX, final float localY, final boolean finish) {
		// The base click handling runs before the checks below.
		super.onClick(button, localX, localY, finish);
		if (button.getSpec() == NavigationBarButton.NAVIGATION_BAR_GOOGLE_PLUS) {
			// The achievements screen needs a signed-in client; without one an error tutorial is
			// shown instead.
			if (getMachine().isSignedIn()) {
				getMachine().startActivityForResult(Games.Achievements.getAchievementsIntent(getMachine().getGoogleApiClient()), 35004);
			} else {
				((GameResources) getParentScene()).forceTutorial(ErrorMessage.NO_CONNECTION_NO_ACHIEVEMENTS);
			}
		} else if (button.getSpec() == NavigationBarButton.NAVIGATION_BAR_SHARE) {
			final ShareType type = ShareType.SHARE_ACHIEVEMENTS;
			// Sharing needs loaded data, so a null or empty buffer shows an error instead.
			if (achievements == null || achievements.getCount() == 0) {
				((GameResources) getParentScene()).forceTutorial(ErrorMessage.NO_INFORMATION_TO_SHARE);
			} else {
				// The builder collects the achievement summary followed by the share body with the
				// website URL. Its text goes to ScreenshotCapture together with the title and the
				// screenshot file name.
				final StringBuilder builder = new StringBuilder();
				GameUtils.appendAchievementSummary(getMachine(), builder, achievements);
				AdsUtils.appendShareBody(getMachine(), builder, getMachine().getString(R.string.url_the_numbers_machine_website),
						getMachine().getString(R.string.variable_name_share));
				final String title = getMachine().getString(R.string.label_my_achievements_for_the_game_variable1, getMachine().getString(R.string.app_name));
				new ScreenshotCapture(getMachine(), getMachine().getString(R.string.file_name_screenshot_achievements), title, builder.toString(), type);
			}
		}
	}

	@Override
	protected final void onEnterScene(SceneItem scene) {
		// Only scenes with music trigger a load.
		if (!scene.hasMusic()) {
			return;
		}
		if (!initialized) {
			initialized = true;
			// On the first entry only, the manager is reset if the API client is still connecting.
			if (getMachine().getGoogleApiClient().isConnecting()) {
				getItemsPerPage();
			}
		}
		// Passing false as forceReload allows cached data. The result arrives later in onResult.
		Games.Achievements.load(getMachine().getGoogleApiClient(), false).setResultCallback(this);
		super.onEnterScene(scene);
	}

	@Override
	public final boolean a(Object object) {
		return object instanceof HiddenAchievementItem;
	}

	@Override
	protected final void onLeaveScene(WidgetButton button) {
		HiddenAchievementItem item = (HiddenAchievementItem) button;
		// showPage gives slots past the end a null achievement, so clicks on empty slots do
		// nothing.
		if (item.getAchievement() != null) {
			getMachine().runOnUpdateThread(new AchievementClickTask(this, item));
		}
	}

	@Override
	protected final void onLeaveScene(SceneItem scene) {
		// Mirrors the music check in onEnterScene, so only scenes that started a load free its
		// data.
		if (scene == null || !scene.hasMusic()) {
			return;
		}
		if (achievements != null) {
			// The buffer is closed before its reference is dropped; the next entry loads a new
			// one.
			achievements.close();
			achievements = null;
		}
		completionPercent = 0;
		// The cast holds because createPageSprites allocates a HiddenAchievementItem array.
		HiddenAchievementItem[] items = (HiddenAchievementItem[]) getPageSprites();
		int count = items.length;
		for (int i = 0; i < count; i++) {
			items[i].releaseGraphics();
		}
	}

	@Override
	protected final org.andengine.c.e.c[] createPageSprites(int itemsPerPage) {
		return new HiddenAchievementItem[itemsPerPage];
	}

	@Override
	protected final org.andengine.c.e.c createPageSprite(int index) {
		return new HiddenAchievementItem(this);
	}

	@Override
	final void showPage(int page) {
		setPage(resolvePage(page, 1));
		((GameResources) getParentScene()).unregisterTouchAreas((org.andengine.c.d.e) this);
		// positions are 1-based
		int position = getFirstItemIndex(getPage());
		// Without data or sprites the page number is still updated but no items are filled.
		if (achievements == null || getPageSprites() == null) {
			return;
		}
		for (HiddenAchievementItem item : (HiddenAchievementItem[]) getPageSprites()) {
			// Example: with 12 achievements and a first position of 11 on a five-item page,
			// positions 11 and 12 get buffer entries 10 and 11, and the remaining three sprites
			// are cleared.
			if (position > achievements.getCount()) {
				item.updateAchievement((Achievement) null);
			} else {
				item.updateAchievement(achievements.get(position - 1));
			}
			position++;
		}
	}

	@Override
	final float getBaseOffset() {
		// Both branches multiply by 0.0f, so the offset is 0 on tablets and phones alike.
		return ToggleValue.isTablet(getMachine()) ? DataPack.DATA01.getProgress() * 0.0f : DataPack.DATA01.getProgress() * 0.0f;
	}

	@Override
	final NavigationBarButton[] getSlots() {
		return NavigationBarButton.filterFacebook(getMachine(), NAVIGATION_BUTTONS);
	}

	@Override
	final String getTitle() {
		return getMachine().getString(R.string.label_achievements);
	}

	@Override
	public final void onResult(Result result) {
		// The cast relies on this callback being registered only for the load in onEnterScene.
		Achievements.LoadAchievementsResult loadResult = (Achievements.LoadAchievementsResult) result;
		// A failed load leaves the previous buffer and percentage as they were.
		if (!loadResult.getStatus().isSuccess()) {
			return;
		}
		// Reset before summing so that repeated results do not add up.
		completionPercent = 0;
		achievements = loadResult.getAchievements();
		if (achievements != null) {
			// sum the points of every unlocked achievement
			for (Achievement achievement : this.achievements) {
				if (achievement.getState() == Achievement.STATE_UNLOCKED) {
					// Example: two unlocked achievements worth 10 and 15 points give 25.
					completionPercent += MachineAchievement.find(getMachine(), achievement.getAchievementId()).getPoints();
				}
			}
		}
		// Redraws the current page with the new buffer before the navigation buttons are updated.
		showPage(getPage());
		updateNavigationButtons();
		// The navigation bar texts (the completion percent) are refreshed only after the page and
		// navigation reflect the new data.
		if (getEffectPool() != null) {
			getEffectPool().refreshTexts();
		}
	}

	@Override
	final String getSubtitle() {
		// Empty while nothing is loaded; otherwise the toIndex value followed by "%".
		return achievements == null ? "" : new StringBuilder(String.valueOf(MachineAchievement.toIndex(completionPercent))).append("%")
				.toString();
	}

	@Override
	final int getColumnCount() {
		// The column count equals the character length of the achievements label.
		return getMachine().getString(R.string.label_achievements).length();
	}

	@Override
	final int getRowCount() {
		return 5;
	}

	@Override
	final int getSpacing() {
		return 5;
	}

	@Override
	protected final boolean isNavigationHidden() {
		// Navigation stays hidden until the first successful load.
		return achievements == null;
	}

	@Override
	protected final int getItemCount() {
		return achievements == null ? 0 : achievements.getCount();
	}
}
