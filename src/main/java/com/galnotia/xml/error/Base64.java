/*
 * Decodes Base64 text with the platform decoder in default mode and turns its
 * IllegalArgumentException into a checked XmlException that keeps the message.
 */
package com.galnotia.xml.error;

/**
 * Base64 decoding over android.util.Base64, reporting bad input as XmlException.
 */
public final class Base64 {

  private Base64() {
  }

  public static byte[] decode(final String src) throws XmlException {
    try {
      return android.util.Base64.decode(src, android.util.Base64.DEFAULT);
    } catch (final IllegalArgumentException e) {
      throw new XmlException(e.getMessage());
    }
  }

}
