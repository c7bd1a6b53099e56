/*
 * Tells the two service builds apart by a one-letter code and a number. The Google Play build uses
 * 0, and the manager build takes its number from StringResources.
 */
package com.galnotia.games.library.activity;

import com.galnotia.games.library.StringResources;

public enum ServiceVersion {
	
	GOOGLE_PLAY_VERSION('G', 0),
	MANAGER_VERSION('M', StringResources.managerVersion);
	
	private final char code;
	private final int number;
	
	private ServiceVersion(final char code, final int number) {
		this.code  = code;
		this.number = number;
	}
	
	public char getCode() {
		return this.code;
	}
	
	public int getNumber() {
		return this.number;
	}
}
