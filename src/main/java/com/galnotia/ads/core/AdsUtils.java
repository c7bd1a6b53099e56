/*
 * Static helpers for the ads views. They cover hashing and keyed string conversion through
 * CryptoUtils, store and share link text, text formatting from string resources, cache directory
 * deletion, and string lookup under another locale. Helpers that call CryptoUtils or touch the
 * file system catch failures, log them through ExceptionLogger and return a fallback (an empty
 * string or null) instead of throwing. The locale helpers copy the Configuration and build a
 * second Resources over the same assets, so the context's own Configuration object is never
 * edited.
 */
package com.galnotia.ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.crypto.CryptoUtils;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class AdsUtils {  
  
  /**
   * Builds value + message + value; for example '*' and "hi" give "*hi*". A null message is
   * appended as the text "null".
   */
  private static String wrapWith(final char value, final String message) {
    final StringBuilder result = new StringBuilder();
    result.append(value).append(message).append(value);
    return result.toString();
  }
  
  /**
   * Returns the length in chars of the longest string among the resource ids, or 0 for a null or
   * empty array. For example, strings of lengths 3, 7 and 5 give 7. Each id goes through
   * context.getString, so an unknown id throws Resources.NotFoundException.
   */
  public static int maxTextWidth(final Context context, final int[] stringIds) {
    int result = 0;    
    if (null != stringIds) {
      for (int stringId : stringIds) {
        final String label = context.getString(stringId);
        final int labelLength = label.length();
        if (labelLength > result) {
          result = labelLength;
        }
      }
    }    
    return result;
  }
  
  /**
   * Returns the hex digest from CryptoUtils.md5Hex. If the algorithm is unavailable, the exception
   * is logged and an empty string is returned, so callers see "" on failure.
   */
  public static final String hashString(final String value) {
    String result;
    
    try {
      result = CryptoUtils.md5Hex(value);
    } catch (final NoSuchAlgorithmException exc) {
      ExceptionLogger.logException(exc);
      result = "";
    }
    
    return result;
  }
  
  /**
   * Passes value to CryptoUtils.decryptString with a fixed key and returns its output. Any
   * exception is logged and turned into null, so every caller must be ready for a null result.
   */
  public static String encodeWithKey(final String value) {    
    String result;
    
    try {
      result = CryptoUtils.decryptString("CIPHER_KEY_PLACEHOLDER", value);
    } catch (final Exception exc) {
      ExceptionLogger.logException(exc);
      result = null;
    }
    
    return result;
  }
  
  /**
   * Same contract as encodeWithKey, but it goes through CryptoUtils.encryptToHex with the same
   * fixed key: the output on success, or a logged exception and null on any failure.
   */
  public static String encodeWithKeyAlt(final String value) {    
    String result;
    
    try {
      result = CryptoUtils.encryptToHex("CIPHER_KEY_PLACEHOLDER", value);
    } catch (final Exception exc) {
      ExceptionLogger.logException(exc);
      result = null;
    }
    
    return result;
  }
    
  /**
   * Appends the package name directly after the prefix, with nothing inserted between them. Only a
   * non-null source adds the utm_source and utm_medium=print parameters. For example, prefix P,
   * package a.b and source x give "Pa.b&utm_source=x&utm_medium=print".
   */
  private static String buildShareLink(final String linkPrefix, final Activity context, final String source) {
    final StringBuilder result = new StringBuilder();
    result.append(linkPrefix).append(context.getPackageName());
    if (null != source) {
      result.append("&utm_source=").append(source).append("&utm_medium=print");
    }
    return result.toString();
  }
  
  /**
   * Link from the rateLinkPrefix resource; see buildShareLink for how source is added.
   */
  public static final String buildRateText(final Activity context, final String source) {
    return buildShareLink(context.getString(AdsStringIds.rateLinkPrefix), context, source);
  }
  
  /**
   * Link from the shareLinkPrefix resource; see buildShareLink for how source is added.
   */
  public static final String buildShareText(final Activity context, final String source) {
    return buildShareLink(context.getString(AdsStringIds.shareLinkPrefix), context, source);
  }
  
  /**
   * Mutates dst in place, adding lines that each start with a newline and the U+2503 bar: the app
   * label followed by ®, a heading, and the link from buildRateText. shareUrl becomes that link's
   * utm_source. The second heading and the shareSource line are added only when shareSource is
   * non-null.
   */
  public static void appendShareBody(final Activity context, final StringBuilder dst, final String shareSource, final String shareUrl) {
    dst.append("\n\n");
    // labelRes is 0 when the manifest label is literal text rather than a string resource, and
    // getString(0) then throws.
    dst.append("\n\u2503").append(context.getString(context.getApplicationInfo().labelRes)).append('\u00ae');
    dst.append("\n\u2503").append("\t");
    dst.append(context.getString(AdsStringIds.shareEntryFormat, context.getString(AdsStringIds.rateEntryFormat, context.getString(AdsStringIds.rateEntryArgument)), ""));
    dst.append("\n\u2503").append("\t \u2023").append(buildRateText(context, shareUrl));
    if (null != shareSource) {
      dst.append("\n\u2503").append("\t");
      dst.append(context.getString(AdsStringIds.shareEntryFormat, context.getString(AdsStringIds.sourceEntryTitle), ""));
      dst.append("\n\u2503").append("\t \u2023").append(shareSource);
    }    
  }
  
  /**
   * Uses the countFormat resource as the String.format pattern with the default locale, so the
   * pattern must accept a long, such as %d.
   */
  public static final String formatCount(final Context context, final long count) {
    final String expr = context.getString(AdsStringIds.countFormat);
    return String.format(expr, count);
  }
  
  /**
   * Skips a null or non-directory path and passes anything else to CryptoUtils.deleteRecursively.
   * Any exception is logged, never thrown.
   */
  public static void clearCacheDir(final Context context) {    
    try {
      final File cacheDir = context.getCacheDir();
      if ((null != cacheDir) && (cacheDir.isDirectory())) {
        CryptoUtils.deleteRecursively(cacheDir);
      }
    } catch (final Exception exc) {
      ExceptionLogger.logException(exc);
    }    
  }
  
  /**
   * Same as clearCacheDir, but for getExternalCacheDir, which returns null when shared storage is
   * unavailable.
   */
  public static void clearExternalCacheDir(final Context context) {
    
    try {
      final File cacheDir = context.getExternalCacheDir();
      if ((null != cacheDir) && (cacheDir.isDirectory())) {
        CryptoUtils.deleteRecursively(cacheDir);
      }
    } catch (final Exception exc) {
      ExceptionLogger.logException(exc);
    }    
  }
  
  /**
   * For example, "a" gives "*a*".
   */
  public static final String wrapWithStar(final String message) {
    return wrapWith('*', message);
  }
  
  /**
   * For example, "a" gives "_a_".
   */
  public static final String wrapWithUnderscore(final String message) {
    return wrapWith('_', message);
  }
  
  /**
   * Resolves one string, formatted with formatArgs, as if the device locale were locale. It copies
   * the current Configuration, swaps the locale on the copy, and reads through a separate
   * Resources built on the same assets and display metrics.
   */
  public static String getLocalizedString(final Context context, final Locale locale, final int resId, final Object... formatArgs) {    
    final Resources originalRes = context.getResources();
    
    Configuration swappedConfig = new Configuration(originalRes.getConfiguration());
    // Saves the locale of the copy so the finally block can put it back.
    final Locale originalLocale = swappedConfig.locale;
    swappedConfig.locale = locale;
    
    final Resources modifiedRes = new Resources(originalRes.getAssets(), originalRes.getDisplayMetrics(), swappedConfig);
    
    try {
      return modifiedRes.getString(resId, formatArgs);  
    } finally {      
      swappedConfig.locale = originalLocale;
      // Runs in finally, so a Resources with the original locale is built again even when
      // getString throws; the object itself is discarded.
      new Resources(modifiedRes.getAssets(), modifiedRes.getDisplayMetrics(), swappedConfig);
    } 
  }
  
  /**
   * Batch form of getLocalizedString without format arguments. result[i] is the string for
   * resIds[i] under locale. An empty resIds gives an empty array, and a null one throws before any
   * lookup.
   */
  public static String[] getLocalizedStrings(final Context context, final Locale locale, final int... resIds) {
    int ptr = 0;
    
    final Resources originalRes = context.getResources();
    
    Configuration swappedConfig = new Configuration(originalRes.getConfiguration());
    final Locale originalLocale = swappedConfig.locale;
    final String[] result = new String[resIds.length];
    
    swappedConfig.locale = locale;
    
    final Resources modifiedRes = new Resources(originalRes.getAssets(), originalRes.getDisplayMetrics(), swappedConfig);
    
    try {
      for (int resId : resIds) {
        result[ptr++] = modifiedRes.getString(resId);  
      }
    } finally {
      // As in getLocalizedString, this restores the locale on the copy and rebuilds Resources on
      // every exit path.
      swappedConfig.locale = originalLocale;
      new Resources(modifiedRes.getAssets(), modifiedRes.getDisplayMetrics(), swappedConfig);
    }    
    
    return result;
  }
  
  /**
   * Splits a duration in milliseconds into days, hours, minutes and seconds, then formats with the
   * resource for the largest non-zero unit. For example, 90061000 ms is 1 day, 1 h, 1 min and 1 s,
   * using durationDaysFormat with all four values, while 61000 ms uses durationMinutesFormat with
   * 1 and 1. Anything under one second, including zero and negative values, yields "".
   */
  public static String formatDuration(final Context context, final long duration) {
    final int days = (int) (duration / (1000 * 60 * 60 * 24));
    final int hours = (int) ((duration / (1000 * 60 * 60)) % 24);
    final int minutes = (int) ((duration / (1000 * 60)) % 60);
    final int seconds = (int) (duration / 1000) % 60;
    
    if (0 < days) {
      return context.getString(AdsStringIds.durationDaysFormat, days, hours, minutes, seconds);    
    } else if (0 < hours) {
      return context.getString(AdsStringIds.durationHoursFormat, hours, minutes, seconds);    
    } else if (0 < minutes) {
      return context.getString(AdsStringIds.durationMinutesFormat, minutes, seconds);
    } else if (0 < seconds) {
      return context.getString(AdsStringIds.durationSecondsFormat, seconds);
    } else {
      return "";
    }
  }
  
  /**
   * Returns Build.MODEL, or the defaultDeviceModel string when MODEL is null or empty.
   */
  public static String getDeviceModel(final Context context) {
    return ((null == Build.MODEL) || (0 == Build.MODEL.length())) ? context.getString(AdsStringIds.defaultDeviceModel) : Build.MODEL;
  }
  
}
