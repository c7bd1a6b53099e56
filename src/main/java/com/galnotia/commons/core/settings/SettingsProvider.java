package com.galnotia.commons.core.settings;

/**
 * The object that holds the settings of a {@link SettingsHost}.
 */
public interface SettingsProvider {
}
