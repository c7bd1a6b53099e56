// Stand-in for the engine's Music (renamed AndEngine GLES2): keeps its asset and state; plays
// nothing.
package org.andengine.a.b;

public class a_2 {

	private final String asset;
	private boolean playing;
	private boolean looping;
	private float volume = 1;
	private boolean released;

	public a_2(final String pAsset) {
		asset = pAsset;
	}

	/** Whether it plays. */
	public boolean j() {
		return playing;
	}

	/** Plays. */
	public void e() {
		// Once released, this just stays stopped, where the engine's music throws.
		playing = !released;
	}

	/** Stops. */
	public void g() {
		playing = false;
	}

	/** Pauses. */
	public void f() {
		playing = false;
	}

	/** Goes back to the start. */
	public void k() {
	}

	public void a(final float pVolume) {
		volume = pVolume;
	}

	public void a(final boolean pLooping) {
		looping = pLooping;
	}

	public void release() {
		released = true;
		playing = false;
	}
}
