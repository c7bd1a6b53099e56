/*
 * Saves an XML element to storage as compressed, encrypted text. Subclasses choose the cipher, the
 * file name and the streams. writeEncrypted writes the open tag, the body and the close tag
 * through a writer. The text is encrypted first and then gzipped before it reaches the subclass's
 * output stream. EncryptedStorageReader undoes these steps in reverse order.
 */
package com.galnotia.ads.core.storage;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

import com.galnotia.xml.model.ContainerElement;

/**
 * Class pour les objets encryptés stockés dans des fichiers.
 *
 */
public abstract class EncryptedStorage extends ContainerElement {

	/**
	 * Renders the whole body into memory first, then writes it to the writer in one call.
	 */
	protected void writeTo(final OutputStreamWriter w) throws IOException {
		final StringBuilder output = new StringBuilder();
		this.writeBody(output);
		w.write(output.toString());
	}

	/**
	 * Writing uses ENCRYPT_MODE and reading uses DECRYPT_MODE. Both ciphers must use the same key
	 * and settings, or saved files can't be read back.
	 */
	protected abstract Cipher createCipher(int mode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException;

	protected abstract OutputStream openOutputStream(Context context) throws FileNotFoundException;

	protected abstract InputStream openInputStream(Context context) throws FileNotFoundException;

	protected abstract String getFileName();

	/**
	 * Ecris un objet compressé et chiffré dans son fichier.
	 *
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IOException
	 */
	protected final void writeEncrypted(final Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		final StringBuilder output = new StringBuilder();
		final OutputStreamWriter writer = new OutputStreamWriter(
				new CipherOutputStream(new GZIPOutputStream(new BufferedOutputStream(this.openOutputStream(context))), this.createCipher(Cipher.ENCRYPT_MODE))
		);
		try {
			this.writeOpenTag(output);
			// The close tag is appended to this same builder after the open tag. Keeping the
			// length lets the substring below write only the close tag.
			final int openTagLength = output.length();
			writer.write(output.toString());
			this.writeTo(writer);
			this.writeCloseTag(output);
			writer.write(output.substring(openTagLength));
		}
		finally {
			// Closing flushes the cipher's final block and the gzip trailer. A file saved without
			// this close would be cut short and fail to read.
			writer.close();
		}
	}
}
