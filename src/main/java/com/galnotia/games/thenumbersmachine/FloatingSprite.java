/*
 * Subclass of a_2 whose placement comes from the display helper, reached through the scene's
 * parent as GameResources. The constructor keeps the helper's height as offsetY and passes half
 * the helper's width to n. placeAtTop passes -offsetY to c and 0.75F to k, while animateIn and
 * animateOut each attach an o built from an m and a q.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.a_2;

final class FloatingSprite extends a_2 {
	private final int offsetY;
	boolean isHidden;

	FloatingSprite(PagedScene scene) {
		// Throws ClassCastException if the parent scene is not a GameResources.
		this.offsetY = ((GameResources) scene.getParentScene()).getMachine().getDisplayHelper().getHeight();
		this.n(((GameResources) scene.getParentScene()).getMachine().getDisplayHelper().getWidth() / 2.0F);
	}

	final void placeAtTop() {
		c(0.0F, -this.offsetY);
		k(0.75F);
	}

	final void animateIn(PagedScene scene) {
		// Here q receives 1.0F then 0.75F, and animateOut passes them in reverse. The 0.75F
		// matches the value placeAtTop passes to k.
		a(new org.andengine.c.a.o(new org.andengine.c.a.m(0.0F, B(), 0.0F, -this.offsetY, scene), new org.andengine.c.a.q(0.25F, 1.0F, 0.75F)));
	}

	final void animateOut() {
		a(new org.andengine.c.a.o(new org.andengine.c.a.m(0.95F, 0.0F, 0.0F, B(), 0.0F, org.andengine.e.h.a.g.a()), new org.andengine.c.a.q(0.25F, 0.75F, 1.0F)));
	}
}
