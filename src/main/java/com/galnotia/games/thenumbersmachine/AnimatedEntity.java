/*
 * Base for sprites on a GameResources texture whose run methods each build an org.andengine.c.a.p
 * from getDuration and two values getDistance apart, then hand it to a(); subclasses supply
 * distance, duration, easing and sound. runEffect and runAnimation play the sound first through
 * the host's parent scene, and runAnimation adds an AnimationCallback that builds one more such
 * object.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

abstract class AnimatedEntity extends ResourceSprite {

	protected final MachineSceneBase host;

	public AnimatedEntity(
			final MachineSceneBase scene, final ImageAsset textureId)
			throws MissingElementException {
		// The parent scene of the given scene must be a GameResources, or this cast throws
		// ClassCastException.
		super(0f, 0f,
				(GameResources) scene.getParentScene(),
				textureId);
		host = scene;
	}

	protected abstract float getDistance();

	protected abstract float getDuration();

	protected abstract org.andengine.e.h.a.s getEasing();

	protected abstract GameEffect getSound();

	final void runEffect() {
		al();
		((GameResources) host.getParentScene())
				.playSounds(new GameEffect[] { getSound() });
		a(new org.andengine.c.a.l(new org.andengine.c.a.p(getDuration(),
				X(), X() + getDistance(), getEasing()), 0));
	}

	final void runAnimation() {
		((GameResources) host.getParentScene())
				.playSounds(new GameEffect[] { getSound() });
		a(new org.andengine.c.a.p(getDuration(),
				X(), X() + getDistance(), new AnimationCallback(this), org.andengine.e.h.a.e.a()));
	}

	final void resetAnimation() {
		al();
		a(new org.andengine.c.a.p(getDuration(),
				X(), X() + getDistance(), org.andengine.e.h.a.g.a()));
	}

}
