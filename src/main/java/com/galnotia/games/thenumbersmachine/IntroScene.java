/*
 * Plays the introduction on entry. It builds seven background sprites, three display-sized cover
 * rectangles and a caption box, hands them to the scene's entity list, then gives each one a
 * nested r(...) chain. Two callbacks from the j interface tie those chains back to this scene. a()
 * puts the next of three captions into the box, and when a listened cover step reports, it clears
 * the introduction flags and opens the main layer. b() calls d(true) on a PanelEntity when an m
 * entry reports. The captions and the box only exist from onEnterScene until onLeaveScene clears
 * them, so a() checks both for null.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.TexturePackException;

import org.andengine.c.a.a;
import org.andengine.c.a.c;
import org.andengine.c.a.g;
import org.andengine.c.a.h;
import org.andengine.c.a.j;
import org.andengine.c.a.m;
import org.andengine.c.a.o;
import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;
import org.andengine.e.h.f;

/**
 * Introductory scene
 */
final class IntroScene extends EntityListPanel implements j {
    /**
     * The same seven images that onEnterScene builds one by one, returned unchanged by getItems().
     */
    private static final BackgroundImage[] ELEMENT_TYPES = new BackgroundImage[] {
        BackgroundImage.SKY,
        BackgroundImage.EXPOSITION_UNIVERSELLE,
        BackgroundImage.FILTER,
        BackgroundImage.GALERIE_DES_MACHINES,
        BackgroundImage.CROWD_LEFT,
        BackgroundImage.CROWD_RIGHT,
        BackgroundImage.BARBERAC_WITH_MACHINES
    };

    /**
     * Null before the first entry and after onLeaveScene clears it; a() relies on that null to
     * ignore late caption callbacks.
     */
    private String[] introTexts = null;

    /**
     * Zero-based position of the caption currently in textBox; a() only moves it forward, to at
     * most introTexts.length - 1, which is 2 for the three captions.
     */
    private int textIndex = 0;

    private b_2 textBox = null;

    IntroScene(final GameResources context, final LayerType layer, final SceneChangeListener listener) {
        super(context, layer, null);
    }

