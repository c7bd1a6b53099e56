/*
 * Launches the game once and checks, by the simple class names of the scene and its current child,
 * what is shown after 1 second and then after 13 seconds of looper time.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;

import com.galnotia.games.library.scene.BaseScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	@Test
	public void theSplashLoadsThePacksThenHandsOverToTheIntroductionOnAFirstRun() throws Exception {
		final StartGame start = new StartGame().launch();

		start.run(1);
		assertEquals("LevelScene", start.scene().getClass().getSimpleName());

		start.run(12);
		final BaseScene root = (BaseScene) start.scene();
		// screen() is the failure message, so a mismatch prints the tree.
		assertEquals(start.screen(), "GameResources", root.getClass().getSimpleName());
		assertEquals(start.screen(), "IntroScene", root.getCurrentChild().getClass().getSimpleName());
	}
}
