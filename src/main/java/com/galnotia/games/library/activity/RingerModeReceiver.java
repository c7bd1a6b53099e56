/*
 * Follows ringer mode broadcasts. A normal ringer calls the activity's onRingerNormal, while
 * silent or vibrate mode pauses the game through onGamePause.
 */
package com.galnotia.games.library.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class RingerModeReceiver extends BroadcastReceiver {
	
	final AbstractGalnotiaGameActivity activity;
	
	RingerModeReceiver(final AbstractGalnotiaGameActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(final Context context, final Intent received) {
    	// Broadcasts with any other action are ignored.
    	if(received.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
            final AudioManager am = (AudioManager)this.activity.getSystemService(Context.AUDIO_SERVICE);
            // The mode is read back from the AudioManager rather than from the intent.
            if(am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            	this.activity.onRingerNormal();
            } else {
            	this.activity.onGamePause();
            }
    	}
    }
}
