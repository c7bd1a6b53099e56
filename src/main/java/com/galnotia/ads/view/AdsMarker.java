package com.galnotia.ads.view;

/**
 * Identifies an ads view
 */
public interface AdsMarker {
  
}
