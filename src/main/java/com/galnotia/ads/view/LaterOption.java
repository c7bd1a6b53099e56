/*
 * TrackedItem reported when opening the rate link fails. Label and summary come from the owner
 * RateUsView, the value is the rateFailedValue string, and it is always enabled with a duration of
 * 1. RateUsView passes itself as both outer and owner.
 */
package com.galnotia.ads.view;

import com.galnotia.ads.core.AdsStringIds;
import com.galnotia.social.action.TrackedItem;

final class LaterOption implements TrackedItem {
  
  final RateUsView outer;
  private final RateUsView owner;
  
  LaterOption(final RateUsView outer, final RateUsView owner) {
    super();
    
    this.outer = outer;
    this.owner = owner;
  }
  
  @Override
  public final boolean isEnabled() {
    return true;
  }
  
  @Override
  public final String getLabel() {
    return owner.getLabel(outer.getHostActivity());
  }
  @Override
  public final String getSummary() {
    return owner.getSummary(outer.getHostActivity());
  }
  
  @Override
  public final String getValue() {      
    return outer.getHostActivity().getString(AdsStringIds.rateFailedValue);
  }
  
  @Override
  public final long getDuration() {
    return 1;
  }
  
}
