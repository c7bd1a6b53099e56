/*
 * Couples a task to an EncryptedStorage: the target goes to EncryptedStorageReader, getTarget
 * returns whatever getRoot gives, and loadData runs readEncrypted with the given context.
 */
package com.galnotia.common.core.task;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import com.galnotia.ads.core.storage.EncryptedStorage;
import com.galnotia.ads.core.storage.EncryptedStorageReader;

/**
 * Task that fills its target from the target's own encrypted file.
 */
public abstract class UiRunner extends EncryptedStorageReader {

	public UiRunner(final EncryptedStorage target) {
		super(target);
	}

	public final Object getTarget() {
		return getRoot();
	}

	/**
	 * A missing file arrives as FileNotFoundException.
	 */
	protected final void loadData(final Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, ParserConfigurationException, SAXException {
		// loadData is final and only delegates, so every subclass reads the same way; each
		// declared exception passes straight to the caller.
		readEncrypted(context);
	}

}
