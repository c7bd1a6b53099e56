/*
 * Gives every saved entry one init step that persists it through the inherited save. The checked
 * exceptions of save, including those of its key and cipher setup, pass unchanged to the caller of
 * init.
 */
package com.galnotia.lib.util.entry;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

import com.galnotia.ads.core.storage.InternalFileStorage;

/**
 * Entry of a saved list kept in its own encrypted internal file.
 */
public abstract class BaseEntry extends InternalFileStorage {

	/**
	 * Writes the entry to its file; subclasses stamp or complete it first.
	 */
	public void init(final Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		this.save(context);
	}

}
