/*
 * A preference key that also carries its cloud SavePolicy.
 */
package com.galnotia.games.library.cloudsave;

public interface SavedValue extends SettingsHolder {

    SavePolicy getPolicy();

}
