package com.galnotia.ads.core.storage;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

import com.galnotia.util.log.ExceptionLogger;

/**
 * Class pour le stockage d'objet dans un fichier interne.
 *
 */
public abstract class InternalFileStorage extends EncryptedStorage {

	/**
	 * Charge l'objet depuis le fichier interne.
	 *
	 * @param context
	 */
	public final void load(final Context context) {
		final EncryptedStorageReader reader = new EncryptedStorageReader(this);
		// The parser fills this object in place. A missing file resets it to defaults; any other
		// failure is only logged, so the object may be left partly filled.
		try {
			reader.readEncrypted(context);
		}
		catch (final FileNotFoundException e) {
			this.reset();
		}
		catch (final Exception e) {
			// Enregistre l'exception
			ExceptionLogger.logException(e);
		}
	}

	/**
	 * Vérifie si l'objet archivé existe déjà.
	 *
	 * @param context
	 */
	public final boolean exists(final Context context) {
		boolean result = false;
		try {
			// Existence is tested by opening the file; any failure to open counts as absent.
			this.openInputStream(context).close();
			result = true;
		}
		catch (final FileNotFoundException e) {
			;
		}
		catch (final IOException e) {
			;
		}
		catch (final Exception e) {
			;
		}
		return result;
	}

	/**
	 * Sauvegarde l'archivage de l'objet
	 *
	 * @param context
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IOException
	 */
	public void save(final Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		this.writeEncrypted(context);
	}

	/**
	 * Supprime le fichier de l'archive de stockage interne
	 *
	 * @param context
	 */
	public final void delete2(final Context context) {
		// getFilesDir is the directory openFileOutput and openFileInput use, so this removes the
		// same file; the result of delete is ignored.
		if (exists(context)) new File(context.getFilesDir(), this.getFileName()).delete();
	}

	@Override
	protected final OutputStream openOutputStream(final Context context) throws FileNotFoundException {
		// MODE_PRIVATE truncates any existing file and keeps it private to the app.
		return context.openFileOutput(this.getFileName(), android.content.Context.MODE_PRIVATE);
	}

	@Override
	protected final InputStream openInputStream(final Context context) throws FileNotFoundException {
		return context.openFileInput(this.getFileName());
	}
}
