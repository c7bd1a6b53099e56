package com.galnotia.games.thenumbersmachine;

import android.content.Context;

/**
 * Sizes where a value from -1 to -5 chooses a machine measurement and any other value is scaled by
 * the DATA01 progress factor.
 */
abstract class SizeSpec {
	private  float width = -1;
	private  float height;

	abstract String getText(Context context);

	abstract ButtonKind getIcon();

	abstract Mood getSource();

	SizeSpec() {
		this(-1, -1);
	}

	/**
	 * w is not stored, so width stays -1 and computeWidth always uses the -1 measurement.
	 */
	SizeSpec(float w, float h) {
		height = h;
	}

	final float computeWidth(TutorialScene manager) {
		return width == -1 ? manager.getGameManager().getMachine().measureWidth(manager) : width == -2 ? manager.getGameManager().getMachine().measureWidth(1.0f) : width == -3 ? manager.getGameManager().getMachine().measureWidth(manager, 1.0f) : width == -4 ? manager.getGameManager().getMachine().measureMinWidth(manager) : width == -5 ? manager.getGameManager().getMachine().measureMaxWidth(manager) : width * DataPack.DATA01.getProgress();
	}
	final float computeHeight(TutorialScene manager) {
		return height == -1 ? manager.getGameManager().getMachine().measureHeight(manager) : height == -2 ? manager.getGameManager().getMachine().measureHeight(2.0f) : height == -3 ? manager.getGameManager().getMachine().measureHeight(manager, 1.0f) : height == -4 ? manager.getGameManager().getMachine().measureMinHeight(manager) : height == -5 ? manager.getGameManager().getMachine().measureMaxHeight(manager) : height * DataPack.DATA01.getProgress();
	}

	abstract int getSpanCount();

	abstract int getRows();
}
