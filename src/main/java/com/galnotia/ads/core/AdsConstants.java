/*
 * A final class that declares no members beyond the implicit constructor.
 */
package com.galnotia.ads.core;

public final class AdsConstants {
  
}
