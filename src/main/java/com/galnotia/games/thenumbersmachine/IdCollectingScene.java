/*
 * Tooltip manager that computes one width value at construction, by running AdsUtils.maxTextWidth
 * over a set of text ids, and builds every tooltip as a ColorScheme from that value and a texture.
 * The texture comes only from setTexture and stays null until that call, so a tooltip created
 * earlier receives null.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.tooltip.TooltipManager;
import com.galnotia.games.library.tooltip.TooltipView;

import java.util.ArrayList;

import org.andengine.opengl.a.a_2;

final class IdCollectingScene extends TooltipManager {
	/**
	 * Result of AdsUtils.maxTextWidth. It is fixed after construction and passed as iconId to
	 * every ColorScheme.
	 */
	private final int boxId;
	private a_2 texture;

	IdCollectingScene(TheNumbersMachine activity) {
		super(activity);
		ArrayList<Integer> scoresArrayList = new ArrayList<>();
		LevelBadge[] levelBadges = LevelBadge.values();

		// Takes only the first id of each constant, in the order LevelBadge, ButtonType (label
		// ids), ObjectiveBadge, NavigationBarButton. An empty or null id array on any constant
		// throws here.
		for (LevelBadge levelBadge : levelBadges) {
			scoresArrayList.add(levelBadge.getTextIds()[0]);
		}

		ButtonType[] buttonTypes = ButtonType.values();

		for (ButtonType buttonType : buttonTypes) {
			scoresArrayList.add(buttonType.getLabelIds()[0]);
		}

		ObjectiveBadge[] objectiveBadges = ObjectiveBadge.values();

		for (ObjectiveBadge objectiveBadge : objectiveBadges) {
			scoresArrayList.add(objectiveBadge.getTextIds()[0]);
		}

		NavigationBarButton[] navigationBarButtons = NavigationBarButton.values();

		for (NavigationBarButton navigationBarButton : navigationBarButtons) {
			scoresArrayList.add(navigationBarButton.getTextIds()[0]);
		}

		// Unboxes the collected ids into the int array that the helper takes.
		int[] textIds = new int[scoresArrayList.size()];
		int index = 0;

		for (int scoreId : scoresArrayList) {
			textIds[index++] = scoreId;
		}

		this.boxId = AdsUtils.maxTextWidth(activity, textIds);
	}

	@Override
	protected final TooltipView createTooltip(AbstractGalnotiaGameActivity activity) {
		// The activity must be a TheNumbersMachine, or the cast throws ClassCastException.
		return new ColorScheme((TheNumbersMachine) activity, this.texture, this.boxId);
	}

	final void setTexture(a_2 texture) {
		this.texture = texture;
	}
}
