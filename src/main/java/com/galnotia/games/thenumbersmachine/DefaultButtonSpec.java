/*
 * Shared button rules: neighbour lookup goes to WidgetUtils.findNearestNeighbour, buttons are
 * interactive but not toggleable, and the text style, font and state matcher come from fixed game
 * assets.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.prefs.store.PreferenceKey;

/**
 * Règles par défaut des boutons.
 *
 */
final class DefaultButtonSpec implements SceneMarker {

	/**
	 * Single shared instance; the private constructor prevents other instances from being made
	 * outside the class.
	 */
	static final DefaultButtonSpec INSTANCE = new DefaultButtonSpec();

	private DefaultButtonSpec () {}

	@Override
	public final WidgetButton findNeighbour(final WidgetButton[] group, final WidgetButton selected, final Direction direction) {
		return WidgetUtils.findNearestNeighbour(direction, group, selected);
	}

	@Override
	public final boolean isToggleable() {
		return false;
	}

	@Override
	public final boolean isInteractive() {
		return true;
	}

	@Override
	public final PackLayer getTextStyle() {
		return SpriteAsset.BUTTON;
	}

	@Override
	public final PackSpec getFont() {
		return DataPack.DATA01;
	}

	@Override
	public final StateMatcher getSpriteSource() {
		return StateHandlerFactory.getInstance();
	}

	/**
	 * No sound key is defined, so callers receive null.
	 */
	@Override
	public final PreferenceKey getSound() {
		//undefined
		return null;
	}

	/**
	 * This spec supplies no text ids; callers receive null.
	 */
	@Override
	public final int[] getTextIds() {
		return null;
	}
}
