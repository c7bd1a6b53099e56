/*
 * Implemented by a host activity to supply the AdItems shown by RateUsView.
 */
package com.galnotia.ads.view;

public interface AdContainer {
  
  public abstract AdItem[] getAdItems();  
  
}
