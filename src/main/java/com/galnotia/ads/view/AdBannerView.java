/*
 * Banner container that stacks a Google Mobile Ads AdView and, above it in FrameLayout order, a
 * RateUsView shown whenever no ad is displayed. The AdViewListener wired in the constructor hides
 * the rate view when an ad loads and shows it again when loading fails. The host Activity is this
 * view's context and may implement AdContainer to supply the items the rate view cycles through.
 * Subclasses supply gender and ad attributes, and pauseAd, resumeAd and destroyAd pass lifecycle
 * calls to the AdView.
 */
package com.galnotia.ads.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.crypto.CryptoUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.security.NoSuchAlgorithmException;

public abstract class AdBannerView extends FrameLayout implements AdsMarker {
  
  private final AdView adView;
  private RateUsView rateView;
  
  /**
   * Holds the MD5 hex of the constructor's unit id, not the id itself; only the AdView received
   * the plain id.
   */
  protected final String adUnitId;
  
  public AdBannerView(final Activity context, final AdSize adSize, final String adUnitId) {
    super(context);
    
    this.adView = new AdView(context);
    this.adView.setAdUnitId(adUnitId);
    this.adView.setAdSize(adSize);
    this.adView.setAdListener(new AdViewListener(this));
    
    addView(this.adView);
    
    this.adUnitId = encodeUnitId(adUnitId);
    
    // Added after the AdView, so it draws on top until onAdLoaded removes it. Its constructor
    // reads getAdItems through the host activity.
    showRateView();
  }
  
  protected abstract String getAdUnitKey();
  
  protected abstract String getAdType();
  
  protected abstract String getAdTitle();
  protected abstract String getAdSubtitle();
  
  /**
   * Return -1 to leave gender unset; any other value goes to AdRequest.Builder.setGender.
   */
  protected abstract int getGender();
  
  public final void pauseAd() {
    this.adView.pause();
  }
  
  public final void resumeAd() {
    this.adView.resume();
  }
  
  public final void destroyAd() {
    this.adView.destroy();
  }
  
  /**
   * Returns null when the host does not implement AdContainer; RateUsView then shows its default
   * content.
   */
  public final AdItem[] getAdItems() {
    if (getHostActivity() instanceof AdContainer) {
      final AdContainer result = (AdContainer) getHostActivity();
      return result.getAdItems();      
    } else {
      return null;
    }
  }
  
  /**
   * The cast holds because the constructor only accepts an Activity as context.
   */
  final Activity getHostActivity() {
    return (Activity) getContext();
  }
  
  public final String getAdUnitId() {
    return this.adUnitId;
  }
  
  /**
   * Creates and adds a RateUsView only when none is attached, so repeated load failures never
   * stack views.
   */
  final void showRateView() {
    if (null == this.rateView) {
      this.rateView = new RateUsView(this);
      addView(this.rateView);
    }
  }
  
  /**
   * Drops the view; a later showRateView builds a fresh one that reads the ad items again.
   */
  final void hideRateView() {
    if (null != this.rateView) {
      removeView(this.rateView);
      this.rateView = null;
    }
  }
  
  /**
   * Builds a request with the subclass gender unless it is -1, then starts loading. Results arrive
   * through AdViewListener.
   */
  public final void loadAdRequest() {
    final AdRequest.Builder bld = new AdRequest.Builder();
    
    final Bundle extras = new Bundle();
    if (!extras.isEmpty()) {
      bld.addNetworkExtras(new AdMobExtras(extras));
    }
    
    if (-1 != getGender()) {
      bld.setGender(getGender());      
    }
    
    this.adView.loadAd(bld.build());
  }
  
  /**
   * If MD5 is unavailable, the exception is logged and the fixed string "UTF-8" is returned
   * instead.
   */
  private static String encodeUnitId(final String clearAdUnitId) {    
    try {
      return CryptoUtils.md5Hex(clearAdUnitId);
    } catch (final NoSuchAlgorithmException exc) {
      ExceptionLogger.logException(exc);
      return "UTF-8";
    }
  }
  
  /**
   * Moves the rate view to its next item; does nothing while no rate view is attached.
   */
  public final void refreshRateView() {
    final boolean isRateViewVisible = null != this.rateView;
    if (isRateViewVisible) {
      this.rateView.refresh();
    }
  }
  
}
