/*
 * Contract for a host that gives the ads code its Context, activity metadata, display names and
 * the PreferenceAccessor holding ad settings.
 */
package com.galnotia.ads.provider;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.galnotia.prefs.store.PreferenceAccessor;

public interface AdsActivity {
  
  public abstract Context getContext();
  
  public abstract ActivityInfo getActivityInfo() throws PackageManager.NameNotFoundException;
  public abstract String getAppName();
  public abstract String getPackageLabel();
  
  public abstract PreferenceAccessor getAdSettings();
  
}
