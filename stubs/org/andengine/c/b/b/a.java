// Stand-in for the VelocityParticleInitializer (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.b;

public class a implements h {

	private final float minX;
	private final float maxX;
	private final float minY;
	private final float maxY;

	public a(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		minX = pMinX;
		maxX = pMaxX;
		minY = pMinY;
		maxY = pMaxY;
	}
}
