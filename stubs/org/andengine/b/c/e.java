// Stand-in for the engine's ScreenOrientation (renamed AndEngine GLES2).
package org.andengine.b.c;

public enum e {
	LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR
}