    @Override
    protected final void onEnterScene(final SceneItem previousScene) {
        super.onEnterScene(previousScene);
        // Must be reset before the box is built below, because the previous run's a() calls leave
        // it at 2 and re-entering would otherwise start on the last caption.
        textIndex = 0;
        introTexts = new String[] {
            getMachine().getString(R.string.introduction_in_paris_the_Exposition_Universelle_of_1889_has_opened_its_doors),
            getMachine().getString(R.string.introduction_close_to_the_Eiffel_Tower_which_has_just_been_inaugurated),
            getMachine().getString(R.string.introduction_a_crowd_gathered_in_the_gallery_of_machines_Professor_Barnabe_Barberac_going_to_present_his_new_invention)
        };
        // Length of the longest caption in characters, so the box is sized once for every caption
        // it will later receive. For captions of 40, 55 and 90 characters the loop keeps 90.
        int blockWidth = 0;
        for (final String caption : introTexts) {
            if (caption.length() > blockWidth) {
                blockWidth = caption.length();
            }
        }

        try {
            final SkyBackgroundSprite sky = new SkyBackgroundSprite((GameResources) getParentScene(), BackgroundImage.SKY);
            final PanelEntity expo = new PanelEntity((GameResources) getParentScene(), BackgroundImage.EXPOSITION_UNIVERSELLE);
            final PanelEntity filter = new PanelEntity((GameResources) getParentScene(), BackgroundImage.FILTER);
            final PanelEntity gallery = new PanelEntity((GameResources) getParentScene(), BackgroundImage.GALERIE_DES_MACHINES);
            final PanelEntity crowdLeft = new PanelEntity((GameResources) getParentScene(), BackgroundImage.CROWD_LEFT);
            final PanelEntity crowdRight = new PanelEntity((GameResources) getParentScene(), BackgroundImage.CROWD_RIGHT);
            final PanelEntity barberak = new PanelEntity((GameResources) getParentScene(), BackgroundImage.BARBERAC_WITH_MACHINES);
            // All three covers share the display's full width and height, and each gets its own
            // chain further down.
            final org.andengine.c.c.b topCover = new org.andengine.c.c.b(0, 0, getMachine().getDisplayHelper().getWidth(), getMachine().getDisplayHelper().getHeight(), getMachine().getVertexBufferObjectManager());
            final org.andengine.c.c.b midCover = new org.andengine.c.c.b(0, 0, getMachine().getDisplayHelper().getWidth(), getMachine().getDisplayHelper().getHeight(), getMachine().getVertexBufferObjectManager());
            final org.andengine.c.c.b bottomCover = new org.andengine.c.c.b(0, 0, getMachine().getDisplayHelper().getWidth(), getMachine().getDisplayHelper().getHeight(), getMachine().getVertexBufferObjectManager());
            topCover.a(org.andengine.e.d.a.b_3);
            midCover.a(org.andengine.e.d.a.b_3);
            bottomCover.a(org.andengine.e.d.a.b_3);
            bottomCover.a_(0);
            OverlayScene.applyCamera(getMachine(), filter);
            // The box starts with introTexts[0], since textIndex was reset above, and is built
            // with the longest-caption length.
            this.textBox = new b_2(0, 0, ((GameResources) getParentScene()).packTexture, introTexts[textIndex], blockWidth, createPosition(), getMachine().getVertexBufferObjectManager());
            // Centred horizontally and placed at the vertical centre plus five percent of the
            // display height; a() repeats this after each caption change because the text size
            // changes.
            textBox.c(getMachine().getDisplayHelper().centerX(textBox), getMachine().getDisplayHelper().centerY(textBox) + getMachine().getDisplayHelper().percentHeight(5));
            textBox.a(org.andengine.e.d.a.a);
            textBox.a_(0);

            /* Sky (slides vertically while fading in and out) */
            final float startSkyX = getMachine().getDisplayHelper().centerX(sky);
            final float startSkyY = sky.n_() / 3;
            sky.c(startSkyX, startSkyY);
            sky.a_(0);

            /* Expo (slides vertically to the middle) */
            final float startExpoX = getMachine().getDisplayHelper().centerX(expo);
            // Five times n_() of the expo sprite; for an n_() of 200 the start y is 1000, well
            // away from the centred endExpoY it moves to.
            final float startExpoY = expo.n_() * 2.5f * 2;
            final float endExpoY = getMachine().getDisplayHelper().centerY(expo);

            /* Gallery (slides vertically) */
            final float endGalleryY = getMachine().getDisplayHelper().bottomY(gallery, 0);
            final float startGalleryX = getMachine().getDisplayHelper().centerX(gallery);
            final float startGalleryY = gallery.n_() / 10;

            /* Crowd */
            final float startCrowdLeftY = getMachine().getDisplayHelper().centerY(crowdLeft);
            final float startCrowdRightY = getMachine().getDisplayHelper().centerY(crowdRight);
            // Offsets are scaled by DataPack.DATA01.getProgress() so the slide distances follow the
            // screen scale factor.
            final float startCrowdLeftX = -75f * DataPack.DATA01.getProgress();
            // The right crowd ends centred with no offset and starts 75 × progress further along
            // x; for a progress of 2 that is 150 units.
            final float endCrowdRightX = getMachine().getDisplayHelper().centerXWithOffset(crowdRight, 0);
            final float startCrowdRightX = endCrowdRightX + 75f * DataPack.DATA01.getProgress();
            // Both crowd y values end up 180 × progress from their centred start, 360 for a
            // progress of 2. The m entries below take these lower values first and the centred
            // value second, the reverse order of the gallery pair.
            final float endCrowdLeftY = startCrowdLeftY + 180f * DataPack.DATA01.getProgress();
            final float endCrowdRightY = startCrowdRightY + 180f * DataPack.DATA01.getProgress();

            /* Barberak */
            final float startBarberakX = getMachine().getDisplayHelper().centerX(barberak);
            final float startBarberakY = getMachine().getDisplayHelper().centerY(barberak);
            final float endBarberakY = startBarberakY + 55f * DataPack.DATA01.getProgress();

            gallery.c(startGalleryX, startGalleryY);
            // These four panels start with d(false); b() calls d(true) on each one when its m
            // entry, which is given this as listener, reports.
            gallery.d(false);
            crowdLeft.d(false);
            crowdRight.d(false);
            barberak.d(false);
            expo.c(startExpoX, startExpoY);

            getMachine().getDisplayHelper().centerX(sky);

            // The covers are interleaved with the scenery: topCover comes before the sky, midCover
            // sits between expo and gallery, bottomCover comes after the crowds, and filter and
            // textBox are added last.
            getEntities().b(topCover);
            getEntities().b(sky);
            getEntities().b(expo);
            getEntities().b(midCover);
            getEntities().b(gallery);
            getEntities().b(barberak);
            getEntities().b(crowdRight);
            getEntities().b(crowdLeft);
            getEntities().b(bottomCover);
            getEntities().b(filter);
            getEntities().b(textBox);

            /*
             * Sky fades in and out while sliding vertically
             */
            sky.a(new r(
                new c(1.5f),
                                    new o(
                new r(
                    new a(3.5f, 0f, 1f),
                    new c(8.5f),
                    new a(1f, 1f, 0f)),/* Fade-out during the last second */
                new m(8f, startSkyX, startSkyX, startSkyY, 0f))));

            /*
             * Expo zooms out while sliding vertically to the middle
             */
            expo.a(new r(
             new c(1.5f),
                                     new o(
                 new r(
                     new c(2.5f),
                     new q(10.5f, 2.5f, 1.0f)),
                 new r(
                     new c(2.5f),
                     new m(8.5f, startExpoX, startExpoX, startExpoY, endExpoY, org.andengine.e.h.a.k.a())))));

            /*
             * Small transition to cover sky
             */
            midCover.a(new r(
                new c(1.5f),
                new a(4f, 1f, 0f),/* Fade-out */
                new c(8f),
                new a(1f, 0f, 1f)/* Fade-in */));

            /*
             * Cover fades in and out, then fades in again before the main layer is shown
             */
            bottomCover.a(new r(
                                    new c(13.5f),
                                    new a(1f, 0f, 1f),/* Fade-in */
                                    new a(2f, 1f, 0f),/* Fade-out */
                                    new c(10f),
                                    new a(1f, 0f, 1f, this)));/* Fade-in */

            /*
             * Gallery, crowd and Barberak slide into place
             */
            gallery.a(new r(
                 new c(14.5f),
                                     new m(13f, startGalleryX, startGalleryX, startGalleryY, endGalleryY, this, org.andengine.e.h.a.g.a())));
            // The crowd and Barberak entries share the gallery's 14.5 and 13 values and the same
            // easing, and each passes this so that b() can act on them.
            crowdLeft.a(new r(
                new c(14.5f),
                                    new m(13f, startCrowdLeftX, 0f, endCrowdLeftY, startCrowdLeftY, this, org.andengine.e.h.a.g.a())));
            crowdRight.a(new r(
                new c(14.5f),
                                    new m(13f, startCrowdRightX, endCrowdRightX, endCrowdRightY, startCrowdRightY, this, org.andengine.e.h.a.g.a())));
            barberak.a(new r(
             new c(14.5f),
                                     new m(13f, startBarberakX, startBarberakX, endBarberakY, startBarberakY, this, org.andengine.e.h.a.g.a())));

            /*
             * Introduction text fades in and out; each listened fade-out shows the next text
             */
            textBox.a(new r(
                                    new c(4.5f),
                                    new g(1f),
                                    new c(5f),
                                    new h(0.5f, this),
                                    new g(1f),
                                    new c(2f),
                                    new h(0.5f, this),
                                    new g(1f),
                                    new c(10f),
                                    new h(0.5f)));
        }
        catch (final TexturePackException e) {
            // If loading fails, the final bottom-cover fade never runs, so the main layer is shown
            // on the next update instead.
            ExceptionLogger.logException(e);
            getMachine().runOnUpdateThread(() -> ((GameResources) getParentScene()).switchToChild(LayerType.MAIN_LAYER));
        }
    }

