/*
 * Binds a Handler to the activity's main looper, so messages posted to it are handled on the UI
 * thread.
 */
package com.galnotia.games.library.animation;

import android.app.Activity;
import android.os.Handler;

/**
 * Handler bound to the main thread of a game activity; game code posts its messages to it.
 */
public class MachineListenerBase extends Handler {

	public MachineListenerBase(final Activity activity) {
		super(activity.getMainLooper());
	}

}
