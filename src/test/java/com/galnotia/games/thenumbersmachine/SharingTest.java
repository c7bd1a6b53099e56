/*
 * Drives the game under Robolectric to check the main menu's share, Google+ and Facebook items,
 * sharing a leaderboard ranking, rating the game, and the credits that roll after an idle spell.
 * Each test starts from mainMenu, touches menu items or buttons through their own touch handlers,
 * and reads what the activity started from its shadow: the request code, action, MIME type and
 * extras. Results are fed back with receiveResult so the tests can check which achievements
 * unlock. runUntil advances the main looper one frame at a time against the game's clock, so waits
 * such as the 145 s idle finish without that much real time passing.
 */
package com.galnotia.games.thenumbersmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.games.Games;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sharing the game, a ranking certificate, rating the game and the closing credits. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	@Test
	public void shareFromTheMainMenuOffersTheScreenCaptureAndItsReturnUnlocksTheEnvelopeOnce() throws Exception {
		final StartGame start = mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		// tapItem presses and releases, giving each a frame, so the chooser must already be queued
		// when it returns.
		tapItem(start, LevelBadge.MENU_SHARE);

		// Takes the next queued start-for-result; null here means the tap started nothing.
		final ShadowActivity.IntentForResult chooser = Shadows.shadowOf(game).getNextStartedActivityForResult();
		assertNotNull(start.screen(), chooser);
		// The share type's title resource serves as the request code.
		assertEquals(ShareType.SHARE_GAME.getTitleRes(), chooser.requestCode);
		final Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream Uri's path must name a non-empty file, which shows the screen capture was
		// written.
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

		// Hands the activity a RESULT_OK for that same request code and intent.
		Shadows.shadowOf(game).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertTrue(game.getAchievementManager().get(MachineAchievement.ENVELOPE_OF_THE_UNIVERSAL_EXHIBITION_OF_1889).isUnlocked());
		// A second unlock of the same achievement returns false, showing the result unlocked it
		// once and only once.
		assertFalse(game.unlockAchievement(MachineAchievement.ENVELOPE_OF_THE_UNIVERSAL_EXHIBITION_OF_1889));
	}

	@Test
	public void aFailedScreenCaptureSharesTheTextOnly() throws Exception {
		final StartGame start = mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		// a directory where the capture's file should go: the capture cannot be written
		assertTrue(new File(game.getExternalCacheDir(), game.getString(R.string.file_name_screenshot_main)).mkdirs());

		tapItem(start, LevelBadge.MENU_SHARE);

		final ShadowActivity.IntentForResult chooser = Shadows.shadowOf(game).getNextStartedActivityForResult();
		assertNotNull(start.screen(), chooser);
		assertEquals(ShareType.SHARE_GAME.getTitleRes(), chooser.requestCode);
		final Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		// With no capture to attach, the share falls back to plain text with no stream and with
		// the website URL in its text.
		assertEquals("text/plain", send.getType());
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(game.getString(R.string.url_the_numbers_machine_website)));
	}

	@Test
	public void googlePlusSharingNeedsAConnection() throws Exception {
		final StartGame start = mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		tapItem(start, LevelBadge.MENU_SHARE_ON_GOOGLE_PLUS);
		// Before sign-in, the tutorial layer shows the no-connection message and nothing is
		// started.
		assertSame(start.screen(), ErrorMessage.NO_CONNECTION_NO_FUNCTION, tutorial(start));
		assertNull(Shadows.shadowOf(game).getNextStartedActivityForResult());
		// The error page must be closed and the main menu shown again before the signed-in retry.
		tapButton(start, b -> b instanceof NavButton && ((NavButton) b).getButtonType() == ButtonType.CLOSE_BUTTON);
		start.until("MainMenuScene");

		signIn(start);
		tapItem(start, LevelBadge.MENU_SHARE_ON_GOOGLE_PLUS);
		final ShadowActivity.IntentForResult share = Shadows.shadowOf(game).getNextStartedActivityForResult();
		assertNotNull(start.screen(), share);
		assertEquals(ShareType.SHARE_CHALLENGE_FRIENDS.getTitleRes(), share.requestCode);
		assertEquals(Intent.ACTION_SEND, share.intent.getAction());
		assertTrue(share.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith(game.getString(R.string.label_who_wants_to_challenge_me_on_this_game)));
	}

	@Test
	public void facebookSharingSaysThereIsNoFacebookApp() throws Exception {
		final StartGame start = mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		tapItem(start, LevelBadge.MENU_SHARE_ON_FACEBOOK);

		assertSame(start.screen(), ErrorMessage.FACEBOOK_APP_NOT_FOUND, tutorial(start));
		// Checks getNextStartedActivity, not only starts for a result, so no activity of any kind
		// was started.
		assertNull(Shadows.shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aRankingSharedFromALeaderboardIsItsCertificateOrTheTextWhenNotRanked() throws Exception {
		final StartGame start = mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;
		signIn(start);

		// not ranked yet: the text share
		shareRanking(start);
		final ShadowActivity.IntentForResult text = Shadows.shadowOf(game).getNextStartedActivityForResult();
		assertNotNull(start.screen(), text);
		assertEquals(ShareType.SHARE_CHALLENGE_FRIENDS.getTitleRes(), text.requestCode);
		assertEquals("text/plain", text.intent.getType());

		// The leaderboard layer is added to reach its ranking's leaderboard id; a score of 1234 is
		// then submitted there under the signed-in client.
		final LeaderboardScene board = (LeaderboardScene) ((GameResources) start.scene()).addChild(LayerType.WORLD_CHAMPIONSHIP_LEADERBOARD_LAYER);
		Games.Leaderboards.submitScore(game.getGoogleApiClient(),
				board.getItemsPerPage().getRanking(game).getLeaderboardId(game), 1234, null);

		// ranked: the certificate
		shareRanking(start);
		final ShadowActivity.IntentForResult certificate = Shadows.shadowOf(game).getNextStartedActivityForResult();
		assertNotNull(start.screen(), certificate);
		assertEquals(ShareType.SHARE_RANKING_POSITION.getTitleRes(), certificate.requestCode);
		// Once ranked, the share is a JPEG written to the external cache directory, 1920 pixels
		// wide, whose text includes the submitted score.
		assertEquals("image/jpeg", certificate.intent.getType());
		final File jpeg = new File(((Uri) certificate.intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(game.getExternalCacheDir(), jpeg.getParentFile());
		final BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(jpeg.getPath(), size);
		assertEquals(1920, size.outWidth);
		assertTrue(certificate.intent.getStringExtra(Intent.EXTRA_TEXT).contains("1234"));
		// each image's copier thread ends once its pipe is read, not parked on it for good
		for (final Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// Matched by a fragment of the class name in the stack text; each matching thread gets
			// up to 5000 ms to finish.
			if (Arrays.toString(thread.getValue()).contains("texture.ZipPipeCopier.run")) {
				thread.getKey().join(5000);
				assertFalse(thread.getKey().isAlive());
			}
		}
	}

	/** Opens the world leaderboard from the main menu, then shares its ranking on Google+. */
	private static void shareRanking(final StartGame start) throws InterruptedException {
		// Waits for the main menu first, so this can run again right after an earlier share has
		// returned there.
		start.until("MainMenuScene");
		tapItem(start, LevelBadge.MENU_PHOTO_WORLD_CHAMPION);
		start.until("LeaderboardScene");
		// One second of game time passes before the Google+ button on the navigation bar is
		// pressed.
		start.run(1);
		tapButton(start, b -> b.getSpec() == NavigationBarButton.NAVIGATION_BAR_GOOGLE_PLUS);
		assertTrue(tutorial(start) instanceof RankingResultPage);
		start.run(1);
		// The menu button on the ranking page is what starts the share.
		tapButton(start, b -> b instanceof MenuButton);
		start.run(1);
	}

	@Test
	public void rateTheGameAsksConfirmationOpensTheStoreAndOnReturnUnlocksTheWriter() throws Exception {
		final StartGame start = mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		tapItem(start, LevelBadge.MENU_RATING_GAME);
		// The confirmation dialog must appear before anything is started.
		start.until("MenuActionHandler");
		assertEquals(DialogType.CONFIRMATION_RATING_GAME, ChallengeRoundTest.dialog(start));
		assertNull(Shadows.shadowOf(game).getNextStartedActivityForResult());
		// Two seconds of game time pass before the confirmation's next button is tapped.
		start.run(2);

		tapButton(start, b -> b instanceof NavButton && ((NavButton) b).getButtonType() == ButtonType.NEXT_BUTTON);
		final ShadowActivity.IntentForResult store = Shadows.shadowOf(game).getNextStartedActivityForResult();
		assertNotNull(start.screen(), store);
		assertEquals(35006, store.requestCode);
		assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
		assertFalse(game.getAchievementManager().get(MachineAchievement.WRITER).isUnlocked());

		Shadows.shadowOf(game).receiveResult(store.intent, Activity.RESULT_OK, null);
		// Runs whatever the result handling posted to the main looper before the achievement and
		// tracker hit are checked.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.getAchievementManager().get(MachineAchievement.WRITER).isUnlocked());
		// The tracker's hits are printed in the failure message so a missing go_to_ event can be
		// seen.
		assertTrue(game.getTracker().getHits().toString(), game.getTracker().getHits().toString()
				.contains("go_to_" + game.getString(R.string.variable_name_write_a_review)));
	}

	@Test
	public void afterAnIdleWhileOnTheMainMenuTheCreditsRollAndUnlockTheClosingCreditsAtTheEnd() throws Exception {
		final StartGame start = mainMenu();
		final TheNumbersMachine game = (TheNumbersMachine) start.game;

		// The idle target is 145 s from now; the 146 s limit leaves one second of slack.
		final long idle = SystemClock.uptimeMillis() + 145_000;
		runUntil(start, () -> SystemClock.uptimeMillis() >= idle, 146);
		assertEquals("MainMenuScene", ChallengeRoundTest.current(start));
		// Once the idle spell ends, the credits start as TipCarouselScene within 10 s.
		runUntil(start, () -> ChallengeRoundTest.current(start).equals("TipCarouselScene"), 10);
		assertFalse(game.getAchievementManager().get(MachineAchievement.CLOSING_CREDITS).isUnlocked());
		// the sections without names are passed over (the credits' names lists are empty)
		runUntil(start, () -> start.screen().contains(CreditsSection.THANKS_FOR_PLAYING.getTitle(game).toUpperCase(Locale.FRANCE)), 10);

		// Gives the whole roll up to 400 s of game time to reach its end and unlock the
		// achievement.
		runUntil(start, () -> game.getAchievementManager().get(MachineAchievement.CLOSING_CREDITS).isUnlocked(), 400);
		// the end of the credits names the game
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(game.getString(R.string.app_name)));
		// the machine tells of the achievement over the credits, whose backdrops finish their round
		final String popup = ChallengeRoundTest.unlockMessage(game, MachineAchievement.CLOSING_CREDITS);
		// The unlock popup must appear within 2 s, while the credits scene is still current.
		runUntil(start, () -> StartGame.find(start.scene(), popup) != null, 2);
		assertEquals("TipCarouselScene", ChallengeRoundTest.current(start));
		final long end = SystemClock.uptimeMillis() + 60_000;
		// The condition depends only on time, so this extra minute fails only if something breaks
		// while the backdrops run.
		runUntil(start, () -> SystemClock.uptimeMillis() >= end, 61);
	}

	/**
	 * The main menu of a first run, with no introduction and no tutorial, as the settings screen
	 * sets them.
	 */
	static StartGame mainMenu() throws Exception {
		// Builds on ChallengeRoundTest's route from a freshly launched game to its main menu.
		return ChallengeRoundTest.toMainMenu(new StartGame().launch());
	}

	/** Signs in through the main menu's player entry. */
	static void signIn(final StartGame start) throws InterruptedException {
		tapItem(start, LevelBadge.MENU_PLAYER);
		// Sign-in must finish within five seconds of game time.
		runUntil(start, ((TheNumbersMachine) start.game)::isSignedIn, 5);
	}

	/** The page the tutorial layer shows, once it shows. */
	static Object tutorial(final StartGame start) throws InterruptedException {
		start.until("ButtonScene");
		// The page is read from the scene's current child, cast to ButtonScene, once a ButtonScene
		// is showing.
		return ((ButtonScene) ((BaseScene) start.scene()).getCurrentChild()).getSelection();
	}

	/**
	 * Lets the game run, faster than the real clock, until the condition holds; fails after the
	 * given seconds of the game's clock.
	 */
	static void runUntil(final StartGame start, final BooleanSupplier condition, final float seconds) throws InterruptedException {
		// t counts game milliseconds, and the condition is tested before each step, so a condition
		// that already holds costs no frame; with seconds at 2, the first step whose t passes 2000
		// throws.
		for (long t = 0; !condition.getAsBoolean(); t += BaseGameActivity.FRAME_MILLIS) {
			if (t > seconds * 1000) {
				throw new AssertionError("not after " + seconds + " s\n" + start.screen());
			}
			// idleFor moves the main looper's clock forward by one frame and runs whatever falls
			// due in it.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseGameActivity.FRAME_MILLIS));
			// One real millisecond per frame lets other threads make progress while the looper's
			// clock races ahead.
			Thread.sleep(1);
		}
	}

	/**
	 * Touches the centre of the main menu's item of that option, as the scene hands it a touch
	 * (the menu's layout is not checked here), then lets a frame pass.
	 */
	static void tapItem(final StartGame start, final LevelBadge option) throws InterruptedException {
		final MainMenuScene menu = MainMenuTest.mainMenu(start);
		// Returns null when the menu has no such item, and the failure message then carries a dump
		// of the screen.
		final WidgetButton item = menu.findItemByType(option);
		assertNotNull(option + " not on the menu\n" + start.screen(), item);
		touch(start, item);
	}

	/** Touches the first visible button of the current scene that the filter accepts. */
	static void tapButton(final StartGame start, final Predicate<WidgetButton> filter) throws InterruptedException {
		final List<WidgetButton> buttons = StartGame.all(start.scene(), WidgetButton.class, new ArrayList<>());
		// Keeps only the buttons the filter accepts.
		buttons.removeIf(filter.negate());
		assertFalse("no such button\n" + start.screen(), buttons.isEmpty());
		// the last drawn
		touch(start, buttons.get(buttons.size() - 1));
	}

	/** Presses and releases the button through its own touch handler, a frame each. */
	static void touch(final StartGame start, final WidgetButton item) throws InterruptedException {
		final org.andengine.c.e.c shape = (org.andengine.c.e.c) item;
		// Half of m_ and half of n_ go through f to give the x and y placed in the event, while
		// the handler is given those halves directly.
		final float[] xy = shape.f(shape.m_() / 2, shape.n_() / 2);
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			((org.andengine.c.d.d) item).a(new org.andengine.input.a.a_2(action, xy[0], xy[1]), shape.m_() / 2, shape.n_() / 2);
			// Dividing FRAME_MILLIS by 1000 turns one frame into seconds, so the down and the up
			// each get exactly one frame.
			start.run(BaseGameActivity.FRAME_MILLIS / 1000f);
		}
	}
}
