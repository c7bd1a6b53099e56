/*
 * Holds one fixed 16-byte initialisation vector, built once by beginIv, that CryptoUtils passes to
 * AES for both encryption and decryption.
 */
package com.galnotia.crypto;

public interface CipherConstants
{
	/** Initialisation vector used for AES encryption and decryption. */
	byte[] iv = beginIv();

  static byte[] beginIv() {
    final byte[] beginIv = new byte[] {
    	56,
      5,
      0,
      36,
      81,
      3,
      19,
      87,
      12,
      62,
      1,
      34,
      120,
      78,
      5,
      89 };
    
    return beginIv;
  }
}
