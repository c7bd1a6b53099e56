// Stand-in for the engine's AnimatedSprite (renamed AndEngine GLES2): steps through its frames on
// the engine updates and tells its listener.
package org.andengine.c.f;

public class a_2 extends f {

	private static final int LOOP_FOREVER = -1;

	private long[] durations;
	private int[] frames;
	private int loopCount;
	private b_2 listener;
	private boolean running;
	private int frame;
	private int loopsDone;
	private long frameTime;

	public a_2(final org.andengine.opengl.c.c.c pRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(0, 0, pRegion, vertexBufferObjectManager);
	}

	/**
	 * Plays the frames (tile indexes; null means 0, 1, 2...) each for its duration in milliseconds,
	 * once and then again loop count times (-1: for ever).
	 */
	public void a(final long[] pDurations, final int[] pFrames, final int pLoopCount, final b_2 pListener) {
		durations = pDurations;
		frames = pFrames;
		loopCount = pLoopCount;
		listener = pListener;
		running = pDurations.length > 0;
		frame = 0;
		loopsDone = 0;
		frameTime = 0;
		if (!running) {
			return;
		}
		b(tileOf(0));
		if (listener != null) {
			listener.a(this, loopCount);
		}
	}

	/** Stops the animation. */
	public void au() {
		running = false;
	}

	private int tileOf(final int index) {
		return frames == null ? index : frames[index];
	}

	@Override
	public void onUpdate(final float seconds) {
		if (running) {
			// Each update is rounded to whole milliseconds in this stub, so an update under half a
			// millisecond adds nothing; AndEngine's AnimatedSprite counts the progress in
			// nanoseconds.
			frameTime += Math.round(seconds * 1000);
			while (running && frameTime >= durations[frame]) {
				frameTime -= durations[frame];
				final int old = frame;
				frame++;
				if (frame >= durations.length) {
					frame = 0;
					loopsDone++;
					if (listener != null) {
						listener.b(this, loopCount == LOOP_FOREVER ? LOOP_FOREVER : loopCount - loopsDone, loopCount);
					}
					if (loopCount != LOOP_FOREVER && loopsDone > loopCount) {
						running = false;
						if (listener != null) {
							listener.a(this);
						}
						break;
					}
				}
				b(tileOf(frame));
				if (listener != null) {
					listener.a(this, old, frame);
				}
				if (durations[frame] <= 0) {
					break;
				}
			}
		}
		super.onUpdate(seconds);
	}
}
