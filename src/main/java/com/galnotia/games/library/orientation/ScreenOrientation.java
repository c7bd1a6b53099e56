package com.galnotia.games.library.orientation;

import org.andengine.b.c.e;

/**
 * Ecran du jeu, qui combine un layout et une orientation.
 *
 */
public enum ScreenOrientation {
	/**
	 * Layout portrait.
	 */
	PORT("port", e.PORTRAIT_SENSOR),
	/**
	 * Layout paysage.
	 */
	LAND("land", e.LANDSCAPE_SENSOR);
	
	/**
	 * Both fields are set once in the constructor and are not read anywhere in this enum.
	 */
	private final String name;
	private final e sensor;
	private ScreenOrientation(String name, e sensor) {
		this.name = name;
		this.sensor = sensor;
	}
}
