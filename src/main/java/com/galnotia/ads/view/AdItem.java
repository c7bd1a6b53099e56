/*
 * An entry the rate view can show instead of its defaults; getId is also used as its fill color.
 */
package com.galnotia.ads.view;

import android.content.Context;

public interface AdItem {
  
  public abstract int getId();
    
  public abstract String getTitle(final Context context);
  public abstract String getMessage(final Context context);
  public abstract String getSubtitle(final Context context);
  
  public abstract String getUrl(final Context context);
  
}
