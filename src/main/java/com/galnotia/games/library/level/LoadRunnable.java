/*
 * Background load that LevelScene.load starts at priority 4. It makes the scene the activity's
 * pack listener, shows loadingResources, and runs loader.onLoaded with the scene, storing any
 * exception in loadException so the exception doesn't end the thread. It then joins with
 * IntroSecondStep through hasError and readyToStart, and the branch below repeats
 * IntroSecondStep's finish branch.
 */
package com.galnotia.games.library.level;

import com.galnotia.games.library.StringResources;
import com.galnotia.games.library.texture.PackListener;
import com.galnotia.ads.core.AdsUtils;

final class LoadRunnable implements Runnable {

	final LevelScene scene;

	LoadRunnable(LevelScene levelScene) {
		scene = levelScene;
	}

	@Override
	public final void run() {
		// Requests a garbage collection before loading starts.
		System.gc();

		scene.getActivity().setPackListener(scene.self());

		scene.setMessage(scene.getActivity()
				.getContext()
				.getString(StringResources.loadingResources));

		try {
			scene.loader.onLoaded((PackListener) scene.self());
		} catch (Exception e) {
			// A null loader also ends up here, which sends the intro down the loadingError path.
			scene.loadException = e;
			e.printStackTrace();
		}

		if (scene.hasError) { // let's manually trigger the callback since the
								// action has been missed

			if (scene.loadException != null) { // error loading the scene
												// properly, throw an exception

				// delete all cached data to clean-up the mess
				AdsUtils.clearCacheDir(scene.getActivity().getContext());
				AdsUtils.clearExternalCacheDir(scene.getActivity()
						.getContext());
				scene.a(new org.andengine.b.b.c.b(2.5F, true, new ErrorCallback(scene)));
				scene.scoreText.al();
				scene.scoreText.a_(1);
				scene.scoreText.d(true);
				scene.setMessage(scene.getActivity()
						.getContext()
						.getString(StringResources.loadingError));

			} else {
				scene.scoreText.al();
				scene.scoreText.a(new org.andengine.c.a.h(0.25F));
				scene.versionText.al();
				scene.mascotSprite.al();
				scene.progressBar.al();
				scene.overlaySprite.al();
				scene.titleText.al();

				scene.titleText.a(new org.andengine.c.a.h(0.25F));
				scene.mascotSprite.a(new org.andengine.c.a.h(0.5F));
				scene.overlaySprite.a(new org.andengine.c.a.h(0.5F, new FadeCallback(scene)));

			}

			scene.progressBar.al();
			scene.progressBar.a(new org.andengine.c.a.h(0.25F));

		}
		// Written last, so IntroSecondStep sees it only once loadException can no longer change.
		scene.readyToStart = true;
	}
}
