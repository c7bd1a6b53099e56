/*
 * Single-method source of an Android Location.
 */
package com.galnotia.ads.provider;

import android.location.Location;

public interface LocationProvider {
  
  public abstract Location getLocation();
  
}
