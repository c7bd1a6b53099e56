package com.galnotia.commons.core.settings;

/**
 * The state of the settings a {@link SettingsProvider} holds.
 */
public interface SettingsState {
}
