/*
 * Static helpers for hex encoding, MD5 digests, string encryption, PBE ciphers, Shell sorting of
 * Orderable items, and small list, array, file and locale tasks. The encryption path turns a key
 * string into a 128-bit AES key through a seeded SHA1PRNG, runs AES/CBC/PKCS5Padding with the
 * shared CipherConstants.iv, and hex-encodes the result. gzipAndEncrypt compresses before that
 * path, and decryptString and decryptGunzip undo the steps in reverse order. Text becomes bytes
 * with the platform default charset at both ends, so strings only round-trip when both sides use
 * the same default. The only state the class holds is the public date format.
 */
package com.galnotia.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * General purpose utilities.
 */
public final class CryptoUtils
{
   /** 
    * SimpleDateFormat for human-readable dates.
    */
   public static final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mmZ", Locale.US );
   
   /**
    * MD5 Hex digest of a string as bytes.
    * 
    * @param text - string to digest.
    * @return Hex string digest of a string.
    * @throws NoSuchAlgorithmException - When algorithm is not supported on this platform.
    */
   public static final String md5Hex( String text ) throws NoSuchAlgorithmException
   {
      // Uses the platform default charset, so non-ASCII text can digest differently under
      // different defaults.
      return md5Hex( text.getBytes() );
   }

   /**
    * MD5 Hex digest of a string as bytes.
    * 
    * @param bytes - Bytes to digest.
    * @return Hex string digest of a string.
    * @throws NoSuchAlgorithmException - When algorithm is not supported on this platform.
    */
   public static String md5Hex( byte[] bytes ) throws NoSuchAlgorithmException
   {               
      // A new MessageDigest is fetched on every call, so concurrent callers share no digest state.
      MessageDigest md = MessageDigest.getInstance( "MD5" );
      md.update( bytes );
      byte[] digest = md.digest();
      StringBuffer hexString = new StringBuffer();
      for ( int i = 0, imax = digest.length; i < imax; i ++ )
      {
         // Masking with 0xFF turns negative bytes into 128..255, and toHexString gives one digit
         // below 16, e.g. 0x0A becomes "a", so the loop pads it to "0a"; the 16-byte digest always
         // yields 32 lowercase characters.
         String num = Integer.toHexString( 0xFF & digest[ i ] );
         while ( num.length() < 2 )
            num = "0" + num;
         hexString.append( num );
      }

      return hexString.toString();            
   }

