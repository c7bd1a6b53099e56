// Stand-in for the engine's ITouchArea (renamed AndEngine GLES2).
package org.andengine.c.d;

public interface d {

	/** Whether the point, in scene coordinates, lies on the area. */
	boolean a(float x, float y);

	/** A touch on the area; the point is in the area's own coordinates. Returns whether it was handled. */
	boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
