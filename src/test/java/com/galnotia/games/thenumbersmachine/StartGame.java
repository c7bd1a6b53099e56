/*
 * start() reads the steps one at a time and hands each one to the StartGame chosen last, and each
 * StartGame wraps one activity in game. All time passes through idleFor on the shared main looper,
 * so any step advances every launched activity, while the sleeps give the game's own threads real
 * time. A tap on text goes from a search of the tree for a b_2 whose l() matches, through the
 * camera to view pixels, and then to MotionEvents on the RenderSurfaceView.
 */
package com.galnotia.games.thenumbersmachine;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the game under Robolectric and plays a script given in the system property "start":
 * a number runs the game for that many seconds of the main looper's clock, "tap@X,Y" taps the
 * screen at X,Y, "tap:TEXT" taps the entity that shows TEXT, "back" presses the Back key and
 * "until:LAYER" runs the game, faster than the real clock, until the scene manager shows LAYER; "second" launches a second
 * activity of the game in the same process, whose sign-in is another player's ("Second Player"), and the following steps
 * drive it, until "first" (or "second" again) switches. Both activities run meanwhile. The screen of the activity driven
 * last is printed at the end: the current scene and its visible entities, with their texts and positions.
 * <p>
 * mvn -B -q test -Dtest=StartGame -Dstart="12 tap:PLAY 3"
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	private static final long FRAME_MILLIS = BaseGameActivity.FRAME_MILLIS;

	/**
	 * Only launch or on sets this; every other method reads it, so one of those two must run
	 * first.
	 */
	BaseGameActivity game;

	/**
	 * It is static so that it outlives the instances of one test, which lets a second launch see
	 * the same application and skip the reset.
	 */
	private static android.app.Application servicesOf;

	/**
	 * Creates the game's activity through Robolectric's activity controller. The activity is named
	 * by its name, so that this class builds while TheNumbersMachine is still out of the build.
	 */
	StartGame launch() throws ClassNotFoundException {
		final Class<? extends Activity> type = Class.forName("com.galnotia.games.thenumbersmachine.TheNumbersMachine")
				.asSubclass(Activity.class);
		// the tests of a run share the process, so the Play services stand-in starts afresh for each
		// test (each has its own application); a second start in one test keeps what they know
		if (servicesOf != RuntimeEnvironment.getApplication()) {
			servicesOf = RuntimeEnvironment.getApplication();
			com.google.android.gms.games.Games.reset();
		}
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// window holds the render view before any tap.
		this.game = (BaseGameActivity) Robolectric.buildActivity(type).setup().get();
		return this;
	}

	/** Drives an activity of the game that the test built itself (to pause, stop or restart it). */
	static StartGame on(final BaseGameActivity game) {
		final StartGame start = new StartGame();
		start.game = game;
		return start;
	}

	/**
	 * Launches the game's activity as another device would: its Play services client signs in the
	 * named player rather than the default one.
	 */
	StartGame launchAs(final String player) throws Exception {
		launch();
		final java.lang.reflect.Field client = com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity.class
				.getDeclaredField("apiClient");
		client.setAccessible(true);
		// The client is swapped only after setup, so whatever the activity did with its own client
		// while starting used the default account; the activity must also implement
		// ConnectionCallbacks, or the cast throws.
		client.set(this.game, new com.google.android.gms.common.api.GoogleApiClient.Builder(this.game)
				.addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this.game)
				.setAccountName(player).build());
		return this;
	}

	@Test
	public void start() throws Exception {
		final StartGame first = launch();
		StartGame second = null;
		StartGame start = first;
		// With no property the script is "12"; an empty property leaves one empty step, which
		// reaches parseFloat and throws NumberFormatException.
		for (final String step : System.getProperty("start", "12").trim().split("\\s+")) {
			if (step.equals("first")) {
				start = first;
			} else if (step.equals("second")) {
				// Only the first "second" launches an activity; later ones switch back to it, so
				// "second 2 first 2 second 1" launches just once.
				start = second = second != null ? second : new StartGame().launchAs("Second Player");
			} else if (step.startsWith("tap@")) {
				final String[] xy = step.substring(4).split(",");
				start.tapAt(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else if (step.startsWith("tap:")) {
				start.tapOn(step.substring(4));
			} else if (step.startsWith("until:")) {
				start.until(step.substring(6));
			} else if (step.equals("back")) {
				start.back();
			} else {
				// Any other word is read as seconds, so an unknown step throws
				// NumberFormatException.
				start.run(Float.parseFloat(step));
			}
		}
		System.out.print(start.screen());
	}

	/**
	 * Lets the game run for the given seconds of the main looper's clock, a frame at a time and at
	 * the pace of the real clock, so that the game's own threads (the pack loading) keep up as on a
	 * device.
	 */
	void run(final float seconds) throws InterruptedException {
		// The loop runs ceil(seconds * 1000 / FRAME_MILLIS) frames: with 16 ms frames, 0.05 s runs
		// four frames (64 ms), and zero or negative seconds run none.
		for (long t = 0; t < seconds * 1000; t += FRAME_MILLIS) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
			Thread.sleep(FRAME_MILLIS);
		}
	}

	/**
	 * Lets the game run, faster than the real clock, until the scene manager's current layer is of
	 * the named class (its simple name), such as MainMenuScene. The game's own threads run at their
	 * pace meanwhile; after a minute of the real clock it gives up.
	 */
	StartGame until(final String layer) throws InterruptedException {
		// The deadline uses the real clock, not the looper's clock, which runs ahead here.
		final long end = System.currentTimeMillis() + 60_000;
		// scene() is read again on every pass because the game replaces its scene; the checks keep
		// the casts from failing while another scene, or one with no current child, is shown.
		while (!(scene() instanceof com.galnotia.games.library.scene.BaseScene
				&& ((com.galnotia.games.library.scene.BaseScene) scene()).getCurrentChild() != null
				&& ((com.galnotia.games.library.scene.BaseScene) scene()).getCurrentChild().getClass().getSimpleName().equals(layer))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + layer + " after a minute\n" + screen());
			}
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
			// This gives only 2 ms of real time per FRAME_MILLIS of looper time, so the game's
			// clock outruns the wall clock while its threads still get some time.
			Thread.sleep(2);
		}
		return this;
	}

	/**
	 * Touches the screen at x,y through the game's render view, then lets a frame pass.
	 */
	void tapAt(final float x, final float y) throws InterruptedException {
		// If the window holds no RenderSurfaceView, find returns null and the dispatch below
		// throws NullPointerException.
		final RenderSurfaceView view = find(this.game.getWindow().getDecorView());
		final long now = SystemClock.uptimeMillis();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			// FRAME_MILLIS / 1000f converts one frame to seconds, so run advances exactly one
			// frame after each event.
			run(FRAME_MILLIS / 1000f);
		}
	}

	/**
	 * Presses the Back key through the activity, then lets a frame pass.
	 */
	void back() throws InterruptedException {
		for (final int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			this.game.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			run(FRAME_MILLIS / 1000f);
		}
	}

	/**
	 * Taps the centre of the visible entity that shows the text.
	 */
	void tapOn(final String text) throws InterruptedException {
		final org.andengine.c.c_2 entity = find(scene(), text);
		if (entity == null) {
			throw new IllegalArgumentException("no entity shows " + text + "\n" + screen());
		}
		tap((org.andengine.c.e.c) entity);
	}

	/**
	 * Taps the centre of the entity.
	 */
	void tap(final org.andengine.c.e.c shape) throws InterruptedException {
		// Half of m_() and half of n_() go to f, and its two results are taken as scene
		// coordinates.
		final float[] xy = shape.f(shape.m_() / 2, shape.n_() / 2);
		tapScene(xy[0], xy[1]);
	}

	/**
	 * Touches the scene's point x,y: from scene coordinates to the pixels of the render view,
	 * through the camera.
	 */
	void tapScene(final float x, final float y) throws InterruptedException {
		final View view = find(this.game.getWindow().getDecorView());
		final org.andengine.b.a.a_2 camera = this.game.B();
		// Each axis maps linearly as pixel = (scene - min) * view size / c() or e(); with getXMin
		// 0, c() 480 and a 960-pixel view, scene x 240 becomes pixel 480.
		tapAt((x - camera.getXMin()) * view.getWidth() / camera.c(), (y - camera.getYMin()) * view.getHeight() / camera.e());
	}

	/**
	 * Adds to the list the visible entities of the type in the entity's visible tree.
	 */
	static <T> java.util.List<T> all(final org.andengine.c.c_2 entity, final Class<T> type, final java.util.List<T> into) {
		// The root is added only if it is of the type and S() is true; a child whose S() is false
		// is skipped along with its whole subtree.
		if (type.isInstance(entity) && entity.S()) {
			into.add(type.cast(entity));
		}
		for (int i = 0; i < entity.af(); i++) {
			if (entity.j(i).S()) {
				all(entity.j(i), type, into);
			}
		}
		return into;
	}

	org.andengine.c.d.f scene() {
		return this.game.T().getScene();
	}

	/**
	 * The current scene and its visible entities, one a line, indented by depth.
	 */
	String screen() {
		final StringBuilder out = new StringBuilder();
		print(scene(), 0, out);
		return out.toString();
	}

	private static void print(final org.andengine.c.c_2 entity, final int depth, final StringBuilder out) {
		out.append("  ".repeat(depth)).append(entity.getClass().getName().replaceAll(".*\\.", ""));
		if (entity instanceof org.andengine.c.g.b_2) {
			out.append(" \"").append(((org.andengine.c.g.b_2) entity).l()).append('"');
		}
		out.append(String.format(" (%.0f,%.0f)%n", entity.A(), entity.B()));
		for (int i = 0; i < entity.af(); i++) {
			if (entity.j(i).S()) {
				print(entity.j(i), depth + 1, out);
			}
		}
	}

	/** The visible entity of the tree that shows the text, the last drawn first. */
	static org.andengine.c.c_2 find(final org.andengine.c.c_2 entity, final String text) {
		// The node itself is tested before its S(), so the root matches even when its S() is
		// false; children are tested only when their S() is true.
		if (entity instanceof org.andengine.c.g.b_2 && text.contentEquals(((org.andengine.c.g.b_2) entity).l())) {
			return entity;
		}
		// Children are scanned from the last index down, so when children 0 and 2 both show
		// "PLAY", child 2 is returned.
		for (int i = entity.af(); --i >= 0;) {
			final org.andengine.c.c_2 found = entity.j(i).S() ? find(entity.j(i), text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static RenderSurfaceView find(final View view) {
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final RenderSurfaceView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
