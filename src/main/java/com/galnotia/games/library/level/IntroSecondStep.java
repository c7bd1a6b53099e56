/*
 * One side of a join with LoadRunnable: whichever of the two finishes second runs the finish
 * branch. If loading failed, that branch clears the cache directories, schedules ErrorCallback
 * with 2.5F and shows loadingError. Otherwise it attaches 0.25F and 0.5F modifiers to the
 * elements, and the overlay's modifier carries FadeCallback.
 */
package com.galnotia.games.library.level;

import com.galnotia.games.library.StringResources;
import com.galnotia.ads.core.AdsUtils;

final class IntroSecondStep implements org.andengine.b.b.c.a {

	final IntroFirstStep parentCallback;

	IntroSecondStep(IntroFirstStep introFirstStep) {
		parentCallback = introFirstStep;

	}

	@Override
	public final void a(org.andengine.b.b.c.b c) {

		parentCallback.parentCallback.scene.b(c);
		// This is set even when nothing failed. It tells LoadRunnable that this step has already
		// run, so the load thread runs the branch itself if it ends later.
		parentCallback.parentCallback.scene.hasError = true;

		// readyToStart turns true only after LoadRunnable's last step, so loadException can no
		// longer change here.
		if (parentCallback.parentCallback.scene.readyToStart) {
			LevelScene scene = parentCallback.parentCallback.scene;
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
	}

}
