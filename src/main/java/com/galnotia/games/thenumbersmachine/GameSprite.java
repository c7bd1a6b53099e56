/*
 * Sprite placed at 0,0 with alpha blending that remembers the LoadableScene it was made for, plus
 * a kind and value set by registerWith; each registerWith swaps in a fresh a_2 attached to the
 * subclass's container.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;

abstract class GameSprite extends org.andengine.c.f.e implements ItemRegistry {

	public GameSprite(final LoadableScene scene,
			final org.andengine.opengl.c.c.b textureRegion) {
		super(0f, 0f,
				textureRegion, scene.getMachine().ar());
		screen = scene;
		kind = null;
		at();
		// Source colour is weighted by its alpha and destination by one minus it.
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void registerWith(final LabelProvider kind, final Object value) {
		this.value = value;
		this.kind = kind;
		// A previous a_2 gets ah() before being replaced, unless clearScene dropped it first; kind
		// and value are simply overwritten.
		if (scene != null) {
			scene.ah();
		}
		scene = new a_2();
		getContainer().b(scene);
	}

	/**
	 * Attaches a navigation button made for this sprite, which places it in its own frame.
	 */
	final void register(final NavButton button) {
		b(button);
	}

	private a_2 scene;
	private Object value;
	private LabelProvider kind = null;

	final a_2 getScene() {
		return scene;
	}

	final void clearScene() {
		scene = null;
	}

	final LabelProvider getKind() {
		return kind;
	}

	abstract a_2 getContainer();

	final GameResources getGame() {
		return (GameResources) screen.getParentScene();
	}

	final LoadableScene getScreen() {
		return screen;
	}

	private final LoadableScene screen;

	final TheNumbersMachine getMachine() {
		return getGame().getMachine();
	}

	final Object getValue() {
		return value;
	}

}
