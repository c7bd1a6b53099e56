/*
 * Describes a grid layout with its sized items, scale, title, subtitle and show mode.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

interface Config extends LabelProvider {

	int getColumns();

	int getRows();

	int getTitleResId(final Context context);

	SizeSpec[] getItems();

	float getScale();

	String getSubtitle(Context context);

	ShowMode getLayout();
}
