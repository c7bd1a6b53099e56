package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galnotia.games.library.scene.BaseScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Battle of Figures, from the main menu's battle panel: the local battle on one device, the
 * online battles, the invitation and the custom formula.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	private StartGame start;
	private TheNumbersMachine game;

	/** The main menu of a first run, with no introduction and no tutorial, in the battle mode. */
	private void battleMenu() throws Exception {
		start = new StartGame().launch();
		game = (TheNumbersMachine) start.game;
		game.getGameData().setShowIntroduction(false);
		game.getGameData().setValue(GameSetting.TUTORIAL_ENABLED, Boolean.FALSE);
		start.until("MainMenuScene");
		start.tapOn("THE CHALLENGE");
		start.run(1);
	}

	private String layer() {
		return ((BaseScene) start.scene()).getCurrentChild().getClass().getSimpleName();
	}

	/**
	 * Taps the touch area that holds the nth visible entity showing the text, at a point of it
	 * that no area registered after it (which the scene asks first) covers.
	 */
	private void press(final String text, final int nth) throws Exception {
		final List<org.andengine.c.c_2> shown = new ArrayList<>();
		findAll(start.scene(), text, shown);
		org.andengine.c.c_2 entity = shown.get(nth);
		final Field field = org.andengine.c.d.f.class.getDeclaredField("touchAreas");
		field.setAccessible(true);
		final List<?> areas = (List<?>) field.get(start.scene());
		while (!areas.contains(entity)) {
			entity = ((org.andengine.c.a_2) entity).getParent();
		}
		final org.andengine.c.e.c shape = (org.andengine.c.e.c) entity;
		for (int j = 1; j < 40; j++) {
			for (int i = 1; i < 20; i++) {
				final float[] xy = shape.f(shape.m_() * i / 20, shape.n_() * j / 40);
				Object top = null;
				for (int k = areas.size() - 1; k >= 0 && top == null; k--) {
					if (((org.andengine.c.d.d) areas.get(k)).a(xy[0], xy[1])) {
						top = areas.get(k);
					}
				}
				if (top == entity) {
					final View view = renderView(game.getWindow().getDecorView());
					final org.andengine.b.a.a_2 camera = game.B();
					start.tapAt((xy[0] - camera.getXMin()) * view.getWidth() / camera.c(),
							(xy[1] - camera.getYMin()) * view.getHeight() / camera.e());
					return;
				}
			}
		}
		throw new AssertionError("no free point on " + text + "\n" + start.screen());
	}

	private void press(final String text) throws Exception {
		press(text, 0);
	}

	private boolean shows(final String text) {
		final List<org.andengine.c.c_2> shown = new ArrayList<>();
		findAll(start.scene(), text, shown);
		return !shown.isEmpty();
	}

	private static void findAll(final org.andengine.c.c_2 entity, final String text, final List<org.andengine.c.c_2> out) {
		if (entity instanceof org.andengine.c.g.b_2 && text.contentEquals(((org.andengine.c.g.b_2) entity).l())) {
			out.add(entity);
		}
		for (int i = 0; i < entity.af(); i++) {
			if (entity.j(i).S()) {
				findAll(entity.j(i), text, out);
			}
		}
	}

	private static View renderView(final View view) {
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = renderView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void theFormulaIsRefusedWithThePremiumPageWhileTheGradesChallengeIsNotWon() throws Exception {
		battleMenu();
		press("Formula");
		start.run(1);
		assertTrue(start.screen(), shows("This feature is not available at the moment because you have not won the Schoolkid challenge, but…"));
		assertEquals("the page is a card of the tutorial layer", "ButtonScene", layer());
	}

	@Test
	public void aWonChallengeLetsThePlayerAddANumberToTheFormulaAndKeepsItForTheGrade() throws Exception {
		battleMenu();
		game.getGameData().setWin(game.getGameData().getDifficulty());
		assertNull(game.getGameData().getCustomFormula(game.getGameData().getDifficulty()));
		press("Formula");
		start.run(1);
		assertTrue(start.screen(), shows("?+?"));
		press("+", 1);
		press("v");
		start.run(1);

		assertEquals("MainMenuScene", layer());
		assertTrue(start.screen(), shows("?+?+?"));
		assertEquals("?+?+?", game.getGameData().getCustomFormula(game.getGameData().getDifficulty())
				.toDisplayString(null, game.getGameData().getDifficulty()));
	}

	@Test
	public void anOnlineBattleSignedOutSaysTheFunctionNeedsALogin() throws Exception {
		battleMenu();
		press("Online battle");
		start.run(1);
		assertTrue(start.screen(), shows("Please login to use this feature."));
		assertEquals("the message is a card of the tutorial layer", "ButtonScene", layer());
	}
}
