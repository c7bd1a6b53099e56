/*
 * Gathers as constants the string resource ids that the ads, rating and sharing code looks up:
 * link prefixes and entry formats, count and duration formats, ad event names, an adblock probe
 * and the rate screen texts. Only ids are held here, and several names point at one resource, so
 * editing that resource changes every name built on it.
 */
package com.galnotia.ads.core;

import com.galnotia.games.thenumbersmachine.R;

/**
 * String resource ids of the ads, rate and share texts. The obfuscated ones are decoded by
 * AdsUtils.encodeWithKey.
 */
public final class AdsStringIds {
  
  public static final int rateLinkPrefix = R.string.url_google_play_app_details;
  /**
   * Same resource as rateLinkPrefix, so rate and share links begin alike.
   */
  public static final int shareLinkPrefix = R.string.url_google_play_app_details;
  public static final int shareEntryFormat = R.string.label_variable1__variable2;
  /**
   * Points at a format resource; rateEntryArgument below points at the trademark text.
   */
  public static final int rateEntryFormat = R.string.label_android_app_on_variable1;
  public static final int rateEntryArgument = R.string.trademark_google_play;
  public static final int sourceEntryTitle = R.string.label_source;
  public static final int countFormat = R.string.constants_count_format;
  
  public static final int durationDaysFormat = R.string.constants_duration_days_format;
  public static final int durationHoursFormat = R.string.constants_duration_hours_format;
  public static final int durationMinutesFormat = R.string.constants_duration_minutes_format;
  public static final int durationSecondsFormat = R.string.constants_duration_seconds_format;
  public static final int defaultDeviceModel = R.string.label_unknown_device;
  
  public static final int adEventCategory = R.string.obfuscated_ad_event_category;
  public static final int dismissScreenEvent = R.string.obfuscated_ad_event_dismiss_screen;
  public static final int leaveApplicationEvent = R.string.obfuscated_ad_event_leave_application;
  public static final int presentScreenEvent = R.string.obfuscated_ad_event_present_screen;
  public static final int receiveAdEvent = R.string.obfuscated_ad_event_receive_ad;
  public static final int invalidRequestEvent = R.string.obfuscated_ad_event_invalid_request;
  public static final int noFillEvent = R.string.obfuscated_ad_event_no_fill;
  public static final int networkErrorEvent = R.string.obfuscated_ad_event_network_error;
  public static final int internalErrorEvent = R.string.obfuscated_ad_event_internal_error;
  public static final int adblockBlockedEvent = R.string.obfuscated_ad_event_adblock_blocked;
  public static final int adblockProbeUrl = R.string.obfuscated_adblock_probe_url;
  
  public static final int rateFailedValue = R.string.variable_name_rate_later;
  public static final int rateOpenedValue = R.string.variable_name_rate_opened;
  public static final int rateTrackValue = R.string.variable_name_rate_us;
  public static final int rateParamName = R.string.obfuscated_rate_param_name;
  public static final int rateTitle = R.string.label_write_a_review;
  public static final int rateSubtitle = R.string.obfuscated_rate_subtitle;
  public static final int rateUrlBase = R.string.obfuscated_rate_url_base;
  
}
