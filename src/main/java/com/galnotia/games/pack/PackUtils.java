/*
 * Builds every pack name from one pattern. packFileName gives the asset name, packPrefix swaps its
 * extension for an underscore, and buildPackName appends the layer index, display size and
 * version. As a result, all files of one pack share a prefix, and a new version gives new names.
 * openEncryptedZip puts decryption beneath zip reading, and getScaleMode reads a layer's scale
 * mode from its raster asset.
 */
package com.galnotia.games.pack;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.asset.RasterAsset;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;

/**
 * Names of the pack files and of the files unpacked from them, and decryption of a pack.
 */
public final class PackUtils
{
    /**
     * Shared by packFileName, which appends it, and by packPrefix, which removes it again.
     */
    private static final String EXTENSION = ".pack";

    // Salt of the PBE cipher of the packs
    private static final byte[] SALT = { 0, 0, 0, 0, 0, 0, 0, 0 };

    private PackUtils()
    {
    }

    /**
     * Asset file name of the given number, e.g. 5 gives "data05.pack".
     */
    public static String packFileName(final int number)
    {
        // %02d pads to at least two digits, so 5 gives data05 and 123 gives data123. Locale.US
        // keeps ASCII digits whatever the device locale is.
        return String.format(Locale.US, "data%02d" + EXTENSION, number);
    }

    /**
     * Start of every file name unpacked from the pack, e.g. "data01_" for "data01.pack".
     */
    public static String packPrefix(final PackSpec spec)
    {
        // replace changes every occurrence of ".pack", not only a trailing one. A name without
        // that extension comes back unchanged and gets no underscore.
        return spec.getName().replace(EXTENSION, "_");
    }

    /**
     * Name of the unpacked file of a layer: the pack prefix, the layer index, the display size and
     * the pack version followed by an underscore, e.g. "data01_7_480x800_1_".
     */
    public static String buildPackName(final PackLayer layer, final int width, final int height, final PackSpec spec)
    {
        return packPrefix(spec) + layer.getIndex() + "_" + width + "x" + height + "_" + spec.getVersion() + "_";
    }

    /**
     * Opens a pack: the whole stream is a zip encrypted with PBEWithMD5AndDES under the password.
     */
    public static ZipInputStream openEncryptedZip(final InputStream in, final String password) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException
    {
        // The cipher stream decrypts while the zip stream reads, so entries come out in order
        // without holding the whole pack in memory. Closing the returned stream also closes the
        // stream that was passed in.
        return new ZipInputStream(new CipherInputStream(in, CryptoUtils.createPbeCipher(Cipher.DECRYPT_MODE, password, SALT)));
    }

    public static ScaleMode getScaleMode(final PackLayer layer)
    {
        // The asset is cast to RasterAsset, so a layer whose asset is of any other type throws
        // ClassCastException.
        return ((RasterAsset) layer.getAsset()).getScaleMode();
    }
}
