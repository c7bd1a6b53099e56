// Stand-in for the engine's BaseGameActivity (AndEngine GLES2): makes the engine from the options
// the subclass gives, shows a RenderSurfaceView, creates the game (resources, scene, population)
// once resumed, and then updates the engine from the main looper at a fixed frame step while the
// game is resumed, so that the main looper's clock moves the game.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {

	/** The length of a frame in milliseconds. */
	public static final int FRAME_MILLIS = 20;

	protected RenderSurfaceView h_2;
	private org.andengine.b.a_2 engine;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean gameCreated;
	private boolean resumed;
	private boolean running;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (running) {
				// Each update advances exactly 0.02 s whatever time has passed, where AndEngine's
				// update thread measures the real elapsed time.
				engine.onUpdate(FRAME_MILLIS / 1000f);
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	/** The engine options; called first, from onCreate. */
	public abstract org.andengine.b.c.b onCreateEngineOptions();

	/** Loads the resources; called once the activity runs, before onCreateScene. */
	public abstract void onCreateResources();

	/** The first scene. */
	public abstract org.andengine.c.d.f onCreateScene();

	/** Fills the first scene. */
	public abstract void onPopulateScene(org.andengine.c.d.f scene);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = new org.andengine.b.a_2(onCreateEngineOptions());
		final org.andengine.b.c.e orientation = engine.getEngineOptions().getOrientation();
		// Only the two sensor orientations are requested here; AndEngine's activity also fixes
		// plain portrait and landscape.
		if (orientation == org.andengine.b.c.e.PORTRAIT_SENSOR) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (orientation == org.andengine.b.c.e.LANDSCAPE_SENSOR) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		onSetContentView();
	}

	/** Makes the RenderSurfaceView the content view. */
	protected void onSetContentView() {
		h_2 = new RenderSurfaceView(this);
		h_2.setEngine(engine);
		setContentView(h_2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// as the engine does once its surface exists: after onResume has returned
		handler.post(() -> {
			if (!resumed || isFinishing() || isDestroyed()) {
				return;
			}
			// Resources, scene and population run in one go on the main thread with no callbacks,
			// unlike AndEngine's create steps, which each wait for a callback.
			if (!gameCreated) {
				gameCreated = true;
				onCreateResources();
				final org.andengine.c.d.f scene = onCreateScene();
				engine.a(scene);
				onPopulateScene(scene);
			}
			onResumeGame();
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		if (gameCreated) {
			onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		running = false;
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	/** Starts the updates. */
	public void onResumeGame() {
		if (!running) {
			running = true;
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	/** Stops the updates. */
	public void onPauseGame() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/** The engine. */
	public org.andengine.b.a_2 T() {
		return engine;
	}

	public org.andengine.b.a_2 getEngine() {
		return engine;
	}

	/** The camera. */
	public org.andengine.b.a.a_2 B() {
		return engine.getCamera();
	}

	public org.andengine.opengl.d.e ar() {
		return engine.f();
	}

	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return ar();
	}

	public org.andengine.opengl.c.e as() {
		return engine == null ? null : engine.g();
	}

	public org.andengine.opengl.c.e getTextureManager() {
		return as();
	}

	/** Runs the work on the next engine update. */
	public void a(final Runnable work) {
		engine.runOnUpdateThread(work);
	}

	public void runOnUpdateThread(final Runnable work) {
		a(work);
	}
}
