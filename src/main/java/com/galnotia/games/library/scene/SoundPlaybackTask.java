/*
 * Plays a batch of sound patterns and their vibrations on the UI thread, as posted by
 * SoundScene.playSoundsWithOffset. For each pattern, the sound half needs effects enabled and a
 * normal ringer. The vibration half needs its own setting and a normal or vibrate ringer, so
 * either half can happen without the other.
 */
package com.galnotia.games.library.scene;

import android.content.Context;
import android.media.AudioManager;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.cloudsave.SettingsStore;
import com.galnotia.games.library.vibration.VibrationPattern;
import com.galnotia.util.log.ExceptionLogger;

final class SoundPlaybackTask implements Runnable {
	final SoundScene scene;
	private final VibrationPattern[] sounds;
	private final float offsetX, offsetY;
	SoundPlaybackTask(SoundScene scene, VibrationPattern[] sounds,
			final float posX, final float posY) {
		this.scene = scene;
		this.sounds = sounds;
		this.offsetX = posX;
		this.offsetY = posY;
	}
	@Override
	public final void run() {
		AudioManager manager;
		manager = (AudioManager) ((AbstractGalnotiaGameActivity) scene.getActivity())
			.getSystemService(Context.AUDIO_SERVICE);
		for (VibrationPattern ring : this.sounds) {
			// The sound effects setting is read again for every pattern, while vibration is
			// handled independently of it.
			if (((AbstractGalnotiaGameActivity) scene.getActivity()).getSettingsStore()
					.isEffectsEnabled()) {
				if (ring.getType() != null
					&& manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
					org.andengine.a.c.a_2 sfx = scene.getSoundPlayer(ring.getType());
					if (sfx != null) {
						if (!sfx.a()) {
							try {
								// Stops the player (the same call stopSound uses) before its rate,
								// volumes and loop count are set and it is started again.
								sfx.g();
								float soundOffsetX = ring.getLeftVolume() + offsetX;
								if (soundOffsetX < 0) {
									soundOffsetX = 0;
								}
								float soundOffsetY = ring.getRightVolume() + offsetY;
								if (soundOffsetY < 0) {
									soundOffsetY = 0;
								}
								// The sums are checked after clamping at zero: left volume 0.5
								// with offsetX -0.8 gives -0.3, clamped to 0, so the sound plays
								// only if the right sum is above 0.
								if (soundOffsetX > 0 || soundOffsetY > 0) {
									sfx.b(ring.getRate());
									sfx.a(ring.getLeftVolume() + offsetX, ring.getRightVolume() + offsetY);
									sfx.a(ring.getLoopCount());
									sfx.e();
								}
							}
							catch (org.andengine.a.c.a.b exception) {
								ExceptionLogger.logException(exception);
							}
						}
					}
				}
			}
			// This runs even when effects are off or no player exists, as long as the pattern is
			// enabled and a vibrator was obtained.
			if (ring.isEnabled() && scene.vibrator != null
				&& ((AbstractGalnotiaGameActivity) scene.getActivity())
						.getSettingsStore().isVibrationEnabled()
			    && (manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
			    || manager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
				// The timing array depends on the vibration intensity from settings, and getRepeat
				// is passed as the repeat index to Vibrator.vibrate.
				final long[] delta = ring.getPattern(
						((AbstractGalnotiaGameActivity) scene.getActivity())
								.getSettingsStore().getVibrationIntensity());
				scene.vibrator.vibrate(delta, ring.getRepeat());
			}
		}
	}
}
