/*
 * Runs a looping credits scene: background images and backdrops animate behind a title and body
 * text that step through each CreditsSection in turn. onEnterScene builds the entities, adds them
 * to getEntities() in a fixed order, starts the entrance animations and hands this scene to the
 * countdown. a() reacts to the entity it is given: a PointerTrack or a b_2 text calls showNextTip,
 * and a backdrop restarts the entrance animations. showNextTip advances and wraps the index, skips
 * sections with empty text, and sets the scale, position and timing of the two texts. b() shows a
 * PanelEntity when its event is an org.andengine.c.a.m.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.Locale;

import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.util.log.ExceptionLogger;

final class TipCarouselScene extends EntityListPanel implements org.andengine.c.a.j {
	
	/**
	 * One entry for each background sprite built in onEnterScene, returned as is by getItems.
	 */
	private static final BackgroundImage[] hintTypes = new BackgroundImage[] {BackgroundImage.FILTER, BackgroundImage.SKY, BackgroundImage.EXPOSITION_UNIVERSELLE, BackgroundImage.GALERIE_DES_MACHINES};
	private b_2 titleText;
	private b_2 bodyText;
	private PointerTrack countdown;
	/**
	 * Index into CreditsSection.values(). onEnterScene sets it to -1, so the first showNextTip
	 * shows section 0.
	 */
	private int tipIndex;
	private SkyBackgroundSprite skyBackground;
	private PanelEntity expositionSprite;
	private PanelEntity filterSprite;
	private PanelEntity galleryMachineSprite;
	private org.andengine.c.c.b topBackdrop;
	private org.andengine.c.c.b middleBackdrop;
	private org.andengine.c.c.b bottomBackdrop;
	/**
	 * Set on the first wrap of tipIndex and never reset, so this scene instance tries the
	 * CLOSING_CREDITS achievement once.
	 */
	private boolean closingCreditsShown = false;

	TipCarouselScene(final GameResources resources, final LayerType layerId, final SceneChangeListener listener) {
		super(resources, layerId, null);
	}
	
	/**
	 * Moves to the next CreditsSection and wraps to 0 after the last one. On the first wrap it
	 * calls showCredits only when unlockAchievement returns true. Any exception in here is logged
	 * and not thrown.
	 */
	private void showNextTip() {
		try {
			this.tipIndex ++;
			if (this.tipIndex >= CreditsSection.values().length) {
				this.tipIndex = 0;
				// ================
				// closing credits
				// ================
				if (!this.closingCreditsShown) {
					this.closingCreditsShown = true;
					if (this.getMachine().unlockAchievement(MachineAchievement.CLOSING_CREDITS)) {
						this.getMachine().getHelper().showCredits();
					}
				}
			}
			final CreditsSection tipType = CreditsSection.values()[this.tipIndex];
	        final int tipCount = tipType.getNameCount(this.getMachine());
	        final String tipText= tipType.getNamesText(this.getMachine());
			// The title is uppercased with French locale rules, whatever the device locale.
			this.titleText.setText(tipType.getTitle(this.getMachine()).toUpperCase(Locale.FRANCE));
	        // With two or more names the body is scaled down. For example, 3 names
	        // gives 1.0 - 0.6 = 0.4, which is clamped to 0.5, so any count of 3 or more gives 0.5.
	        if (tipCount < 2) {
	        	this.bodyText.setScale(1.0f);
	        } else {
	        	// Two names give 1.0 - 0.4 = 0.6, the only multi-name count that stays above the
	        	// 0.5 floor.
	        	float scale = 1.0f - 0.2f * tipCount;
	        	if (scale < 0.5f) {
	        		scale = 0.5f;
	        	}
	            this.bodyText.setScale(scale);
	        }
	        this.titleText.setAlpha(0);
	        this.titleText.setVisible(true);
	        // A null text stands for the current player's display name. The body is hidden with
	        // empty text when no one is signed in or there is no current player.
	        if (tipText == null) {
	        	if (this.getMachine().isSignedIn() && this.getMachine().getCurrentPlayer() != null) {
	        		this.bodyText.setAlpha(0);
	        		this.bodyText.setText(this.getMachine().getCurrentPlayer().getDisplayName());
		            this.bodyText.setVisible(true);
	        	} else {
		            this.bodyText.setText("");
		            this.bodyText.setVisible(false);
	        	}
	        } else
	        if (tipText.length() == 0) {
	        	// An empty text skips the section. tipIndex has already moved, so the recursive
	        	// call shows the one after it.
	        	this.showNextTip();
	        	return;
	        } else {
	            this.bodyText.setText(tipText);
	            this.bodyText.setVisible(true);
	        }
	        // The timing grows with the body's length: 10 characters give 2.0 + 5.0 = 7.0, and 36
	        // or more reach the 20.0 cap. A hidden body has empty text, so its timing is 2.0.
	        float duration = 2.0f + 0.5f * this.bodyText.getText().length();
	        if (duration > 20.0f) {
	        	duration = 20.0f;
	        }
	        // The body is centred on screen, and the title's y is the body's y minus the title
	        // height minus 10 scaled units, which puts it above the body.
	        this.bodyText.setPosition(
	        		this.getMachine().getDisplayHelper().centerX(this.bodyText),
	        		this.getMachine().getDisplayHelper().centerY(this.bodyText));
	        this.titleText.setPosition(
	        		this.getMachine().getDisplayHelper().centerX(this.titleText),
	                this.bodyText.getY() - this.titleText.getHeight() - 10 * DataPack.DATA01.getScale());
		    // The title's chain uses the same timing as the body's, but its last element also
		    // receives this scene. It is the only text chain that does, and a() treats a b_2
		    // entity as the cue for the next tip.
		    this.titleText.registerEntityModifier(new org.andengine.c.a.r(
	                new org.andengine.c.a.g(2.0f),
	                new org.andengine.c.a.c(duration),
	                new org.andengine.c.a.h(1.0f, this)));
	        // A hidden body gets no chain.
	        if (this.bodyText.isVisible()) {
	            this.bodyText.registerEntityModifier(new org.andengine.c.a.r(
	                    new org.andengine.c.a.g(2.0f),
	                    new org.andengine.c.a.c(duration),
	                    new org.andengine.c.a.h(1.0f)));
	        }
		} catch (Exception exception) {
			ExceptionLogger.logException(exception);
		}
	}
	
	@Override
	protected final void onEnterScene(final SceneItem item) {
		// If a TexturePackException is thrown part way through, it is logged and the later fields
		// stay null.
		super.onEnterScene(item);
		this.tipIndex = -1;
		try {
			this.skyBackground = new SkyBackgroundSprite(this.getResources(), BackgroundImage.SKY);
			this.expositionSprite = new PanelEntity(this.getResources(), BackgroundImage.EXPOSITION_UNIVERSELLE);
			this.filterSprite = new PanelEntity(this.getResources(), BackgroundImage.FILTER);
			this.galleryMachineSprite = new PanelEntity(this.getResources(), BackgroundImage.GALERIE_DES_MACHINES);
			// The gallery starts hidden, and b() makes a PanelEntity visible when it gets an
			// org.andengine.c.a.m event.
			this.galleryMachineSprite.setVisible(false);
			this.topBackdrop = new org.andengine.c.c.b(
					0,
					0,
					this.getMachine().getDisplayHelper().getWidth(),
					this.getMachine().getDisplayHelper().getHeight(),
					this.getMachine().getVertexBufferObjectManager());
			this.middleBackdrop = new org.andengine.c.c.b(
					0,
					0,
					this.getMachine().getDisplayHelper().getWidth(),
					this.getMachine().getDisplayHelper().getHeight(),
					this.getMachine().getVertexBufferObjectManager());
			this.bottomBackdrop = new org.andengine.c.c.b(
					0,
					0,
					this.getMachine().getDisplayHelper().getWidth(),
					this.getMachine().getDisplayHelper().getHeight(),
					this.getMachine().getVertexBufferObjectManager());
			// The countdown is a PointerTrack built with this scene and 10f. animateLogo also
			// receives this scene, and a() answers a PointerTrack by bouncing the logo and showing
			// the next tip.
			this.countdown = new PointerTrack(this, 10f);
			this.countdown.dropPointer();
			this.topBackdrop.setColor(org.andengine.e.d.a.b_3);
			this.middleBackdrop.setColor(org.andengine.e.d.a.b_3);
			this.bottomBackdrop.setColor(org.andengine.e.d.a.b_3);
			OverlayScene.applyCamera(this.getMachine(), this.filterSprite);
			// The title and body texts get CreditsSection's longest title length and longest body
			// length as constructor arguments.
			this.titleText = new b_2(
					0, 
					0,
					(this.getResources().packTexture),
					"",
					CreditsSection.maxTitleLength(this.getMachine()),
					createPosition(),
					(this.getResources().getEngineOptions()));
			this.titleText.setAlpha(0);
			this.titleText.setScale(1.1f);
			this.bodyText = new b_2(
					0, 
					0,
					(this.getResources().packTexture),
					"",
					CreditsSection.maxBodyLength(this.getMachine()),
					createPosition(),
					(this.getResources().getEngineOptions()));
			this.bodyText.setRotation(0);
			this.bodyText.setAlpha(0);
			this.getEntities().add(this.topBackdrop);
			this.getEntities().add(this.skyBackground);
			this.getEntities().add(this.expositionSprite);
			this.getEntities().add(this.middleBackdrop);
			this.getEntities().add(this.galleryMachineSprite);
			this.getEntities().add(this.bottomBackdrop);
			this.getEntities().add(this.filterSprite);
			this.getEntities().add(this.titleText);
			this.getEntities().add(this.bodyText);
			this.getEntities().add(this.countdown);
			this.startEntranceAnimations();
			this.countdown.animateLogo(this);
		} catch (TexturePackException exception) {
			ExceptionLogger.logException(exception);
		}
	}

	@Override
	public final void a(final org.andengine.e.h.f event, final Object object) {
		// The object is cast to c_2, so anything else throws ClassCastException.
		final c_2 entity = (c_2) object;
		if (entity instanceof PointerTrack) {
			if (this.countdown != null) {
				this.countdown.playLogoBounce();
			}
			this.showNextTip();
		} else if (entity instanceof b_2 && this.titleText != null) {
			this.showNextTip();
		} else if (entity instanceof org.andengine.c.c.b && this.bottomBackdrop != null) {
			this.startEntranceAnimations();
		}
	}
	
	/**
	 * Resets the positions and starting alpha, then registers new chains on the sky, exposition,
	 * middle and bottom backdrops and gallery. Called from onEnterScene and again from a(). The
	 * sky sits at a quarter of its height, for example 200 for a height of 800; the exposition
	 * sits at a fifth of its height and the gallery at a tenth.
	 */
	private void startEntranceAnimations() {
		final float skyX = this.getMachine().getDisplayHelper().centerX(this.skyBackground);
		final float skyY = this.skyBackground.getHeight() / 4;
		final float expoX = this.getMachine().getDisplayHelper().centerX(this.expositionSprite);
		float expoStartX = 0;
		// In portrait the exposition starts at the centre x; otherwise it starts at x 0.
		if (this.getMachine().getDisplayHelper().isPortrait()) {
			expoStartX = expoX;
		}
		final float expoY = this.expositionSprite.getHeight() / 5;
		// The exposition and gallery chains also use the y values from bottomY with an offset of
		// 0.
		final float expoOffsetY = this.getMachine().getDisplayHelper().bottomY(this.expositionSprite, 0);
		final float galerieStartY = this.getMachine().getDisplayHelper().bottomY(this.galleryMachineSprite, 0);
		final float galerieX = this.getMachine().getDisplayHelper().centerX(this.galleryMachineSprite);
		final float galerieY = this.galleryMachineSprite.getHeight() / 10;
		// sky
		this.skyBackground.setPosition(skyX, skyY);
		this.skyBackground.setAlpha(0f);
		// galeries
		this.galleryMachineSprite.setPosition(galerieX, galerieY);
		this.galleryMachineSprite.setVisible(false);
		this.bottomBackdrop.setAlpha(0f);
		// exposition
		this.expositionSprite.setPosition(expoStartX, expoY);
		// SKY
		this.skyBackground.registerEntityModifier(
			new org.andengine.c.a.r(
				new org.andengine.c.a.c(2f),
				new org.andengine.c.a.o(
					new org.andengine.c.a.r(
							new org.andengine.c.a.a(3.5f, 0f, 1f),
							new org.andengine.c.a.c(20.5f),
							new org.andengine.c.a.a(1f, 1f, 0f)
							),
					new org.andengine.c.a.m(
							8f,
							skyX,
							skyX,
							skyY,
							0
							)
				)
			)
		);
		// EXPOSITION
		this.expositionSprite.registerEntityModifier(
				new org.andengine.c.a.r(
						new org.andengine.c.a.c(2f),
						new org.andengine.c.a.o(
							new org.andengine.c.a.q(22.5f, 1.5f, 1f),
							new org.andengine.c.a.m(20.5f, expoStartX, expoX, expoY, expoOffsetY, org.andengine.e.h.a.k.a())
						)
				)
		);
		// MID
		this.middleBackdrop.registerEntityModifier(new org.andengine.c.a.r(
				new org.andengine.c.a.c(2f),
				new org.andengine.c.a.a(4f, 1f, 0f),
				new org.andengine.c.a.c(20f),
				new org.andengine.c.a.a(1f, 0f, 1f)
		));
		// BOTTOM
		this.bottomBackdrop.registerEntityModifier(new org.andengine.c.a.r(
				new org.andengine.c.a.c(26f),
				new org.andengine.c.a.a(1f, 0f, 1f),
				new org.andengine.c.a.a(2f, 1f, 0f),
				new org.andengine.c.a.c(17f),
				new org.andengine.c.a.a(1f, 0f, 1f, this)
		));
		// GALERIE
		this.galleryMachineSprite.registerEntityModifier(
				new org.andengine.c.a.r(
						new org.andengine.c.a.c(27f),
						new org.andengine.c.a.m(
								20f,
								galerieX,
								galerieX,
								galerieY,
								galerieStartY,
								this,
								org.andengine.e.h.a.g.a()
						)
				)
		);
	}

	@Override
	protected final void onLeaveScene(final SceneItem item) {
		// Dropping the references means a late modifier callback finds a null countdown, title or
		// backdrop, which a() checks for.
		this.skyBackground = null;
		this.expositionSprite = null;
		this.filterSprite = null;
		this.galleryMachineSprite = null;
		this.topBackdrop = null;
		this.middleBackdrop = null;
		this.bottomBackdrop = null;
		this.titleText = null;
		this.bodyText = null;
		this.countdown = null;
		super.onLeaveScene(item);
	}

	/**
	 * Any PanelEntity paired with an org.andengine.c.a.m event is made visible, not only the
	 * gallery.
	 */
	@Override
	public final void b(final org.andengine.e.h.f event, final Object object) {
		final org.andengine.e.h.f castEvent = event;
		final c_2 entity = (c_2) object;
		// the gallery only becomes visible once its move starts
		if  (castEvent instanceof org.andengine.c.a.m
			&& entity instanceof PanelEntity) {
			entity.setVisible(true);
		}
	}
	
	@Override
	protected final ImageAsset[] getExtraItems() {
		// No extra image assets; null is returned, not an empty array.
		return null;
	}

	@Override
	protected final BackgroundImage[] getItems() {
		// Returns the shared static array itself, not a copy.
		return hintTypes;
	}
}
