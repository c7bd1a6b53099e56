// Stand-in for the engine's HorizontalAlign (renamed AndEngine GLES2).
package org.andengine.e;

public enum a_2 {
	LEFT, CENTER, RIGHT
}
