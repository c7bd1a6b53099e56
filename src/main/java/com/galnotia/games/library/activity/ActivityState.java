package com.galnotia.games.library.activity;

/**
 * The lifecycle state of an Activity.
 * 
 * 
 */
public enum ActivityState {
	/**
	 * Mean that the onCreate method has not been called.
	 */
	NOT_INITIALIZED,
	/**
	 * onCreate method has been called.
	 */
	ON_CREATE,
	/**
	 * onDestroy method has been called.
	 */
	ON_DESTROY,
	/**
	 * finish method has been called.
	 */
	ON_FINISH,
	/**
	 * The application is running.
	 */
	RUN;
}
