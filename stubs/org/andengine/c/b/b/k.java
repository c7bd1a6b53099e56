// Stand-in for the AccelerationParticleInitializer (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.b;

public class k implements h {

	private final float minX;
	private final float maxX;
	private final float minY;
	private final float maxY;

	public k(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		minX = pMinX;
		maxX = pMaxX;
		minY = pMinY;
		maxY = pMaxY;
	}
}
