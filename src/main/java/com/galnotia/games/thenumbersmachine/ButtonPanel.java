/*
 * Panel sprite built around a ChallengeStatusLabel. onStart centres the panel vertically, shows
 * the panel and the label, and registers the label as a touch area. setActive hides both and moves
 * the panel to a negative y; only when active is true does it also pass the label to the scene
 * manager's b call.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

abstract class ButtonPanel extends ResourceSprite implements GameLifecycle {

	private final ChallengeStatusLabel button;
	
	ButtonPanel(final ChallengeStatusLabel button) throws MissingElementException {
		super(0.0f, 0.0f, button.getMachine().sceneManager, SpriteAsset.BUTTON_PANEL);
		this.button = button;
		this.button.c(23.0f * DataPack.DATA01.getProgress(), 10.0f * DataPack.DATA01.getProgress());
		b(this.button);
	}

	@Override
	public final void onStart() {
		setY(button.getMachine().getDisplayHelper().centerYWithHeight(this));
		button.setVisible(true);
		button.getMachine().sceneManager.registerTouchArea((org.andengine.c.d.d) button);
		setVisible(true);
	}
	
	@Override
	public final void setActive(final boolean active) {
		setVisible(false);
		setY(-this.m_());
		button.setVisible(false);
		if (active) {
			button.getMachine().sceneManager.b((org.andengine.c.d.d) button);
		}
	}

	@Override
	public final void onStop () {}
}