   /**
    * AES-encrypts the input string to Hex-format.
    * 
    * @param key - Encryption key.
    * @param toEncrypt - String to encrypt.
    * @return Hex format of the encrypted string.
    * @throws InvalidAlgorithmParameterException 
    * @throws InvalidKeyException 
    * @throws NoSuchAlgorithmException 
    * @throws NoSuchProviderException 
    * @throws BadPaddingException 
    * @throws IllegalBlockSizeException 
    * @throws NoSuchPaddingException 
    */
   public static String encryptToHex( String key, final String toEncrypt ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
   {  
      // The output can only be read back by decryptString with the same key string, not by
      // decryptGunzip, which expects gzip data inside the ciphertext.
      byte[] raw = generateAesKey( key.getBytes() );
      byte[] encrypted = encryptAes( raw, toEncrypt.getBytes() );
      return toHex( encrypted );
   }

   /**
    * Gzips and encrypts the input string.
    * 
    * @param key
    * @param str
    * @return Hex format of the encrypted, gzipped string.
    * @throws IOException
    * @throws InvalidAlgorithmParameterException
    * @throws InvalidKeyException
    * @throws NoSuchAlgorithmException
    * @throws NoSuchProviderException
    * @throws BadPaddingException
    * @throws IllegalBlockSizeException
    * @throws NoSuchPaddingException
    */
   public static String gzipAndEncrypt( String key, final String str ) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
   {
      byte[] raw = generateAesKey( key.getBytes() );

      // The capacity is only a starting size; the stream grows as needed.
      ByteArrayOutputStream baos = new ByteArrayOutputStream( str.length() );
      GZIPOutputStream gzos = new GZIPOutputStream( baos );
      gzos.write( str.getBytes() );
      // Closing the gzip stream writes the last compressed block and the trailer; reading baos
      // before this would give truncated data that decryptGunzip could not decompress.
      gzos.close();
      byte[] compressed = baos.toByteArray();
      baos.close();

      // Compression comes before encryption, which fixes the order in decryptGunzip: decrypt
      // first, then gunzip.
      byte[] encrypted = encryptAes( raw, compressed );

      return toHex( encrypted );
   }

   /**
    * Decrypts the AES-encrypted data (hex string) with a key derived from the input key-string.
    * 
    * @param key
    * @param data
    * @return the decrypted string.
    * @throws InvalidAlgorithmParameterException
    * @throws InvalidKeyException
    * @throws NoSuchAlgorithmException
    * @throws NoSuchProviderException
    * @throws BadPaddingException
    * @throws IllegalBlockSizeException
    * @throws NoSuchPaddingException
    */
   public static String decryptString( String key, String data ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
   {
      byte[] raw = generateAesKey( key.getBytes() );

      // fromHex accepts upper or lower case digits, so the uppercase output of toHex parses back
      // directly.
      byte[] toDecrypt = fromHex( data );

      byte[] decrypted = decryptAes( raw, toDecrypt );

      // Decodes with the default charset, which must match the one used when encrypting for the
      // same text to come back.
      return new String( decrypted );
   }

   /**
    * Decrypts the AES-encrypted data (hex string) with a key derived from the input key-string
    * and decompresses the resulting GZipped data into a String.
    * 
    * @param key
    * @param data
    * @return the decrypted, decompressed string.
    * @throws IOException
    * @throws InvalidAlgorithmParameterException
    * @throws InvalidKeyException
    * @throws NoSuchAlgorithmException
    * @throws NoSuchProviderException
    * @throws BadPaddingException
    * @throws IllegalBlockSizeException
    * @throws NoSuchPaddingException
    */
   public static String decryptGunzip( String key, String data ) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
   {
      byte[] raw = generateAesKey( key.getBytes() );

      byte[] toDecrypt = fromHex( data );

      // Decryption must come first, because the gzip header only exists in the decrypted bytes.
      byte[] decrypted = decryptAes( raw, toDecrypt );

      ByteArrayInputStream bais = new ByteArrayInputStream( decrypted );
      // The constructor reads the gzip header at once, so non-gzip plaintext fails here with an
      // IOException; 32 is only the input buffer size and does not change the result.
      GZIPInputStream gzis = new GZIPInputStream( bais, 32 );

      ByteArrayOutputStream decrypt = new ByteArrayOutputStream();
      byte[] buf = new byte[ 32 ];
      while ( true )
      {
         // Copies in 32-byte chunks until read reports the end with -1; write uses the count
         // actually read, because the last chunk is usually shorter than the buffer.
         int read = gzis.read( buf );
         if ( -1 == read )
         {
            break;
         }
         decrypt.write( buf, 0, read );
      }

      gzis.close();
      bais.close();

      // Decoded with the default charset, which must match the one gzipAndEncrypt used.
      return new String( decrypt.toByteArray() );
   }	

   /**
    * Gets the current week of the year.
    * 
    * @return - current week of the year.
    */
   public static int currentWeekOfYear()
   {
      // Calendar.getInstance takes the default time zone and locale, so the first day of the week
      // stays locale-dependent; with a minimum of 4 days, the week the year starts in is week 1
      // only if at least 4 of its days fall in the new year, otherwise it counts as the last week
      // of the previous year.
      Calendar cal = Calendar.getInstance();
      cal.setMinimalDaysInFirstWeek( 4 );
      return cal.get( Calendar.WEEK_OF_YEAR );
   }
   /**
    * Gets the hex-string byte array represented by the supplied string.
    * 
    * @param str - Hex string.
    * @return Array of bytes.
    */
   public static byte[] fromHex( String str )
   {
      // Two characters make one byte, so "0AFF" gives 10 and -1 (byteValue keeps the low 8 bits of
      // 255); an empty string gives an empty array, an odd trailing character is ignored, and a
      // non-hex pair throws NumberFormatException.
      byte[] bts = new byte[ str.length() / 2 ];
      for ( int i = 0, imax = bts.length; i < imax; i ++ )
      {
         bts[ i ] =
            Integer.valueOf( str.substring( 2 * i, 2 * i + 2 ), 16 ).byteValue();
      }

      return bts;
   }

   /**
    * Converts a byte array to a Hex string, where each byte is represented by 2 characters.
    * 
    * @param buf - Byte array.
    * @return Representation of the array in hex format.
    */
   public static String toHex( byte[] buf )
   {
      // A null array gives an empty string instead of an exception.
      if ( buf != null )
      {
         StringBuffer result = new StringBuffer( buf.length * 2 );
         for ( byte b : buf )
         {
            // The shift binds tighter than the mask, so this is (b >> 4) & 0x0F, and the mask
            // drops the sign extension of negative bytes: -1 gives 15 and 15, hence "FF"; output
            // is always uppercase and twice the input length.
            result.append( "0123456789ABCDEF".charAt( b >> 4 & 0x0F ) ).append( "0123456789ABCDEF".charAt( b & 0x0F ) );
         }

         return result.toString();
      }

      return "";
   }

   /**
    * Seeds SHA1PRNG from the "Crypto" provider with the key bytes before it is used and lets
    * KeyGenerator draw a 128-bit key, 16 encoded bytes, from it. Decryption only works if the same
    * key string yields the same bytes here as it did at encryption, which rests on that seeded
    * generator producing the same output; a missing provider raises NoSuchProviderException.
    */
   private static byte[] generateAesKey( byte[] key ) throws NoSuchAlgorithmException, NoSuchProviderException
   {
      KeyGenerator kgen = KeyGenerator.getInstance( "AES" );
      SecureRandom sr = SecureRandom.getInstance( "SHA1PRNG", "Crypto" );
      sr.setSeed( key );
      kgen.init( 128, sr );
      SecretKey skey = kgen.generateKey();
      byte[] raw = skey.getEncoded();
      return raw;
   }

   /**
    * Every call uses the same CipherConstants.iv as decryptAes, so the two must stay in step.
    * PKCS5 padding rounds the output up to the next multiple of 16 bytes and always adds at least
    * one byte: 5 input bytes give 16, 16 give 32, which toHex turns into 64 characters.
    */
   private static byte[] encryptAes( byte[] key, byte[] toEncrypt ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
   {
      SecretKeySpec keySpec = new SecretKeySpec( key, "AES" );
      IvParameterSpec ivSpec = new IvParameterSpec( CipherConstants.iv );
      Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
      cipher.init( Cipher.ENCRYPT_MODE, keySpec, ivSpec );
      byte[] encrypted = cipher.doFinal( toEncrypt );
      return encrypted;
   }

   /**
    * Here the parameter toEncrypt holds ciphertext. doFinal removes the PKCS5 padding; input whose
    * length is not a multiple of 16 throws IllegalBlockSizeException, and a wrong key or altered
    * data generally ends in BadPaddingException.
    */
   private static byte[] decryptAes( byte[] key, byte[] toEncrypt ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
   {
      SecretKeySpec keySpec = new SecretKeySpec( key, "AES" );
      IvParameterSpec ivSpec = new IvParameterSpec( CipherConstants.iv );
      Cipher cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding" );
      cipher.init( Cipher.DECRYPT_MODE, keySpec, ivSpec );
      byte[] decrypted = cipher.doFinal( toEncrypt );
      return decrypted;
   }

   /**
    * Creates a PBE cipher using MD5.
    * 
    * @param mode - ENCRYPT_MODE or DECRYPT_MODE.
    * @param key - Key in plaintext.
    * @param salt - Salt.
    * @return the PBE cipher.
    * @throws InvalidAlgorithmParameterException
    * @throws InvalidKeyException
    * @throws NoSuchAlgorithmException
    * @throws InvalidKeySpecException
    * @throws NoSuchPaddingException
    */
   public static Cipher createPbeCipher(int mode, String key, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException
   {
   // The password characters form the key, and the salt with an iteration count of 987 goes into
   // PBEParameterSpec; a decrypting cipher only matches an encrypting one when key, salt and count
   // all agree. The cipher comes back already initialised in the given mode.
   PBEKeySpec keySpec = new PBEKeySpec(key.toCharArray());
   SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
   // create a cipher based upon the passkey
   SecretKey secretKey = keyFactory.generateSecret(keySpec);

   Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
   cipher.init( mode, secretKey, new PBEParameterSpec( salt, 987 ) );

   return cipher;
}

   /**
    * Recursively travels an arbitrarily nested ArrayList of ArrayList objects and calls trimToSize to make them lean and mean.
    * 
    * @param list ArrayList object of unknown depth containing zero or more ArrayList objects.
    */
	public static void trimRecursively( final ArrayList list )
	{
      //Trim this arrayList
      list.trimToSize();
		
      //Check for arrayList children - travel through them all
		for ( int i = list.size() - 1; i >= 0; i -- )
		{
			// Only ArrayList instances, including subclasses, are descended into; other List types
			// and other elements are left alone. The nesting must not lead back to a list already
			// being visited, or the recursion never ends.
			final Object object = list.get( i );
			if ( object instanceof ArrayList )
				trimRecursively( (ArrayList) object );
		}
   }
	
   /**
    * Sorts the array in place with a Shell sort; null items are moved towards the front.
    * 
    * @param array - Items to sort.
    */
   public static void shellSort(Orderable[] array)
	{
		// Arrays of length 0 or 1 come back unchanged, because no inner loop body runs.
		int size = array.length;
      
      /* Determine ordering 1,4,13,40,121,364 */
      int h = 1;
      // Grows h along 1, 4, 13, 40, … while it stays below size/9; for size 100, size/9 is 11, so
      // h stops at 13. Arrays of fewer than 18 items keep h = 1, which is a plain insertion sort.
      while (h < size/9)
      {
         h = h*3 + 1;
      }

      /* sorting */
      while (h > 0) 
      {
         // Each offset i below h starts its own chain i, i+h, i+2h, …, and every chain is
         // insertion-sorted before h shrinks.
         for (int i = 0; i <= h-1; i++)
         {
            /* sorting interlaced sets */
            for(int j = i+h; j < size; j += h) 
            {
               /* linear insertion sort */
               Orderable idx = array[j];
               int k = j - h;
               // k >= 0 is tested first so array[k] is never read at a negative index. A null idx
               // moves past every earlier item, nulls included, which sends nulls to the front; a
               // non-null idx can be handed a null array[k], so precedes must accept null. An item
               // that does not strictly precede stops the shift, so equal items keep their order
               // within a chain.
               while ((k >= 0) && (idx == null || idx.precedes(array[k])))
               {
                  array[k+h] = array[k];
                  k -= h;
               }
               // The loop has stepped one gap past the free slot, so k+h is where idx belongs.
               array[k+h] = idx;
            }
         }
         // Integer division walks the same sequence back down, 13 to 4 to 1 to 0, so the last pass
         // always uses h = 1 and leaves the whole array sorted.
         h /= 3;
      }
   }
   
   /**
    * Sorts the array in place in the reverse order of shellSort: items that others precede come
    * first, and null items end up at the back.
    * 
    * @param array - Items to sort.
    */
   public static void sort(Orderable[] array)
   {
      // Swapping from both ends inward reverses the sorted array; with an odd length the middle
      // item stays put, e.g. [a, b, c] becomes [c, b, a].
      shellSort(array);
      for (int i = 0, j = array.length - 1; i < j; i++, j--)
      {
         final Orderable item = array[i];
         array[i] = array[j];
         array[j] = item;
      }
   }
   
   /**
    * Sets every element of this array to null; does nothing for a null array.
    * @param array - Array of objects.
    */
   public static void nullOut(Object[] array)
   {
      // --i runs before the test, so indexes length-1 down to 0 are cleared and a length of 0
      // clears nothing.
      for (int i = (array != null) ? array.length : 0; --i >= 0; )
         array[i] = null;
   }
   
   /**
    * Recursively deletes a file or directory.
    * 
    * @param dir - File or directory to delete.
    * @return - Whether deleting the specified file or directory succeeded.
    */
   public static boolean deleteRecursively(File dir) 
   {
      // Children go first because File.delete removes a directory only when it is empty; a plain
      // file skips the loop.
      if ((dir != null) && dir.isDirectory()) {
         for (String file : dir.list()) {
            // The first failure stops the walk and returns false, so what was already deleted
            // stays gone and the rest stays in place.
            if (!deleteRecursively(new File(dir, file))) {
               return false;
            }
         }
      }

      // Also removes dir itself, so true means the whole tree is gone.
      return dir.delete();
   }
   
   /** 
    * Gets the locales supported for the user interface.
    * 
    * @return the supported locales.
    */
	public static final Locale[] getSupportedLocales()
	{
		// A new array on each call, so a caller can change it without affecting later calls; the
		// order is always the same.
		Locale[] locales = new Locale[ 10 ];
		locales[ 0 ] = Locale.ENGLISH;
		locales[ 1 ] = Locale.FRENCH;
		locales[ 2 ] = new Locale( "es" ); //Spanish
		locales[ 3 ] = new Locale( "pt" ); //Portuguese
		locales[ 4 ] = Locale.ITALIAN;
		locales[ 5 ] = new Locale( "nl" ); //Dutch
		locales[ 6 ] = new Locale( "ru" ); //Russian
		locales[ 7 ] = Locale.JAPANESE;
		locales[ 8 ] = Locale.KOREAN;
		locales[ 9 ] = Locale.CHINESE; 
		return locales;
	}
	
	/**
	 * Gets the copyright notice in the language of the default locale.
	 * 
	 * @return the copyright notice.
	 */
	public static final String getCopyright()
	{
		int firstYear = 2012;
		int lastYear = Calendar.getInstance().get( Calendar.YEAR );
		// Shows one year when the current year equals firstYear, otherwise a range from firstYear
		// to the current year.
		final String year = firstYear != lastYear ? firstYear + "-" + lastYear : Integer.toString( lastYear );

		// Every branch below appends to this prefix except Greek and Chinese, which clear it and
		// build their own order.
		final StringBuilder buffer = new StringBuilder( "\u00a9 " ).append( year ).append( " Brightcode\u00ae." );
		
		// Read on every call, so a change of the default locale changes the text; only the
		// language part is compared, so all regions of a language share one notice.
		final String languageCode = Locale.getDefault().getLanguage();
		
		//Appends the rights notice per language; English, Korean and unlisted languages get the English notice.
		if ( languageCode.equalsIgnoreCase( Locale.ENGLISH.getLanguage() ) )
		{
			buffer.append( " All rights reserved." );
		}
		else if ( languageCode.equalsIgnoreCase( Locale.FRENCH.getLanguage() ) )
		{
			buffer.append( " Tous droits r\u00e9serv\u00e9s." );
		}
		else if ( languageCode.equalsIgnoreCase( Locale.GERMAN.getLanguage() ) )
		{
			buffer.append( " Alle Rechte vorbehalten." );
		}
		else if ( languageCode.equalsIgnoreCase( "es" ) ) //Spanish
		{
			buffer.append( " Reservados todos los derechos." );
		}
		else if ( languageCode.equalsIgnoreCase( "pt" ) ) //Portuguese
		{
			buffer.append( " Todos os direitos reservados." );
		}
		else if ( languageCode.equalsIgnoreCase( "it" ) ) //Italian
		{
			buffer.append( " Tutti i diritti riservati." );
		}
		else if ( languageCode.equalsIgnoreCase( "nl" ) ) //Dutch
		{
			buffer.append( " Alle rechten voorbehouden." );
		}
		else if ( languageCode.equalsIgnoreCase( "el" ) ) //Greek
		{
			// setLength(0) drops the prefix so the Greek text can come before the symbol, year and
			// name.
			buffer.setLength( 0 );
			
			buffer.append( "\u200e\u03A0\u03BD\u03B5\u03C5\u03BC\u03B1\u03C4\u03B9\u03BA\u03AC \u03B4\u03B9\u03BA\u03B1\u03B9\u03CE\u03BC\u03B1\u03C4\u03B1 \u00A9 " );
			buffer.append( year );
			buffer.append( " Brightcode\u00ae." );
		}
		else if ( languageCode.equalsIgnoreCase( "ru" ) ) //Russian
		{
			buffer.append( " \u0412\u0441\u0435 \u043f\u0440\u0430\u0432\u0430 \u0437\u0430\u0449\u0438\u0449\u0435\u043d\u044b." );
		}
		else if ( languageCode.equalsIgnoreCase( "zh" ) ) //Simplified Chinese
		{
			// Cleared as for Greek; this notice puts the year after a different name and uses its
			// own punctuation.
			buffer.setLength( 0 );
			
			buffer.append( "\u7248\u6743\u6240\u6709 \u00A9 Lumora\u00ae " ).append( year ).append( "\u3002\u4FDD\u7559\u6240\u6709\u6743\u5229\u3002" );
		}
		else if ( languageCode.equalsIgnoreCase( "ja" ) ) //Japanese
		{
			buffer.append( " \u8907\u88fd\u6a29\u6240\u6709." );
		}
		else if ( languageCode.equalsIgnoreCase( "ko" ) ) //Korean
		{
			buffer.append( " All rights reserved." );
		}
		else if ( languageCode.equalsIgnoreCase( "br" ) ) //Breton 
		{
			buffer.append( " Pep gwir miret strizh." );
		}
		else if ( languageCode.equalsIgnoreCase( "ar" ) ) //Arabic
		{
			buffer.append( " \u0643\u0627\u0641\u0629 \u0627\u0644\u062d\u0642\u0648\u0642 \u0645\u062d\u0641\u0648\u0638\u0629." );
		}
		else if ( languageCode.equalsIgnoreCase( "eu" ) ) //Basque
		{
			buffer.append( " Eskubide guztiak erreserbatuta." );
		}
		else if ( languageCode.equalsIgnoreCase( "bg" ) ) //Bulgarian
		{
			buffer.append( " \u0412\u0441\u0438\u0447\u043a\u0438 \u043f\u0440\u0430\u0432\u0430 \u0437\u0430\u043f\u0430\u0437\u0435\u043d\u0438." );
		}
		else if ( languageCode.equalsIgnoreCase( "ca" ) ) //Catalan
		{
			buffer.append( " Tots els drets reservats." );
		}
		else if ( languageCode.equalsIgnoreCase( "hr" ) ) //Croatian
		{
			buffer.append( " Sva prava pridr\u017eana." );
		}
		else if ( languageCode.equalsIgnoreCase( "cs" ) ) //Czech
		{
			buffer.append( " V\u0161echna pr\u00e1va vyhrazena." );
		}
		else if ( languageCode.equalsIgnoreCase( "da" ) ) //Danish 
		{
			buffer.append( " Alle rettigheder forbeholdes." );
		}
		else if ( languageCode.equalsIgnoreCase( "et" ) ) //Estonian 
		{
			buffer.append( " K\u00f5ik \u00f5igused reserveeritud." );
		}
		else if ( languageCode.equalsIgnoreCase( "fi" ) ) //Finnish 
		{
			buffer.append( " Kaikki oikeudet pid\u00e4tet\u00e4\u00e4n." );
		}
		else if ( languageCode.equalsIgnoreCase( "gl" ) ) //Galician 
		{
			buffer.append( " Todos os dereitos reservados." );
		}
		else if ( languageCode.equalsIgnoreCase( "he" ) ) //Hebrew
		{
			buffer.append( " \u05db\u05dc \u05d4\u05d6\u05db\u05d5\u05d9\u05d5\u05ea \u05e9\u05de\u05d5\u05e8\u05d5\u05ea." );
		}
		else if ( languageCode.equalsIgnoreCase( "hi" ) ) //Hindi 
		{
			buffer.append( " \u0938\u0930\u094d\u0935\u093e\u0927\u093f\u0915\u093e\u0930 \u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924." );
		}
		else if ( languageCode.equalsIgnoreCase( "hu" ) ) //Hungarian 
		{
			buffer.append( " Minden jog fenntartva." );
		}
		else if ( languageCode.equalsIgnoreCase( "is" ) ) //Icelandic 
		{
			buffer.append( " \u00d6ll r\u00e9ttindi \u00e1skilin." );
		}
		else if ( languageCode.equalsIgnoreCase( "id" ) ) //Indonesian
		{
			buffer.append( " Hak Cipta dilindungi undang-undang." );
		}
		else if ( languageCode.equalsIgnoreCase( "lv" ) ) //Latvian
		{
			buffer.append( " Visas ties\u012bbas patur\u0113tas." );
		}
		else if ( languageCode.equalsIgnoreCase( "lt" ) ) //Lithuanian
		{
			buffer.append( " Visos teis\u0117s ginamos." );
		}
		else if ( languageCode.equalsIgnoreCase( "ms" ) ) //Malay
		{
			buffer.append( " Hak cipta terpelihara." );
		}
		else if ( languageCode.equalsIgnoreCase( "no" ) ) //Norwegian
		{
			buffer.append( " Med enerett." );
		}
		else if ( languageCode.equalsIgnoreCase( "pl" ) ) //Polish 
		{
			buffer.append( " Wszelkie prawa zastrze\u017cone." );
		}
		else if ( languageCode.equalsIgnoreCase( "ro" ) ) //Romanian
		{
			buffer.append( " Toate drepturile rezervate." );
		}
		else if ( languageCode.equalsIgnoreCase( "sr" ) ) //Serbian 
		{
			buffer.append( " \u0421\u0432\u0430 \u043f\u0440\u0430\u0432\u0430 \u0441\u0443 \u0437\u0430\u0448\u0442\u0438\u045b\u0435\u043d\u0430." );
		}
		else if ( languageCode.equalsIgnoreCase( "sk" ) ) //Slovakian
		{
			buffer.append( " V\u0161etky pr\u00e1va vyhraden\u00e9." );
		}
		else if ( languageCode.equalsIgnoreCase( "sl" ) ) //Slovenian
		{
			buffer.append( " Vse pravice pridr\u017eane." );
		}
		else if ( languageCode.equalsIgnoreCase( "sv" ) ) //Swedish
		{
			buffer.append( " Med ensamr\u00e4tt." );
		}
		else if ( languageCode.equalsIgnoreCase( "th" ) ) //Thai
		{
			buffer.append( " \u0e2a\u0e07\u0e27\u0e19\u0e25\u0e34\u0e02\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c" );
		}
		else if ( languageCode.equalsIgnoreCase( "tr" ) ) //Turkish
		{
			buffer.append( " T\u00fcm haklar\u0131 sakl\u0131d\u0131r." );
		}
		else if ( languageCode.equalsIgnoreCase( "uk" ) ) //Ukrainian
		{
			buffer.append( " \u0412\u0441\u0456 \u043f\u0440\u0430\u0432\u0430 \u0437\u0430\u0441\u0442\u0435\u0440\u0435\u0436\u0435\u043d\u0456." );
		}
		else
		{
			buffer.append( " All rights reserved." );
		}
		
		return buffer.toString();
	}
}
