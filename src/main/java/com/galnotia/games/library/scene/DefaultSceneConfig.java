/*
 * Shared singleton child configuration with no music, sound or lock, used by PlainScene; id 0
 * matches the index of its single child, which BaseScene adds first.
 */
package com.galnotia.games.library.scene;

import android.content.Context;

public final class DefaultSceneConfig implements SceneConfig {
	private static final DefaultSceneConfig INSTANCE = new DefaultSceneConfig();
	private DefaultSceneConfig() {}
	public final static DefaultSceneConfig getInstance() {
		return INSTANCE;
	}
	@Override
	public final boolean hasMusic() {
		return false;
	}
	@Override
	public final boolean isLocked() {
		return false;
	}
	@Override
	public final int getId() {
		return 0;
	}
	@Override
	public final String getLabel(Context c) {
		return "";
	}
	@Override
	public final boolean hasSound() {
		return false;
	}
}
