/*
 * Achievement tile shown for a hidden achievement on the achievements screen. Its texture comes
 * from the DATA01 pack, each visual state is passed to an AchievementsScreen animation helper, and
 * its button group is the screen's item list. It is registered as a touch area only when
 * onRevealed runs.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.quests.AchievementSprite;
import com.galnotia.games.library.widget.WidgetButton;

final class HiddenAchievementItem extends AchievementSprite implements ScalableElement {

	private final AchievementsScreen machine;

	HiddenAchievementItem(final AchievementsScreen menu) {
		// The first argument passed up is 80 multiplied by DATA01's getProgress().
		super(80 * DataPack.DATA01.getProgress(), menu.getMachine().ar(), menu);
		this.machine = menu;
	}

	@Override
	public final float getTextScale() {
		// These three scale factors are read through the ScalableElement interface, which the
		// screen's animation helpers receive.
		return 1.05f;
	}

	@Override
	public final float getIconScale() {
		return 0.95f;
	}

	@Override
	public final float getPaddingScale() {
		return 1.0f;
	}

	@Override
	public final WidgetButton[] getGroup() {
		return machine.getItems();
	}

	@Override
	protected final AbstractGalnotiaGMSGameActivity getActivity() {
		return machine.getMachine();
	}

	@SuppressWarnings("static-method")
	@Override
	protected final org.andengine.opengl.c.c.b createTextureRegion() {
		try {
			// If the DATA01 pack cannot supply ACHIEVEMENT_HIDDEN, the exception is logged and
			// null is returned, leaving the tile without a texture region.
			return machine.getMachine().getScene().selectPack(DataPack.DATA01).getTexture(SpriteAsset.ACHIEVEMENT_HIDDEN);
		} catch (TexturePackException e) {
			ExceptionLogger.logException(e);
			return null;
		}
	}

	@Override
	protected final void showNormal() {
		AchievementsScreen.animateIn((ScalableElement) this);
	}

	@SuppressWarnings("static-method")
	@Override
	protected final void showSelected() {
		AchievementsScreen.animatePulse((ScalableElement) this);
	}

	@SuppressWarnings("static-method")
	@Override
	protected final void showDisabled() {
		AchievementsScreen.animateOut(this);
	}

	@SuppressWarnings("static-method")
	@Override
	protected final void onPressed() {
		AchievementsScreen.animateSlide(this);
	}

	@Override
	protected final void onRevealed() {
		// Touch registration waits for the reveal, so the tile is not a registered touch area
		// beforehand.
		machine.getResources().registerTouchArea((org.andengine.c.d.d) this);
	}

}
