/*
 * Describes an item by its text, icon, source, span and rows, plus a size whose two values are
 * either codes for display-helper positions or plain units scaled by DATA01 progress. The
 * no-argument constructor gives -1 for both.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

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
	 * w and h are stored and used by computeWidth and computeHeight.
	 */
	SizeSpec(float w, float h) {
		width = w;
		height = h;
	}

	/**
	 * Codes: -1 centerX, -2 percentWidth(1.0f), -3 centerXWithOffset(manager, 1.0f), -4 leftX, -5
	 * rightX; any other value, including other negatives, is multiplied by progress, e.g. 40 with
	 * progress 1.5 gives 60.
	 */
	final float computeWidth(TutorialScene manager) {
		return width == -1 ? manager.getMachine().getDisplayHelper().centerX(manager) : width == -2 ? manager.getMachine().getDisplayHelper().percentWidth(1.0f) : width == -3 ? manager.getMachine().getDisplayHelper().centerXWithOffset(manager, 1.0f) : width == -4 ? manager.getMachine().getDisplayHelper().leftX(manager) : width == -5 ? manager.getMachine().getDisplayHelper().rightX(manager) : width * DataPack.DATA01.getProgress();
	}
	/**
	 * Same scheme for height: -1 centerY, -2 percentHeight(2.0f), -3 bottomY(manager, 1.0f), -4
	 * topY, -5 bottomYFromHeight; other values scale by progress.
	 */
	final float computeHeight(TutorialScene manager) {
		return height == -1 ? manager.getMachine().getDisplayHelper().centerY(manager) : height == -2 ? manager.getMachine().getDisplayHelper().percentHeight(2.0f) : height == -3 ? manager.getMachine().getDisplayHelper().bottomY(manager, 1.0f) : height == -4 ? manager.getMachine().getDisplayHelper().topY(manager) : height == -5 ? manager.getMachine().getDisplayHelper().bottomYFromHeight(manager) : height * DataPack.DATA01.getProgress();
	}

	abstract int getSpanCount();

	abstract int getRows();
}
