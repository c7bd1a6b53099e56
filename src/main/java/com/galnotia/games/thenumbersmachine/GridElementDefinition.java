/*
 * Three SceneMarker settings for grid elements that differ only in the PackLayer each one wraps.
 * Every constant is interactive and not toggleable, has no sound and no text ids, uses the
 * NullStateSelector instance as its sprite source, and finds neighbours through
 * WidgetUtils.findNearestNeighbour. The wrapped layer is returned as the text style and also
 * selects the font.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.prefs.store.PreferenceKey;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;

enum GridElementDefinition implements SceneMarker {
	LEVEL_GRID_ELEMENT_DEFINITION(ImageAsset.LEVEL_BOX),
	LEADERBOARD_GRID_ELEMENT_DEFINITION(SpriteAsset.PHOTO_PLAYER),
	MISSION_GRID_ELEMENT_DEFINITION(ImageAsset.MISSION_ORDER);

	private final PackLayer layer;

	private GridElementDefinition(PackLayer layer) {
		this.layer = layer;
	}

	@Override
	public WidgetButton findNeighbour(WidgetButton[] list, WidgetButton current, Direction direction) {
		// The helper takes its arguments in the order direction, list, current.
		return WidgetUtils.findNearestNeighbour(direction, list, current);
	}

	@Override
	public boolean isToggleable() {
		return false;
	}

	@Override
	public boolean isInteractive() {
		return true;
	}

	@Override
	public PackLayer getTextStyle() {
		return this.layer;
	}

	@Override
	public PackSpec getFont() {
		// Chosen by the layer's runtime type. A SpriteAsset such as PHOTO_PLAYER gives
		// DataPack.DATA01, an ImageAsset such as LEVEL_BOX or MISSION_ORDER gives DATA02, and any
		// other layer gives null.
		return this.layer instanceof SpriteAsset ? DataPack.DATA01 : (this.layer instanceof ImageAsset ? DataPack.DATA02 : null);
	}

	@Override
	public StateMatcher getSpriteSource() {
		return NullStateSelector.getInstance();
	}

	@Override
	public PreferenceKey getSound() {
		return null;
	}

	@Override
	public int[] getTextIds() {
		return null;
	}
}
