package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
		final String screen = start.screen();
		assertEquals(screen, "GameResources", start.scene().getClass().getSimpleName());
		assertTrue(screen, screen.contains("IntroScene"));
		assertFalse(screen, screen.contains("MainMenuScene"));
	}
}
