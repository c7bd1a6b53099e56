/*
 * Per-child settings; getId is the child's index within its BaseScene.
 */
package com.galnotia.games.library.scene;

import android.content.Context;

public interface SceneConfig {
	String getLabel(Context c);

	boolean hasMusic();
	
	boolean isLocked();
	
	int getId();
	boolean hasSound();
}