    /**
     * Two paths. An h event moves to the next caption and re-centres the box. Any other event
     * whose tag is one of the cover rectangle class sets showIntroduction and progressVisible to
     * false and opens the main layer. Among the covers, only bottomCover's final entry is given
     * this listener.
     */
    @Override
    public final void a(final f pEvent, final Object pTag) {
        final f event = pEvent;
        // The tag is cast before its type is checked, so every tag reaching this method must be a
        // c_2.
        final c_2 pItem = (c_2) pTag;
        if (event instanceof h) {
            if (introTexts != null) {
                if (textBox != null) {
                    // Only two h entries in the textBox chain pass this, so with three captions
                    // the index goes 0, 1, 2. The bound keeps a further call from reading past the
                    // array.
                    if (textIndex < introTexts.length - 1) {
                        textBox.a(introTexts[++textIndex]);
                        textBox.c(getMachine().getDisplayHelper().centerX(textBox), getMachine().getDisplayHelper().centerY(textBox) + getMachine().getDisplayHelper().percentHeight(5));
                    }
                }
            }
        }
        else {
            if (pItem instanceof org.andengine.c.c.b) {
                getMachine().getGameData().setShowIntroduction(false);
                getMachine().getGameData().setProgressVisible(false);
                ((GameResources) getParentScene()).switchToChild(LayerType.MAIN_LAYER);
            }
        }
    }

    @Override
    protected final void onLeaveScene(final SceneItem layer) {
        // The captions, box and index are cleared, and the parent's leave handling runs, only when
        // the next layer has music. The intro delay is scheduled in both cases.
        if (layer.hasMusic()) {
            introTexts = null;
            textBox = null;
            textIndex = 0;
            super.onLeaveScene(layer);
        }
        ((GameResources) getParentScene()).scheduleIntroDelay();
    }

    @Override
    public final void b(final f pEvent, final Object pTag) {
        final f event = pEvent;
        final c_2 pItem = (c_2) pTag;
        // Only an m event about a PanelEntity counts; the cover rectangles and the text box are
        // left as they are.
        if (event instanceof m) {
            if (pItem instanceof PanelEntity) {
                pItem.d(true);
            }
        }
    }

    @Override
    protected final ImageAsset[] getExtraItems() {
        // No image assets beyond the backgrounds from getItems().
        return null;
    }

    @Override
    protected final BackgroundImage[] getItems() {
        return ELEMENT_TYPES;
    }
}
