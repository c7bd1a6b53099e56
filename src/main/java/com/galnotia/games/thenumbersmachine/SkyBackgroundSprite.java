/*
 * A ResourceSprite for one BackgroundImage whose a_ override calls the inherited a_ first and then
 * d() on the state object it receives.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.b.a.a_2;

import com.galnotia.games.library.texture.MissingElementException;

final class SkyBackgroundSprite extends ResourceSprite {

	SkyBackgroundSprite(final GameResources resources, final BackgroundImage imageType) throws MissingElementException {
		super(resources, imageType);
	}
	
	@Override
	protected final void a_(final org.andengine.opengl.util.e glState, final a_2 camera) {
		super.a_(glState, camera);
		glState.d();
	}
}
