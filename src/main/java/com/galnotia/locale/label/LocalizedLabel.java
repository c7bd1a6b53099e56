/*
 * Builds an ad item's message by formatting the subclass's string resource with the subclass's
 * region text as its argument.
 */
package com.galnotia.locale.label;

import android.content.Context;

import com.galnotia.ads.view.AdItem;

public abstract class LocalizedLabel implements AdItem {
	protected abstract int getLabelResId();
	protected abstract String getRegionText(Context context);
	
	@Override
	public final String getMessage(Context context) {
		return context.getString(getLabelResId(), getRegionText(context));
	}
}
