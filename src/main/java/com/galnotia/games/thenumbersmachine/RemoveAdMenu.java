/*
 * Builds a menu item from two uppercase labels, "remove" and "advertising", held in one container
 * that is added to the item. Its movement is driven by animations whose offsets depend on screen
 * orientation and the DATA01 scale. The normal state bounces, the pressed and selected states
 * shift to one offset, and slideIn and playSlideOut move it to other targets.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.Locale;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

/**
 * Menu item showing the vertical "remove advertising" label.
 */
final class RemoveAdMenu extends MachineMenuItem {
	
	RemoveAdMenu(MainMenuScene scene, LevelBadge badge) {
		
		super(scene, badge);
		
		// Both labels share this cap of 54 units times the DATA01 scale; at scale 2 the cap is
		// 108.
		final float maxRemoveWidth = 54.0f * DataPack.DATA01.getScale();
		
		// The container is sized 18.65 by 256 units, each multiplied by the same scale.
		a_2 labels = new a_2(
				18.65f * DataPack.DATA01.getScale(),
				256.0f * DataPack.DATA01.getScale());
		
		b_2 label;
		
		// The text is uppercased with the French locale whatever the device language, so the
		// letter mapping does not follow the device locale.
		label = new b_2(
				0,
				0,
				((GameResources)scene.getParentScene()).defaultTexture,
				scene.getMachine().getString(R.string.label_remove).toUpperCase(Locale.FRANCE),
				PaletteTheme.TEXT_CENTER_ALIGN,
				scene.getMachine().ar());
		label.k(0.66f);
		label.a_(0.8f);
		label.a(0.24313725490196078f, 0.23137254901960785f, 0.08627450980392157f);
		// The second offset works out to minus 0.66 of the label's own measurement (−n + 0.34n); a
		// measurement of 50 gives −33.
		label.c(-(label.m_()/2), -label.n_() + (label.n_() * 0.33999997f));
		if (label.o_() > maxRemoveWidth)
			label.c(maxRemoveWidth);
		labels.b(label);
		
		label = new b_2(
				0,
				0,
				((GameResources)scene.getParentScene()).defaultTexture,
				scene.getMachine().getString(R.string.label_advertising).toUpperCase(Locale.FRANCE),
				PaletteTheme.TEXT_CENTER_ALIGN,
				scene.getMachine().ar());
		label.k(0.66f);
		label.a_(0.8f);
		label.a(0.24313725490196078f,0.23137254901960785f,0.08627450980392157f);
		// Unlike the first label, this one uses zero for the second offset.
		label.c(-(label.m_()/2), 0);
		if (label.o_() > maxRemoveWidth)
			label.c(maxRemoveWidth);
		labels.b(label);
		
		labels.f(-90);
		
		b(labels);
	}
	
	/**
	 * Both parts of this animation use 0.8, and only the second receives pOnFinished, so the
	 * caller is notified through that part.
	 */
	final void slideIn(org.andengine.c.a.j pOnFinished) {
		al();
		a(new org.andengine.c.a.o(
				new org.andengine.c.a.p(
						0.8f,
						X(),
						0.0f,
						org.andengine.e.h.a.j.a()),
				new org.andengine.c.a.m(
						0.8f,
						A(),
						A(),
						B(),
						-n_(),
						pOnFinished,
						org.andengine.e.h.a.a.a())));
	}

	@Override
	protected final void showNormal() {
		// The bounce starts before the base class's normal-state handling runs.
		playBounceIn();
		super.showNormal();
	}

	@Override
	protected final void showPressed() {
		// The target offset depends on the orientation: -15 in portrait, -130 otherwise, times the
		// display scale.
		int dir = getMachine().getDisplayHelper().isPortrait() ? -15 : -130;
		a(new org.andengine.c.a.o(
				new org.andengine.c.a.p(
						0.5f,
						X(),
						0.0f,
						org.andengine.e.h.a.j.a()),
				new org.andengine.c.a.m(
						0.5f,
						A(),
						A(),
						B(),
						dir*DataPack.DATA01.getScale(),
						org.andengine.e.h.a.j.a())));
		super.showPressed();
	}

	@Override
	protected final void showSelected() {
		// Uses the same −15 and −130 offsets as the pressed state, but passes no extra final
		// argument to the second part.
		int dir = getMachine().getDisplayHelper().isPortrait() ? -15 : -130;
		al();
		a(new org.andengine.c.a.o(
				new org.andengine.c.a.p(
						0.5f,
						X(),
						0.0f,
						org.andengine.e.h.a.j.a()),
				new org.andengine.c.a.m(
						0.5f,
						A(),
						A(),
						B(),
						dir*DataPack.DATA01.getScale())));
		super.showSelected();
	}

	final void playBounceIn() {
		// getMachine() can be null when the owner cannot reach the machine, so nothing animates
		// then; playSlideOut has no such guard.
		if( getMachine()!= null ) {
			// Uses larger offsets than the pressed state, −30 in portrait and −100 otherwise, so
			// portrait at scale 2 gives −60; the two 2.5 parts then alternate between 0.6 and
			// −0.6.
			int dir = getMachine().getDisplayHelper().isPortrait() ? -30 : -100;
			al();
			a(new org.andengine.c.a.r(
					new org.andengine.c.a.o(
							new org.andengine.c.a.p(
									1.25f,
									X(),
									0.6f),
							new org.andengine.c.a.m(
									2.5f,
									A(),
									A(),
									B(),
									dir*DataPack.DATA01.getScale(),
									org.andengine.e.h.a.j.a())),
					new org.andengine.c.a.l(
							new org.andengine.c.a.r(
									new org.andengine.c.a.p(
										2.5f,
										0.6f,
										-0.6f),
									new org.andengine.c.a.p(
											2.5f,
											-0.6f,
											0.6f)))));
		}
	}

	final void playSlideOut() {
		// Uses the bounce offsets of −30 and −100 times the scale, but with a 0.5 duration.
		int dir = getMachine().getDisplayHelper().isPortrait() ? -30 : -100;
		al();
		a(new org.andengine.c.a.o(
				new org.andengine.c.a.p(
						0.5f,
						X(),
						0.0f,
						org.andengine.e.h.a.j.a()),
				new org.andengine.c.a.m(
						0.5f,
						A(),
						A(),
						B(),
						dir*DataPack.DATA01.getScale(),
						org.andengine.e.h.a.j.a())));
	}
}
