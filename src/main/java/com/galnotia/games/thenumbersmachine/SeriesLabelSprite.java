/*
 * A label sprite replayed by show through one reused scaleModifier. When the modifier calls back,
 * b places the sprite horizontally at the middle and vertically at a quarter of U(), while a runs
 * d(false).
 */
package com.galnotia.games.thenumbersmachine;

import android.opengl.GLES20;

import com.galnotia.games.library.texture.MissingElementException;

final class SeriesLabelSprite extends org.andengine.c.f.e implements org.andengine.c.a.j {
	private final org.andengine.c.a.r scaleModifier;

	SeriesLabelSprite(GameSceneBase scene) throws MissingElementException {
		super(0, 0, scene.getResources().getDataOne().getTexture(SpriteAsset.SERIES_LABEL), scene.getMachine().getVertexBufferObjectManager());
		a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		d(false);
		// The summed values work out to 1.33 for .5f + .83f, 1.65 for .5f + 1.15f and 1.7 for .50f
		// + 1.2f.
		scaleModifier = new org.andengine.c.a.r(this,
			new org.andengine.c.a.o(
				new org.andengine.c.a.g(.09f, org.andengine.e.h.a.n.a()),
				new org.andengine.c.a.r(
					new org.andengine.c.a.q(.09f, .28f, .5f + .83f, .0f, 1.4f, org.andengine.e.h.a.j.a()),
				                                                   new org.andengine.c.a.q(1.1f, .5f + .83f, .5f + 1.15f, 1.4f, .5f + 1.15f))),
			                          new org.andengine.c.a.o(
				new org.andengine.c.a.r(
					new org.andengine.c.a.a(.15f, 1f, .2f, org.andengine.e.h.a.h.a()),
				                          new org.andengine.c.a.a(.10f, .2f, .0f)),
				                          new org.andengine.c.a.q(.3f, .5f + 1.15f, .50f + 1.2f, .5f + 1.15f, .085f, org.andengine.e.h.a.f.a())));
	}

	final void show() {
		// Reuses the single scaleModifier: d() is called on it before it is registered again.
		al();
		scaleModifier.d();
		a(scaleModifier);
	}

	@Override
	public final void a(org.andengine.e.h.f modifier, Object item) {
		// Unlike BonusMessageSprite, neither callback here checks the modifier's type.
		d(false);
	}

	@Override
	public final void b(org.andengine.e.h.f modifier, Object item) {
		float xPosition = ((org.andengine.c.e.a) U()).m_() / 2 - m_() / 2;
		// Uses a quarter of U()'s p_() rather than a half, so p_() of 800 and n_() of 100 give y =
		// 150.
		float yPosition = ((org.andengine.c.e.a) U()).p_() / 4 - n_() / 2;

		this.a_(0f);
		this.k(0f);
		this.c(xPosition, yPosition);
		d(true);
	}
}
