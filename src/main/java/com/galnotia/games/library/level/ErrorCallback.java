/*
 * Scheduled after a failed load, it hands c to scene.b and then throws a RuntimeException that
 * carries the loadingError text and has loadException as its cause.
 */
package com.galnotia.games.library.level;

import com.galnotia.games.library.StringResources;

final class ErrorCallback implements org.andengine.b.b.c.a {

	final LevelScene scene;

	ErrorCallback(LevelScene levelScene) {
		scene = levelScene;
	}

	@Override
	public final void a(org.andengine.b.b.c.b c) {
		scene.b(c);
		throw new RuntimeException(scene.getActivity()
				.getContext()
				.getString(StringResources.loadingError),
				scene.loadException);
	}

}
