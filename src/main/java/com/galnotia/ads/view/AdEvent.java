/*
 * Tracking events for the banner lifecycle, each tied to the string resource that names it. As an
 * ActionProvider, every constant reports the adEventCategory string as label and its own string as
 * summary, both run through AdsUtils.encodeWithKey, and an empty value. fromErrorCode maps a load
 * failure code to its event.
 */
package com.galnotia.ads.view;

import android.content.Context;

import com.galnotia.ads.core.AdsStringIds;
import com.galnotia.ads.core.AdsUtils;
import com.galnotia.social.action.ActionProvider;
import com.google.android.gms.ads.AdRequest;

public enum AdEvent implements ActionProvider {
  
  ADMOB_DISMISS_SCREEN_TRACK_EVENT(AdsStringIds.dismissScreenEvent),
  ADMOB_LEAVE_APPLICATION_TRACK_EVENT(AdsStringIds.leaveApplicationEvent),
  ADMOB_PRESENT_SCREEN_TRACK_EVENT(AdsStringIds.presentScreenEvent),
  ADMOB_RECEIVE_ADVERTISING_TRACK_EVENT(AdsStringIds.receiveAdEvent),
  ADMOB_INVALID_REQUEST_ERROR_TRACK_EVENT(AdsStringIds.invalidRequestEvent),
  ADMOB_NO_FILL_ERROR_TRACK_EVENT(AdsStringIds.noFillEvent),
  ADMOB_NETWORK_ERROR_TRACK_EVENT(AdsStringIds.networkErrorEvent),
  ADMOB_INTERNAL_ERROR_TRACK_EVENT(AdsStringIds.internalErrorEvent),
  ADMOB_ADBLOCK_BLOCKED_ERROR_TRACK_EVENT(AdsStringIds.adblockBlockedEvent);
  
  /**
   * String resource id resolved in getSummary.
   */
  private final int code;
  
  private AdEvent(final int errorCode) {
    this.code = errorCode;
  }
  
  @Override
  public final String getLabel(final Context context) {
    // Same for every constant; null if encodeWithKey fails.
    final String prefix = context.getString(AdsStringIds.adEventCategory);
    return AdsUtils.encodeWithKey(prefix);
  }
  
  @Override
  public final String getSummary(final Context context) {
    return AdsUtils.encodeWithKey(context.getString(code));
  }
  
  @Override
  public final String getValue(final Context context) {
    return "";
  }
  
  /**
   * Maps the network, internal and invalid-request codes to their events. Every other code,
   * including ERROR_CODE_NO_FILL, becomes the no-fill event. The adblock event never comes from
   * here; AdViewListener picks it itself.
   */
  public static AdEvent fromErrorCode(final int errorCode) {    
    if (AdRequest.ERROR_CODE_NETWORK_ERROR == errorCode) {
      return ADMOB_NETWORK_ERROR_TRACK_EVENT;
    } else if (AdRequest.ERROR_CODE_INTERNAL_ERROR == errorCode) {
      return ADMOB_INTERNAL_ERROR_TRACK_EVENT;
    } else if (AdRequest.ERROR_CODE_INVALID_REQUEST == errorCode) {
      return ADMOB_INVALID_REQUEST_ERROR_TRACK_EVENT;
    } else {
      return ADMOB_NO_FILL_ERROR_TRACK_EVENT;
    }
  }
  
}
