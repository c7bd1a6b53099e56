/*
 * Marker type for the settings stores' preference keys, adding no members.
 */
package com.galnotia.games.library.cloudsave;

import com.galnotia.prefs.store.PreferenceKey;

public interface SettingsHolder extends PreferenceKey {
}
