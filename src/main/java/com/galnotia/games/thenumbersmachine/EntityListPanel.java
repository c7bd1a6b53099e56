package com.galnotia.games.thenumbersmachine;

import org.andengine.c.a_2;

import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.scene.ChildListener;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.widget.Direction;

/**
 * An overlay layer for listing entities.
 */
abstract class EntityListPanel extends MachineSceneBase implements ChildListener {
	/**The container for the panel's entities*/
	private final a_2 entities = new a_2();

	/**
	 * Builds the panel and attaches its entity container.
	 */
	EntityListPanel(final GameResources resources, final LayerType layerType, 
			final SceneChangeListener l) {
		super(resources, layerType, l);
		b(entities);
	}
	
	@Override
	final org.andengine.c.e.c findEntityById(int wheelDelta) {
		return null;
	}

	@Override
	protected void onEnterScene(final SceneItem processor) {
		loadElements();
	}

	/**
	 * Loads the panel's own elements: what entering this panel, or a child, does here (a subclass's
	 * onEnterScene, which builds the panel, runs once, when the layer is entered).
	 */
	private void loadElements() {
		for (final BackgroundImage b : getItems()) {
			((GameResources)getParentScene()).getDataThree().loadElement(b);
		}
		final ImageAsset[] others = getExtraItems();
		// Null extra items means there is no bottom button.
		if (others != null) {
			for (final ImageAsset other : others) {
				((GameResources)getParentScene()).getDataTwo().loadElement(other);
			}
		}
	}
	
	protected abstract BackgroundImage[] getItems();

	protected abstract ImageAsset[] getExtraItems();

	@Override 
	public final boolean isModal() {
		return false;
	}

	@Override 
	public final boolean onTouchEvent(final Direction dir) {
		return false;
	}

	@Override 
	public final void onChildEntered(final SceneItem processor) {
		// Entering a child does the same as removal: it adds the buttons again.
		loadElements();
	}

	/**
	 * Clears the entities and the buttons once a child with music leaves.
	 */
	@Override
	protected void onLeaveScene(final SceneItem processor) {
		clearEntities(processor);
	}

	private void clearEntities(final SceneItem processor) {
		if (processor != null) {
			// Only children with music trigger cleanup, which is posted to the machine and not run
			// inline.
			if (processor.hasMusic()) {
				getMachine().a(
						new ClearEntitiesTask(this, this));
			}
		}
	}

	@Override 
	public final void onChildLeaving(final SceneItem processor) {
		clearEntities(processor);
	}

	final a_2 getEntities() {
		return entities;
	}

	protected final org.andengine.c.g.c createPosition() {
		// The text width is the screen value minus 100 scaled by the DATA03 progress, centred.
		return new org.andengine.c.g.c(GameUtils.getAutoWrap(), 
				getMachine().B().c() - 100F * DataPack.DATA03.getProgress(),
				org.andengine.e.a_2.CENTER);
	}
}
