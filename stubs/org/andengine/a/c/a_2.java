// Stand-in for the engine's Sound (renamed AndEngine GLES2): keeps its asset and settings; plays
// nothing.
package org.andengine.a.c;

public class a_2 {

	private final String asset;
	private boolean released;
	private boolean playing;
	private float leftVolume = 1;
	private float rightVolume = 1;
	private float rate = 1;
	private int loopCount;

	public a_2(final String pAsset) {
		asset = pAsset;
	}

	/** Whether the sound was released. */
	public boolean a() {
		return released;
	}

	/** Plays. */
	public void e() {
		check();
		playing = true;
	}

	/** Stops. */
	public void g() {
		check();
		playing = false;
	}

	public void b(final float pRate) {
		rate = pRate;
	}

	public void a(final float left, final float right) {
		leftVolume = left;
		rightVolume = right;
	}

	public void a(final float volume) {
		a(volume, volume);
	}

	public void a(final int pLoopCount) {
		loopCount = pLoopCount;
	}

	public void release() {
		released = true;
		playing = false;
	}

	private void check() {
		if (released) {
			throw new org.andengine.a.c.a.b();
		}
	}
}
