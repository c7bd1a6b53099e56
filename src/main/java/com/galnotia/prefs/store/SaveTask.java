/*
 * Runs the store's save on a background thread; forceSave is passed to saveIfDirty and the task
 * returns null.
 */
package com.galnotia.prefs.store;

import android.os.AsyncTask;

final class SaveTask extends AsyncTask {
	final PreferenceStore store;
	private final boolean forceSave;
	
	SaveTask(PreferenceStore store, boolean forceSave) {
		this.store = store;   
		this.forceSave = forceSave;
	}
	
	@Override
	protected final Object doInBackground(Object... unused) {
		store.saveIfDirty(forceSave);
		return null;
	}
}
