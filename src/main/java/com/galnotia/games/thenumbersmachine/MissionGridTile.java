package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.TextureButton;
import com.galnotia.games.library.widget.WidgetButton;

/**
 * This grid element is using the basic mission grid element style but added to a grid with the selector handler of the model
 */
final class MissionGridTile extends TextureButton implements ScalableElement {
	
	/**
	 * Buttons are read through this layer, so the tile navigates with the layer's selection.
	 */
	private final MissionsLayer model;
	
	MissionGridTile(MissionsLayer model) {
		super(model.getMachine(), GridElementDefinition.MISSION_GRID_ELEMENT_DEFINITION);
		this.model = model;
	}
	public static void preloadAssets() {
		
	}
	public static void releaseAssets() {

	}
	/**
	 * The state hooks are left empty, so the tile has no visual change between states.
	 */
	@Override
	protected final void showNormal() {
		
	}
	@Override
	protected final void showPressed() {
		
	}
	@Override
	protected final void showSelected() {
		
	}
	@Override
	protected final void showDisabled() {
		
	}
	@Override
	public final float getTextScale() {
		// Text is drawn slightly larger and icons slightly smaller than the base definition;
		// padding stays unchanged.
		return 1.05f;
	}
	@Override
	public final float getIconScale() {
		return 0.95f;
	}
	@Override
	public final float getPaddingScale() {
		return 1.00f;
	}
	@Override
	public final WidgetButton[] getGroup() {
		return model.getItems();
	}
}
