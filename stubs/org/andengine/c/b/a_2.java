// Stand-in for the engine's SpriteParticleSystem (renamed AndEngine GLES2): an entity that keeps its
// emitter, initializers and modifiers; no particles are made or drawn.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends org.andengine.c.a_2 {

	private final org.andengine.c.b.a.e emitter;
	/** The particle initializers. */
	protected final List<org.andengine.c.b.b.h> y = new ArrayList<>();
	/** The particle modifiers. */
	protected final List<org.andengine.c.b.c.j> z = new ArrayList<>();

	public a_2(final org.andengine.c.b.a.e pEmitter, final float rateMinimum, final float rateMaximum,
			final int particlesMaximum, final org.andengine.opengl.c.c.b region,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		emitter = pEmitter;
	}

	public void a(final org.andengine.c.b.b.h initializer) {
		y.add(initializer);
	}

	public void a(final org.andengine.c.b.c.j modifier) {
		z.add(modifier);
	}
}
