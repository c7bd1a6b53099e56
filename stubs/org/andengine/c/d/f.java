// Stand-in for the engine's Scene (renamed AndEngine GLES2): the root entity shown by the engine;
// keeps its touch areas and gives them the touches.
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.List;

public class f extends org.andengine.c.a_2 {

	protected Object[] A_ = new Object[0];
	private final List<d> touchAreas = new ArrayList<>();
	private org.andengine.c.d.a.a background;

	public f() {
	}

	public void a(final d area) {
		touchAreas.add(area);
	}

	public void registerTouchArea(final d area) {
		a(area);
	}

	public void b(final d area) {
		touchAreas.remove(area);
	}

	/** Unregisters every touch area that the matcher accepts. */
	public void unregisterTouchAreas(final e matcher) {
		touchAreas.removeIf(matcher::a);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
	}

	public void a(final org.andengine.c.d.a.a pBackground) {
		background = pBackground;
	}

	public void setBackground(final org.andengine.c.d.a.a pBackground) {
		a(pBackground);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void release() {
	}

	/** Disposes of the scene. */
	public void r() {
	}

	/**
	 * Gives the touch to the topmost (last registered) area holding the point, then to the areas
	 * below it until one handles it.
	 */
	public boolean onSceneTouchEvent(final org.andengine.input.a.a_2 event) {
		final List<d> areas = new ArrayList<>(touchAreas);
		for (int k = areas.size() - 1; k >= 0; k--) {
			final d area = areas.get(k);
			if (area.a(event.b(), event.c())) {
				final float[] local = area instanceof org.andengine.c.a_2
						? ((org.andengine.c.a_2) area).toLocal(event.b(), event.c())
						: new float[] {event.b(), event.c()};
				if (area.a(event, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}
}
