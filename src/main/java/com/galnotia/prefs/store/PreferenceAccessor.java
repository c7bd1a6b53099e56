package com.galnotia.prefs.store;

import android.os.AsyncTask;

/**
 * Key-based access to a preference set plus an asynchronous save.
 */
public interface PreferenceAccessor {
	/**
	 * Retourne la valeur associée à une clé
	 */
	Object getValue(PreferenceKey key);
	
	/**
	 * Modifie la valeur associée à une clé
	 */
	void setValue(PreferenceKey key, Object object);
	
	/**
	 * Lance une sauvegarde asynchrone des préférences
	 * 
	 * @return la tâche de sauvegarde asynchrone issue de la méthode
	 */
	AsyncTask saveAsync(boolean waitForEnd);
}
