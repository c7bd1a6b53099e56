/*
 * Supplies the green entry in the same shape as BlackLabel but with green resources: an encoded
 * title, shared subtitle and URL, plus a region text chosen from the default locale.
 * LocalizedLabel.getMessage formats greenMessageFormat with that text. The checks run top to
 * bottom and the first match decides which string is returned.
 */
package com.galnotia.locale.label;

import android.content.Context;
import android.graphics.Color;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.ads.core.LabelRes;

import java.util.Locale;

public final class GreenLabel extends LocalizedLabel {
	@Override
	public final int getId() {
    	// The identifier is the platform's green color int, which keeps it distinct from
    	// BlackLabel's black one.
    	return Color.GREEN;
    }

	@Override
	protected final int getLabelResId() {
		return LabelRes.greenMessageFormat;
	}
	
	@Override
	public final String getTitle(Context context) {
		return AdsUtils.encodeWithKey(context.getString(LabelRes.greenTitle));
	}
	
	@Override
	public final String getSubtitle(Context context) {
		return AdsUtils.encodeWithKey(context.getString(LabelRes.subtitle));
	}
	
	@Override
	public final String getUrl(Context context) {
		return AdsUtils.encodeWithKey(context.getString(LabelRes.greenUrl));
	}

	@Override
	protected final String getRegionText(Context context) {
		// Texte de région choisi selon le pays de la locale par défaut
		Locale currentLocale = Locale.getDefault();
		
		if ((Locale.US.equals(currentLocale)) ||
		    (currentLocale.getISO3Country().equals("RUS")) ||
		    (Locale.CHINA.equals(currentLocale)) ||
		    (currentLocale.getISO3Country().equals("AUS")) ||
		    (currentLocale.getISO3Country().equals("SWE"))
		   ) {
			return context.getString(LabelRes.greenRegionUsGroup);
		}
		
		// Only an exact en_GB locale matches here; another language with a GB country, such as
		// cy_GB, falls through to greenRegionOther.
		if (Locale.UK.equals(currentLocale)) return context.getString(LabelRes.greenRegionUk);
		
		if (Locale.getDefault().getISO3Country().equals("BRA")) return context.getString(LabelRes.greenRegionBrazil);
		
		if (Locale.JAPAN.equals(currentLocale)) return context.getString(LabelRes.greenRegionJapan);
		
		if (Locale.getDefault().getISO3Country().equals("TUR")) return context.getString(LabelRes.greenRegionTurkey);
		
		if (Locale.KOREA.equals(currentLocale)) return context.getString(LabelRes.greenRegionKorea);
		
		// These four country codes match regardless of language, so es_MX and en_MX both give the
		// Latin America text.
		if ((Locale.getDefault().getISO3Country().equals("ARG")) ||
		    (Locale.getDefault().getISO3Country().equals("CHL")) ||
		    (Locale.getDefault().getISO3Country().equals("MEX")) ||
		    (Locale.getDefault().getISO3Country().equals("COL"))
		   ) {
			return context.getString(LabelRes.greenRegionLatinAmerica);
		}
		
		if (Locale.getDefault().getISO3Country().equals("ZAF")) return context.getString(LabelRes.greenRegionSouthAfrica);
		
		// Reached for every locale that no check above matched.
		return context.getString(LabelRes.greenRegionOther);
	}
}
