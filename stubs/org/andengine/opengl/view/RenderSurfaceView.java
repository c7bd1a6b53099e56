// Stand-in for the engine's RenderSurfaceView (AndEngine GLES2): the view the game is shown in.
// It has no renderer; it hands its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class RenderSurfaceView extends GLSurfaceView {

	private org.andengine.b.a_2 engine;

	public RenderSurfaceView(final Context context) {
		super(context);
	}

	public void setEngine(final org.andengine.b.a_2 pEngine) {
		engine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (engine == null) {
			return false;
		}
		// Only the action and one point go on; AndEngine hands over the MotionEvent.
		engine.onTouch(event.getActionMasked(), event.getX(), event.getY(), getWidth(), getHeight());
		return true;
	}
}
