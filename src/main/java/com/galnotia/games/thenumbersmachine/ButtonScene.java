/*
 * Handles the buttons of a tutorial layer and shows a cane sprite that points at a chosen widget.
 * onClick plays a click sound, then either resets or advances the TutorialScene that owns a
 * NavButton, or switches layer and runs a MenuButton's callback. onEnterScene builds the cane
 * once, hidden and fully transparent, and hands the scene to HintCallback on the UI thread.
 * showHint then finds a layer and an entity from a SizeSpec and registers a modifier that takes
 * the cane from its current scale, position, X() value and alpha toward targets near that entity.
 * hideHint registers one aimed at a larger scale and zero alpha, and both methods return early
 * while cane is null.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.callback.DisableCallback;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.WidgetButton;

final class ButtonScene extends LoadableScene {

    /**
     * Built in onEnterScene and left null if its texture fails to load; showHint and hideHint do
     * nothing while it is null. It is package-visible because HintCallback reads it.
     */
    PanelEntity             cane;
    private final float     initialScale = 2.0f;
    private final float     targetScale = 1.0f;
    private final float     finalScale = 1.0f;
    private final float     smallAngle = 30.0f;
    private final float     largeAngle = 60.0f;
    private final float     fadeScale = 0.65f;
    private final float     pulseScale = 1.2f;
    private final float     startOffsetX = 0.0f;
    private final float     startOffsetY = 0.0f;
    private final float     handX = 0.0f;
    private final float     handY;

    ButtonScene(final GameResources mainScene,
            final LayerType layerType,
            final SceneChangeListener iListener)
    {
        super( mainScene, layerType, null );
        // Start height for the cane: display height plus 50 times DATA01's progress, so a
        // 1280-high display at progress 0.5 gives 1305. Together with handX (0) this is where
        // showHint puts a hidden cane before showing it.
        handY = mainScene.getMachine ().getDisplayHelper ().getHeight ()
                + 50.0f * DataPack.DATA01.getProgress ();
	}

	@Override
	public final void onClick (
	        final WidgetButton aButton,
	        final float touchX,
	        final float touchY,
	        final boolean touchEvent)
	{
	    // The click sound plays for every button, before any branch is chosen.
	    getResources ().playSounds(GameEffect.CLICK);
		if (aButton instanceof NavButton)
		{
		    final NavButton button = (NavButton) aButton;
		    final ButtonType type = button.getButtonType ();

		    // Closing first resets the owning TutorialScene; the owner must be a TutorialScene or
		    // the cast throws.
		    if (type.equals (ButtonType.CLOSE_BUTTON))
		    {
		        ((TutorialScene)(button.getOwner ())).resetIfResettable();
	            // On a finished level the pause state is toggled and CONTINUE_LEVEL is applied in
	            // the current play mode; otherwise the main layer is shown unless a dialog is
	            // open.
	            if (getResources ().isLevelComplete ())
	            {
	                getResources ().togglePause ();
	                getResources ()
                    .applyAction (
                            getResources ().getGameState ()
                                            .getPlayMode (),
                            RestartOption.CONTINUE_LEVEL,
                            null);
	            }
	            else
	            {
        	        if (!getResources ().isDialogShown ())
        	        {
		                getResources ()
		                                        .switchToChild(LayerType.MAIN_LAYER);
        	        }
	            }
		    }
		    else if (type.equals (ButtonType.NEXT_BUTTON))
		    {
		        ((TutorialScene) button.getOwner ()).advance();
		    }
		}
		else
		{
		    // Any button that is not a NavButton is taken to be a MenuButton; another type would
		    // throw ClassCastException here.
		    final MenuButton button = (MenuButton) aButton;
            if (!getResources ().isDialogShown ())
            {
                getResources ()
                        .switchToChild(LayerType.MAIN_LAYER);
            }

            // The callback runs after the layer switch, and also when an open dialog blocked that
            // switch.
            button.getCallback ().onOptionPressed();
		}
	}

    @Override
    public final void onEnterScene (final SceneItem iManager)
    {
        super.onEnterScene (iManager);

        // The cane is built only on the first load. A texture failure is logged and leaves it
        // null, and no hint is shown.
        if (cane == null)
        {
            try
            {
                // Created at (0, 0); showHint moves it to (handX, handY) the first time it shows
                // it.
                cane = new PanelEntity (0.0f,
                        0.0f,
                        getMachine().sceneManager,
                        SpriteAsset.CANE);
                cane.at ();
                // Source-alpha blending, so the alpha set here and by later modifiers controls how
                // see-through the sprite is.
                cane.setBlendFunction (GL10.GL_SRC_ALPHA,
                        GL10.GL_ONE_MINUS_SRC_ALPHA);
                cane.setRotation (0.0f);
                // The cane starts transparent, hidden and at z-index 15; showHint reads isVisible
                // to decide whether to reset it to the start point.
                cane.setAlpha (0.0f);
                cane.setVisible (false);
                cane.setZIndex (15);
                // HintCallback keeps this scene and, on the UI thread, passes its cane to b and
                // then calls aj.
                getMachine().runOnUiThread (new HintCallback (this));
            }
            catch (final TexturePackException e)
            {
                ExceptionLogger.logException (e);
                cane = null;
            }
        }
    }

    final void showHint (final SizeSpec anchor)
    {
        // A -1 in either SizeSpec field, or a missing cane, ends the call with no hint shown.
        if ((cane == null) || (anchor.getRows () == -1) || (anchor.getSpanCount () == -1))
        {
            return;
        }
        // The layer is picked by LayerType.fromId(rows) and the entity inside it by span count; if
        // either lookup returns null, the call ends.
        final MachineSceneBase mainScene = (MachineSceneBase) getResources ()
                                            .addChild ((anchor.getRows () == -1) ?
                                                    null : 
                                                    LayerType
                                                    .fromId(anchor.getRows ()));
        if (mainScene == null) { return; }
        final org.andengine.c.e.c anchorItem = mainScene.findEntityById(anchor.getSpanCount ());
        if (anchorItem == null) { return; }

        // coords comes from calling f on anchorItem.U() with anchorItem's A() and B(); indexes 0
        // and 1 serve as the anchor's x and y below.
        final float[] coords = anchorItem.U ()
                .f (anchorItem.A (), anchorItem.B ());
        float x, y;
        cane.al ();

        // A hidden cane is reset to (handX, handY), transparent, before it is shown, so each new
        // hint starts from the same point; a visible one carries on from where it is.
        if (cane.isVisible() == false)
        {
            cane.setPosition (handX, handY);
            cane.setRotation (0.0f);
            cane.setAlpha (0.0f);
            cane.setVisible (true);
        }
        // Button anchors are also selected, not just pointed at.
        if (anchorItem instanceof WidgetButton)
        {
            ((WidgetButton)anchorItem).select ();
        }

        float targetAngle;
        // Alternates targets: when cane.X() equals smallAngle (30) the target becomes 60 and x
        // sits back half the cane width, otherwise the target is 30 and x sits back an eighth.
        // With coords[0] = 200 and a cane 80 wide, x is 160 or 190; y is coords[1] plus an eighth
        // of anchorItem.p_() in both cases.
        if (cane.X () == smallAngle)
        {
            targetAngle = largeAngle;
            x = coords[0] - (cane.getWidth () / 2.0f);
            y = coords[1] + (anchorItem.p_ () / 8.0f);
        }
        else
        {
            targetAngle = smallAngle;
            x = coords[0] - (cane.getWidth () / 8.0f);
            y = coords[1] + (anchorItem.p_ () / 8.0f);
        }
        // Four parts share initialScale (2.0) as their first argument and run from the cane's
        // current scale, position, X() value and alpha toward targetScale (1.0), (x, y),
        // targetAngle and finalScale (1.0).
        final org.andengine.c.a.o mod = new org.andengine.c.a.o (
                new org.andengine.c.a.q (initialScale,
                        cane.getScale (),
                        targetScale,
                        org.andengine.e.h.a.c.a()),
                new org.andengine.c.a.m (initialScale,
                        cane.getX (),
                        x,
                        cane.getY (),
                        y,
                        org.andengine.e.h.a.c.a() ),
                new org.andengine.c.a.p (initialScale, 
                        cane.X(), 
                        targetAngle, 
                        org.andengine.e.h.a.c.a()),
                new org.andengine.c.a.a (initialScale,
                        cane.getAlpha (),
                        finalScale,
                        org.andengine.e.h.a.o.a())
        );
        cane.registerEntityModifier (mod);

    }

    @Override
    protected final ItemRegistry createRenderer ()
            throws MissingElementException
    {
        // The renderer is a TutorialScene tied to this scene; onClick casts NavButton owners back
        // to TutorialScene.
        return new TutorialScene (this);
    }

    final void hideHint()
    {
        // Only a non-null, visible cane gets a modifier; a hidden one is left untouched.
        if ((cane != null) && cane.isVisible ())
        {
            cane.al ();
            // Both parts take fadeScale (0.65) as their first argument: one runs from the current
            // scale to pulseScale (1.2), the other from the current alpha to 0 and is given
            // DisableCallback.
            cane.registerEntityModifier (new org.andengine.c.a.o (
                    new org.andengine.c.a.q (fadeScale,
                            cane.getScale (),
                            pulseScale,
                            org.andengine.e.h.a.c.a() ),
                     new org.andengine.c.a.a (fadeScale,
                             cane.getAlpha (),
                             0.0f,
                             DisableCallback.getInstance ())
            ));
        }
    }
}
