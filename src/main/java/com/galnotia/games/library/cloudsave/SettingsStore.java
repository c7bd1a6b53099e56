/*
 * Settings contract: speed level and sound can be set, while sound, effects, music and vibration
 * flags and the music and vibration levels are read back.
 */
package com.galnotia.games.library.cloudsave;

import com.galnotia.games.library.speed.Speed;
import com.galnotia.prefs.store.PreferenceAccessor;

public interface SettingsStore extends PreferenceAccessor {

    void setLevel(final Speed speed);

    void setSoundEnabled(final boolean enabled);

    boolean isSoundEnabled();

    boolean isEffectsEnabled();

    boolean isMusicEnabled();

    float getMusicVolume();

    boolean isVibrationEnabled();

    float getVibrationIntensity();

}
