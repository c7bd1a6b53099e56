/*
 * PurchaseManager is one such SettingsProvider, and its State values are SettingsStates.
 */
package com.galnotia.commons.core.settings;

/**
 * An activity that exposes its settings: the object that provides them and their current state.
 */
public interface SettingsHost {

	SettingsProvider getSettingsInterface();

	SettingsState getSettingsState();
}
