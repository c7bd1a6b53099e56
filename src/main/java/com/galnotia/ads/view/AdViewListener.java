/*
 * Turns AdView callbacks into tracking events on the host activity when it implements TrackerSink,
 * and toggles the banner's rate view: hidden on load, shown on failure. For a network error with
 * an AdContainer host, it first reads one line from a probe URL. If that succeeds, the failure is
 * reported as the adblock event instead.
 */
package com.galnotia.ads.view;

import com.galnotia.ads.core.AdsStringIds;
import com.galnotia.ads.core.AdsUtils;
import com.galnotia.social.action.TrackerSink;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

final class AdViewListener extends AdListener {
  
  private final AdBannerView banner;
  
  AdViewListener(final AdBannerView banner) {
    super();
    
    this.banner = banner;
  }
  
  @Override
  public final void onAdClosed() {
    if (this.banner.getHostActivity() instanceof TrackerSink) {
      ((TrackerSink) this.banner.getHostActivity()).setProvider(AdEvent.ADMOB_DISMISS_SCREEN_TRACK_EVENT);
    }
  }

  @Override
  public final void onAdFailedToLoad(final int errorCode) {
    boolean isAdBlockActive = false;
    
    // The probe runs synchronously inside this callback.
    if ((AdRequest.ERROR_CODE_NETWORK_ERROR == errorCode) && (this.banner.getHostActivity() instanceof AdContainer)) {
      try {
        // A null from encodeWithKey makes new URL throw, which lands in the catch just like an
        // unreachable probe.
        final URL url = new URL(AdsUtils.encodeWithKey(this.banner.getHostActivity().getString(AdsStringIds.adblockProbeUrl)));
        final URLConnection connection = url.openConnection();
        new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
                    
        // Reached only after a line was read without an exception.
        isAdBlockActive = true;
      } catch (final Exception exc) {
        // probe unreachable: report the original error
      }
    }
    
    if (this.banner.getHostActivity() instanceof TrackerSink) {      
      if (isAdBlockActive) {
        ((TrackerSink) this.banner.getHostActivity()).setProvider(AdEvent.ADMOB_ADBLOCK_BLOCKED_ERROR_TRACK_EVENT);
      } else {
        ((TrackerSink) this.banner.getHostActivity()).setProvider(AdEvent.fromErrorCode(errorCode));
      }      
    }
    
    if (this.banner.getHostActivity() instanceof AdContainer) {
      this.banner.getHostActivity();
    }
    
    // Safe to repeat, because showRateView adds a view only when none exists.
    this.banner.showRateView();
  }

  @Override
  public final void onAdLeftApplication() {
    if (this.banner.getHostActivity() instanceof TrackerSink) {
      ((TrackerSink) this.banner.getHostActivity()).setProvider(AdEvent.ADMOB_LEAVE_APPLICATION_TRACK_EVENT);
    }
  }

  @Override
  public final void onAdLoaded() {
    if (this.banner.getHostActivity() instanceof TrackerSink) {
      ((TrackerSink) this.banner.getHostActivity()).setProvider(AdEvent.ADMOB_RECEIVE_ADVERTISING_TRACK_EVENT);
    }
    
    // Removes the fallback so the loaded ad is visible.
    this.banner.hideRateView();
  }

  @Override
  public final void onAdOpened() {
    if (this.banner.getHostActivity() instanceof TrackerSink) {
      ((TrackerSink) this.banner.getHostActivity()).setProvider(AdEvent.ADMOB_PRESENT_SCREEN_TRACK_EVENT);
    }
  }
  
}
