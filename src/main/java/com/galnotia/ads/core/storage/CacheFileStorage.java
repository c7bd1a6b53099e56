package com.galnotia.ads.core.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

/**
 * Class pour le stockage d'objet dans le fichier de cache du système.
 *
 */
public abstract class CacheFileStorage extends EncryptedStorage {

	/**
	 * Retourne le chemin du fichier de cache pour une classe Context donnée.
	 *
	 * @param context
	 * @return
	 */
	public final File getCacheFile(final Context context) {
		// Reading and writing both go through this path. getExternalCacheDir returns null when
		// external storage is unavailable, and the File then holds only the file name.
		return new File(context.getExternalCacheDir(), this.getFileName());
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
	public final void save(final Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		this.writeEncrypted(context);
	}

	@Override
	protected final OutputStream openOutputStream(final Context context) throws FileNotFoundException {
		// FileOutputStream replaces any existing contents of the cache file.
		return new FileOutputStream(getCacheFile(context));
	}

	@Override
	protected final InputStream openInputStream(final Context context) throws FileNotFoundException {
		return new FileInputStream(getCacheFile(context));
	}
}
