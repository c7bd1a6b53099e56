// Stand-in for the engine's Engine (renamed AndEngine GLES2): holds the options, camera, managers
// and the current scene; each update runs the queued work, then updates the scene tree. Touches
// reach the scene's touch areas in scene coordinates. Nothing is drawn.
package org.andengine.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	private final org.andengine.b.c.b options;
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final List<Runnable> queue = new ArrayList<>();
	private org.andengine.c.d.f scene;

	public a_2(final org.andengine.b.c.b pOptions) {
		options = pOptions;
	}

	public org.andengine.b.c.b getEngineOptions() {
		return options;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return options.getCamera();
	}

	/** Shows the scene. */
	public void a(final org.andengine.c.d.f pScene) {
		scene = pScene;
	}

	/** The scene shown. */
	public org.andengine.c.d.f getScene() {
		return scene;
	}

	public org.andengine.opengl.d.e f() {
		return vertexBufferObjectManager;
	}

	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return f();
	}

	public org.andengine.opengl.c.e g() {
		return textureManager;
	}

	public org.andengine.opengl.a.c h() {
		return fontManager;
	}

	public SoundManager i() {
		return soundManager;
	}

	public MusicManager j() {
		return musicManager;
	}

	/** Runs the work at the start of the next update. */
	public void runOnUpdateThread(final Runnable work) {
		synchronized (queue) {
			queue.add(work);
		}
	}

	/** One update of the given seconds. */
	public void onUpdate(final float seconds) {
		final List<Runnable> work;
		synchronized (queue) {
			work = new ArrayList<>(queue);
			queue.clear();
		}
		for (final Runnable runnable : work) {
			runnable.run();
		}
		// Only the queued work and the scene get the update here. The engine's own update also
		// reaches the camera and the engine's update handlers.
		if (scene != null) {
			scene.onUpdate(seconds);
		}
	}

	/** A touch at the point of the surface of the given size, in pixels. */
	public boolean onTouch(final int action, final float surfaceX, final float surfaceY,
			final float surfaceWidth, final float surfaceHeight) {
		if (scene == null) {
			return false;
		}
		final org.andengine.b.a.a_2 camera = getCamera();
		float x = surfaceX;
		float y = surfaceY;
		if (camera != null && surfaceWidth > 0 && surfaceHeight > 0) {
			x = camera.getXMin() + surfaceX * camera.c() / surfaceWidth;
			y = camera.getYMin() + surfaceY * camera.e() / surfaceHeight;
		}
		return scene.onSceneTouchEvent(new org.andengine.input.a.a_2(action, x, y));
	}

	/** Keeps the sounds made for the engine. */
	public static class SoundManager {
		private final List<org.andengine.a.c.a_2> sounds = new ArrayList<>();

		public void add(final org.andengine.a.c.a_2 sound) {
			sounds.add(sound);
		}

		/** Releases the sound. */
		public void b(final org.andengine.a.c.a_2 sound) {
			if (sounds.remove(sound)) {
				sound.release();
			}
		}

		/** Releases all the sounds. */
		public void b() {
			for (final org.andengine.a.c.a_2 sound : sounds) {
				sound.release();
			}
			sounds.clear();
		}
	}

	/** Keeps the music made for the engine. */
	public static class MusicManager {
		private final List<org.andengine.a.b.a_2> musics = new ArrayList<>();

		public void add(final org.andengine.a.b.a_2 music) {
			musics.add(music);
		}

		/** Releases all the music. */
		public void b() {
			for (final org.andengine.a.b.a_2 music : musics) {
				music.release();
			}
			musics.clear();
		}
	}
}
