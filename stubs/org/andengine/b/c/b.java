// Stand-in for the engine's EngineOptions (renamed AndEngine GLES2): the orientation, resolution
// policy, camera and the option groups the game switches on.
package org.andengine.b.c;

public class b {

	private final e orientation;
	private final org.andengine.b.c.a.b resolutionPolicy;
	private final org.andengine.b.a.a_2 camera;
	/**
	 * These option groups only store their flags, and nothing in this stub reads them. In
	 * AndEngine the engine acts on the audio, render and touch options.
	 */
	private final Audio audio = new Audio();
	private final Render render = new Render();
	private final Touch touch = new Touch();

	public b(final e pOrientation, final org.andengine.b.c.a.b pResolutionPolicy, final org.andengine.b.a.a_2 pCamera) {
		orientation = pOrientation;
		resolutionPolicy = pResolutionPolicy;
		camera = pCamera;
	}

	public e getOrientation() {
		return orientation;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return camera;
	}

	/** The touch options. */
	public Touch c() {
		return touch;
	}

	/** The audio options. */
	public Audio d() {
		return audio;
	}

	/** The render options. */
	public Render e() {
		return render;
	}

	/** Audio options. */
	public static class Audio {
		private final Sound sound = new Sound();
		private boolean music;
		private boolean sounds;

		/** The sound options. */
		public Sound a() {
			return sound;
		}

		/** Music is wanted. */
		public Audio c() {
			music = true;
			return this;
		}

		/** Sounds are wanted. */
		public Audio e() {
			sounds = true;
			return this;
		}
	}

	/** Sound options. */
	public static class Sound {
		private boolean enabled;

		/** Sounds are enabled. */
		public Sound d() {
			enabled = true;
			return this;
		}
	}

	/** Render options. */
	public static class Render {
		private boolean dithering;

		/** Dithering is on. */
		public Render c() {
			dithering = true;
			return this;
		}
	}

	/** Touch options. */
	public static class Touch {
		private boolean wanted;

		/** Touches are taken. */
		public Touch b() {
			wanted = true;
			return this;
		}
	}
}
