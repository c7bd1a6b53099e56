/*
 * Supplies a String label for a given Android Context.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

interface LabelProvider {

	public String getLabel(Context context);

}
