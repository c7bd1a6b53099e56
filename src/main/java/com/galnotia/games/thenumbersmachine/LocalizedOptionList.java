/*
 * Supplies Config defaults for option lists whose subtitle comes from a string resource picked by
 * the subclass, plus static helpers that choose offsets from a boolean setting read through
 * CurrentYear. The column count equals the number of items returned by getItems.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

abstract class LocalizedOptionList implements Config {

	static float getDefaultOffset(TheNumbersMachine machine) {
		// The setting is read, but both cases use the same offset.
		if (CurrentYear.readBooleanConfig(machine)) {}
		return -5.0f;
	}
	/**
	 * Returns the character count of the longest item text in the context's locale, or 0 when
	 * there are no items.
	 */
	static int measureMaxLabelLength(Config values, Context context) {
		SizeSpec[] options = values.getItems();
		int itemLength = 0;
		for (SizeSpec adjustmentOption : options) {
			int length = (adjustmentOption.getText(context).length());
			if (length > itemLength) {itemLength = length;}
		}
		return itemLength;
	}
	/**
	 * Setting true gives -4, false gives -5.
	 */
	static float getOffsetWhenOn(TheNumbersMachine machine) {
		return CurrentYear.readBooleanConfig(machine) ? -4.0f : -5.0f;
	}

	/**
	 * Setting true gives -5, false gives -1.
	 */
	static float getOffsetWhenOff(TheNumbersMachine machine) {
		return CurrentYear.readBooleanConfig(machine) ? -5.0f : -1.0f;
	}

	protected abstract int getLabelResourceId();

	@Override
	public String getSubtitle(Context c) {
		return c.getString(getLabelResourceId());
	}

	@Override
	public final int getColumns() {
		return getItems().length;
	}

	@Override
	public final int getTitleResId(Context c) {
		return measureMaxLabelLength(this, c);
	}

	@Override
	public float getScale() {
		return 0;
	}

}
