/*
 * Declares nothing of its own and only inherits the constants of CipherConstants.
 */
package com.galnotia.ads.core;

import com.galnotia.crypto.CipherConstants;

public interface AdsConfig extends CipherConstants {
  
}
