/*
 * Holds the string resource ids of two labels, green and black: a message format, a title and a
 * url for each, one subtitle that both use, and nine region names per label.
 */
package com.galnotia.ads.core;

import com.galnotia.games.thenumbersmachine.R;

/**
 * String resource ids of the green and black labels. Titles, subtitle and urls are decoded by
 * AdsUtils.encodeWithKey; both labels share the region texts.
 */
public final class LabelRes {
  
  public static final int greenMessageFormat = R.string.label_green_label_variable1;
  public static final int blackMessageFormat = R.string.label_black_label_variable1;
  /**
   * Titles and urls point at separate resources for each label, while subtitle serves both.
   */
  public static final int greenTitle = R.string.obfuscated_green_label_title;
  public static final int blackTitle = R.string.obfuscated_black_label_title;
  public static final int subtitle = R.string.obfuscated_label_subtitle;
  public static final int greenUrl = R.string.obfuscated_green_label_url;
  public static final int blackUrl = R.string.obfuscated_black_label_url;
  
  /**
   * The nine green region ids and the nine black ones below point at the very same resources,
   * pairwise; a region text edited once changes both labels, and giving one label a text of its
   * own needs a new resource here, not an edit of the shared one.
   */
  public static final int greenRegionUsGroup = R.string.label_united_states_russia_china_australia_and_sweden;
  public static final int greenRegionUk = R.string.label_united_kingdom;
  public static final int greenRegionBrazil = R.string.label_brazil;
  public static final int greenRegionJapan = R.string.label_japan;
  public static final int greenRegionTurkey = R.string.label_turkey;
  public static final int greenRegionKorea = R.string.label_korea;
  public static final int greenRegionLatinAmerica = R.string.label_latin_america;
  public static final int greenRegionSouthAfrica = R.string.label_south_africa;
  public static final int greenRegionOther = R.string.label_other_countries;
  
  public static final int blackRegionUsGroup = R.string.label_united_states_russia_china_australia_and_sweden;
  public static final int blackRegionUk = R.string.label_united_kingdom;
  public static final int blackRegionBrazil = R.string.label_brazil;
  public static final int blackRegionJapan = R.string.label_japan;
  public static final int blackRegionTurkey = R.string.label_turkey;
  public static final int blackRegionKorea = R.string.label_korea;
  public static final int blackRegionLatinAmerica = R.string.label_latin_america;
  public static final int blackRegionSouthAfrica = R.string.label_south_africa;
  public static final int blackRegionOther = R.string.label_other_countries;
  
}
