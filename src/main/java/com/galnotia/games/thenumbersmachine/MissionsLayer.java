/*
 * Paged scene listing quests loaded from Google Play Games. When sceneInfo.hasMusic() is true,
 * entering starts an asynchronous Games.Quests.load whose callback, onResult, stores the
 * QuestBuffer and redraws the current page and the navigation buttons. Until then getItemCount is
 * zero and navigation is hidden. Leaving closes and drops the buffer, so the next entry loads the
 * quests again. Page sprites are MissionGridTile instances built by createPageSprites and
 * createPageSprite.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.Quests;

final class MissionsLayer extends PagedScene implements ResultCallback {
	/**
	 * Slots offered to the navigation bar; getSlots filters them through
	 * NavigationBarButton.filterFacebook before they are used.
	 */
	static final NavigationBarButton[] navigationButtons = new NavigationBarButton[]{
		NavigationBarButton.NAVIGATION_BAR_PREVIOUS,
		NavigationBarButton.NAVIGATION_BAR_NEXT,
		NavigationBarButton.NAVIGATION_BAR_HOME};
	
	/**
	 * Cleared on the first onEnterScene, so MISSION_ORDER is requested only once per instance.
	 */
	private boolean firstLoad = true;
	/**
	 * Null until onResult succeeds, and null again after onLeaveScene closes it; getItemCount,
	 * isNavigationHidden and showPage all key off this.
	 */
	private QuestBuffer quests;
	
	MissionsLayer(GameResources mainGameScene, LayerType layerType,SceneChangeListener listener) {
		super(mainGameScene, layerType,null);
	}

	@Override
	protected final ButtonSpec getNavigationKey() {
		return GridElementDefinition.MISSION_GRID_ELEMENT_DEFINITION;
	}

	@Override
	protected final void onEnterScene(SceneItem sceneInfo) {
		if (this.firstLoad) {
			this.firstLoad = false;
			// preload image
			((GameResources)super.getParentScene()).getDataTwo().loadElement(ImageAsset.MISSION_ORDER);
		}
		if (sceneInfo.hasMusic()) {
			// Charger les quêtes depuis Google Play Games
			int[] VALID_QUEST_STATES = {2,101,3,};
			// The array, the count 1 and false go straight to the load call; the result arrives
			// later in onResult, registered through setResultCallback(this).
			Games.Quests.load(getMachine().getGoogleApiClient(), VALID_QUEST_STATES, 1, false).setResultCallback(this);
			
			// The superclass entry runs only in this branch, so a scene without music skips it.
			super.onEnterScene(sceneInfo);
		}
	}
	
	@Override
	public final boolean a(Object item) {
		return item instanceof MissionGridTile;
	}

	@Override
	protected final void onLeaveScene(WidgetButton button) {
		// Nothing is done
	}

	@Override
	protected final void onLeaveScene(SceneItem sceneInfo) {
		// With a null sceneInfo or no music flag, the buffer and the tile assets are left as they
		// are.
		if (sceneInfo != null && sceneInfo.hasMusic()) {
			if (this.quests != null) {
				// Closing releases the buffer's data; nulling it makes getItemCount report zero
				// and hides navigation.
				this.quests.close();
				this.quests = null;
			}
			// unloadTexture
			for (int i=0, n = getPageSprites().length; i<n; i++) {
				// releaseAssets is static and is called once for each page sprite.
				MissionGridTile.releaseAssets();
			}
		}
	}

	@Override
	protected final org.andengine.c.e.c[] createPageSprites(int size) {
		return new MissionGridTile[size];
	}

	@Override
	protected final org.andengine.c.e.c createPageSprite(int pos) {
		return new MissionGridTile(this);
	}

	@Override
	protected final boolean isNavigationHidden() {
		// Masquer la navigation s'il n'y a aucune mission
		return this.quests==null;
	}

	@Override
	protected final int getItemCount() {
		// Nombre de quêtes chargées
		return quests==null?0:quests.getCount();
	}

	@Override
	final void showPage(int pageNumber) {
		// The requested number is first normalised by resolvePage, and touch areas are
		// unregistered before the page content is refreshed.
		this.setPage(this.resolvePage(pageNumber,1));
		((GameResources)this.getParentScene()).unregisterTouchAreas(this);
		// Item indexes are 1-based here: the buffer is read at idx-1, and an idx past getCount
		// takes the branch with no buffer read. With 5 quests, a first index of 4 and three tiles,
		// idx runs 4, 5, 6, so entries 3 and 4 are read and 6 falls in the first branch.
		int idx = this.getFirstItemIndex(this.getPage());
		if (quests!=null && getPageSprites()!=null) {
			for (int i=0, n = getPageSprites().length; i<n; i++) {
				if (idx>quests.getCount()) {
					MissionGridTile.preloadAssets();
				} else {
					quests.get(idx-1);
					MissionGridTile.preloadAssets();
				}
				idx = idx + 1;
			}
		}
	}

	@Override
	final float getBaseOffset() {
		return 0.0F;
	}

	@Override
	final NavigationBarButton[] getSlots() {
		return NavigationBarButton.filterFacebook(getMachine(),navigationButtons);
	}

	@Override
	final String getTitle() {
		return getMachine().getString(R.string.label_missions);
	}

	@Override
	public final void onResult(Result result) {
		Quests.LoadQuestsResult r = (Quests.LoadQuestsResult) result;
		// On failure nothing changes: the buffer stays null unless an earlier load succeeded and
		// has not been closed.
		if (r.getStatus().isSuccess()) {
			this.quests = r.getQuests();
			// Rafraichir affichage
			this.showPage(this.getPage());
			this.updateNavigationButtons();
		}
	}

	@Override
	final String getSubtitle() {
		return null;
	}

	@Override
	final int getColumnCount() {
		// The column count is the number of characters in the title; a title of 8 characters gives
		// 8.
		return this.getTitle().length();
	}

	@Override
	final int getRowCount() {
		return 0;
	}

	@Override
	final int getSpacing() {
		return 0;
	}
}
