/*
 * Adds typed accessors over a preference store. Each method looks up a key by a short fixed name
 * with findKey, then reads or writes it through getValue or setValue. Speed is stored as its int
 * value and turned back into a Speed on read. The sound, effects, music and vibration flags and
 * two float levels are read back with casts that assume the store holds those boxed types. Each
 * holiday keeps the calendar year it was last saved in, under the holiday's tracking name.
 */
package com.galnotia.games.library.cloudsave;

import android.app.Activity;

import com.galnotia.games.library.holiday.Holiday;
import com.galnotia.games.library.speed.Speed;
import com.galnotia.prefs.store.PreferenceKey;
import com.galnotia.prefs.store.PreferenceStore;

import java.util.Calendar;

public abstract class AbstractSettingsStore extends PreferenceStore implements SettingsStore {

    public AbstractSettingsStore(final Activity activity) {
        super(activity);
    }

    /**
     * Writes under "sd", the same key getSpeed reads, so a level set here comes back through
     * Speed.fromValue.
     */
    @Override
    public final void setLevel(final Speed speed) {
        final PreferenceKey key = findKey("sd");
        setValue(key, speed.getValue());
    }

    @Override
    public final void setSoundEnabled(final boolean enabled) {
        final PreferenceKey key = findKey("vs");
        setValue(key, enabled);
    }

    /**
     * True only when the year stored for this holiday equals the current calendar year. A year
     * written by saveCurrentYear stops matching once the calendar year changes, so the check
     * passes again only after a new save.
     */
    public final boolean isSavedThisYear(final Holiday holiday) {
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final PreferenceKey key = findKey(holiday.getTrackingName());
        return Integer.valueOf(year).intValue() == ((Integer) getValue(key)).intValue();
    }

    public final Speed getSpeed() {
        final PreferenceKey key = findKey("sd");
        return Speed.fromValue(((Integer) getValue(key)).intValue());
    }

    public final void saveCurrentYear(final Holiday holiday) {
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final PreferenceKey key = findKey(holiday.getTrackingName());
        setValue(key, year);
    }

    @Override
    public final boolean isSoundEnabled() {
        final PreferenceKey key = findKey("vs");
        return (Boolean) getValue(key);
    }

    @Override
    public final boolean isEffectsEnabled() {
        final PreferenceKey key = findKey("se");
        return (Boolean) getValue(key);
    }

    @Override
    public final boolean isMusicEnabled() {
        final PreferenceKey key = findKey("me");
        return (Boolean) getValue(key);
    }

    @Override
    public final float getMusicVolume() {
        final PreferenceKey key = findKey("mv");
        return (Float) getValue(key);
    }

    @Override
    public final boolean isVibrationEnabled() {
        final PreferenceKey key = findKey("vi");
        return (Boolean) getValue(key);
    }

    @Override
    public final float getVibrationIntensity() {
        final PreferenceKey key = findKey("vm");
        return (Float) getValue(key);
    }
}
