/*
 * Exposes the single constant layoutId, which is assigned once when the class is initialized.
 */
package com.galnotia.ads.core;

public final class AdsResourceIds {
  
  public static final int layoutId;
  
  static {
    layoutId = 2131427329;
  }
  
}
