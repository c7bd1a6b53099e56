// Stand-in for the engine's ITimerCallback under its plain name (AndEngine GLES2).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler handler);
}
