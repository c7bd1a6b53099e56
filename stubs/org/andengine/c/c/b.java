// Stand-in for the engine's Rectangle (renamed AndEngine GLES2).
package org.andengine.c.c;

public class b extends org.andengine.c.e.c {

	public b(final float pX, final float pY, final float pWidth, final float pHeight,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}
}
