/*
 * Callback from AnimatedEntity.runAnimation: a gives the owner a new object built, like
 * runAnimation's, from getDuration and values getDistance apart, wrapped in an
 * org.andengine.c.a.l; b does nothing.
 */
package com.galnotia.games.thenumbersmachine;

final class AnimationCallback implements org.andengine.c.a.j {

	final AnimatedEntity owner;

	AnimationCallback(final AnimatedEntity owner) {
		this.owner = owner;
	}

	@Override
	public final void a(final org.andengine.e.h.f entity, final Object data) {
		owner.a(new org.andengine.c.a.l(new org.andengine.c.a.p(
				owner.getDuration(), owner.X(), owner.X() + owner.getDistance())));
	}

	@Override
	public final void b(final org.andengine.e.h.f entity, final Object data) {
	}

}
