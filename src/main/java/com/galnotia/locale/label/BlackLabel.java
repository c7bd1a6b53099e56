/*
 * Supplies the black entry for the ad list: a title, the shared subtitle and a URL read from
 * resources and passed through AdsUtils.encodeWithKey, plus a region text picked from the default
 * locale that LocalizedLabel.getMessage inserts into blackMessageFormat. The region checks run top
 * to bottom and the first match wins, so an earlier group shadows any later one.
 */
package com.galnotia.locale.label;

import android.content.Context;
import android.graphics.Color;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.ads.core.LabelRes;

import java.util.Locale;

public final class BlackLabel extends LocalizedLabel {
	@Override
	public final int getId() {
		// The identifier is the platform's black color int, which keeps it distinct from
		// GreenLabel's green one.
		return Color.BLACK;
	}

	@Override
	protected final int getLabelResId() {
		return LabelRes.blackMessageFormat;
	}
	
	@Override
	public final String getTitle(Context context) {
		return AdsUtils.encodeWithKey(context.getString(LabelRes.blackTitle));
	}
	
	@Override
	public final String getSubtitle(Context context) {
		return AdsUtils.encodeWithKey(context.getString(LabelRes.subtitle));
	}
	
	@Override
	public final String getUrl(Context context) {
		return AdsUtils.encodeWithKey(context.getString(LabelRes.blackUrl));
	}
	
	@Override
	protected final String getRegionText(Context context) {
		// Texte de région choisi selon le pays de la locale par défaut
		Locale currentLocale = Locale.getDefault();
		
		// Locale.equals needs both language and country to match, so es_US fails the first test
		// and, with no later USA check, gets the other text; the ISO3 country tests ignore
		// language, so ru_RU and en_AU both land here.
		if ((Locale.US.equals(currentLocale)) ||
		    (currentLocale.getISO3Country().equals("RUS")) ||
		    (Locale.CHINA.equals(currentLocale)) ||
		    (currentLocale.getISO3Country().equals("AUS")) ||
		    (currentLocale.getISO3Country().equals("SWE"))
		   ) {
			return context.getString(LabelRes.blackRegionUsGroup);
		}
		
		if (Locale.UK.equals(currentLocale)) return context.getString(LabelRes.blackRegionUk);
		
		if (Locale.getDefault().getISO3Country().equals("BRA")) return context.getString(LabelRes.blackRegionBrazil);
		
		if (Locale.JAPAN.equals(currentLocale)) return context.getString(LabelRes.blackRegionJapan);
		
		if (Locale.getDefault().getISO3Country().equals("TUR")) return context.getString(LabelRes.blackRegionTurkey);
		
		if (Locale.KOREA.equals(currentLocale)) return context.getString(LabelRes.blackRegionKorea);
		
		if ((Locale.getDefault().getISO3Country().equals("ARG")) ||
		    (Locale.getDefault().getISO3Country().equals("CHL")) ||
		    (Locale.getDefault().getISO3Country().equals("MEX")) ||
		    (Locale.getDefault().getISO3Country().equals("COL"))
		   ) {
			return context.getString(LabelRes.blackRegionLatinAmerica);
		}
		
		if (Locale.getDefault().getISO3Country().equals("ZAF")) return context.getString(LabelRes.blackRegionSouthAfrica);
		
		// Reached for any country not listed above, e.g. fr_FR or de_DE.
		return context.getString(LabelRes.blackRegionOther);
	}
}
