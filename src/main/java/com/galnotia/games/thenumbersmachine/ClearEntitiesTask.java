/*
 * Undoes what EntityListPanel.loadElements loaded. EntityListPanel.clearEntities posts it when a
 * leaving child has music, and passes the same panel as both arguments.
 */
package com.galnotia.games.thenumbersmachine;

final class ClearEntitiesTask implements Runnable {
	final EntityListPanel panel;
	private final EntityListPanel panelCopy;

	ClearEntitiesTask(final EntityListPanel panel, final EntityListPanel panelCopy) {
		this.panel = panel;
		this.panelCopy = panelCopy;
	}
	
	@Override
	public final void run() {
		// A failure here is printed and does not stop the unloading that follows.
		try {
			panelCopy.getEntities().ai();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (final BackgroundImage b : panel.getItems()) {
			((GameResources)panel.getParentScene()).getDataThree().unloadElement(b);
		}
		final ImageAsset[] others = panel.getExtraItems();
		// Panels without extra items return null, and that case is skipped.
		if (others != null) {
			for (final ImageAsset other : others) {
				((GameResources)panel.getParentScene()).getDataTwo().unloadElement(other);
			}
		}
	}
}
