/*
 * Reads an EncryptedStorage root back from storage by reversing writeEncrypted. Bytes pass through
 * gunzip, then decryption, then UTF-8 decoding. The resulting text goes to the inherited XML
 * parser.
 */
package com.galnotia.ads.core.storage;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.galnotia.xml.model.XmlDocumentHandler;

/**
 * Lecteur des objets stockés compressés et chiffrés.
 *
 */
public class EncryptedStorageReader extends XmlDocumentHandler {

	public EncryptedStorageReader(final EncryptedStorage root) {
		super(root);
	}

	/**
	 * The root supplies both the input stream and the decrypt cipher, so it must be an
	 * EncryptedStorage. A missing file surfaces as FileNotFoundException, which
	 * InternalFileStorage.load turns into a reset.
	 */
	public final void readEncrypted(final Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, ParserConfigurationException, SAXException {
		// The wrapping mirrors the writer: file, then buffer, then gunzip, then decrypt, then
		// text.
		final InputSource is = new InputSource(
				new InputStreamReader(
						new CipherInputStream(
								new GZIPInputStream(new BufferedInputStream(((EncryptedStorage)this.getRoot()).openInputStream(context))),
								((EncryptedStorage)this.getRoot()).createCipher(Cipher.DECRYPT_MODE)
						),
						"UTF-8"
				)
		);
		// Declares UTF-8 on the source as well as on the reader, so the parser decodes the same
		// way.
		is.setEncoding("UTF-8");
		parseSource(is);
	}

	/**
	 * Same pipeline, but over bytes already in memory. The buffer must hold an entire file
	 * produced by writeEncrypted.
	 */
	public final void readEncrypted(final byte[] buffer) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, ParserConfigurationException, SAXException {
		final InputSource is = new InputSource(
				new InputStreamReader(new CipherInputStream(new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream(buffer))), ((EncryptedStorage)this.getRoot()).createCipher(Cipher.DECRYPT_MODE)),
						"UTF-8")
		);
		is.setEncoding("UTF-8");
		parseSource(is);
	}

}
