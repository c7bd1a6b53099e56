/*
 * Base for labels that animate a number into view and then hide it. Subclasses supply the text
 * prefix, start position, shifts, target alpha and blend destination. The constructor builds one
 * show animation and one hide animation from these values, and both are reused on every call.
 * showText applies showAnimation and hands off to ResetOnFinishListener, which applies
 * hideAnimation and hands off to HideOnFinishListener, which calls hideText.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.galnotia.util.log.ExceptionLogger;

/**
 * A text shown with an animation and then hidden.
 */
abstract class AnimatedLabel extends b_2 {
    private final GameManager scene;
    private final PlayerSide mode;
    private final org.andengine.c.a.i showAnimation;
    /**
     * Package-visible so that ResetOnFinishListener can apply this same instance after the show
     * phase.
     */
    final org.andengine.c.a.i hideAnimation;
    
    AnimatedLabel(final BaseGame game, 
            final org.andengine.opengl.a.e mFont, 
            final String text) {
        super(0F, 0F, mFont, text, PaletteTheme.TEXT_CENTER_ALIGN, 
              game.getScene().getMachine().ar());
        
        this.scene = game.getScene();
        this.mode = game.getMode();
        
        // The destination blend factor comes from the subclass.
        a(GL10.GL_SRC_ALPHA, getBlendDestination());
        d(false);
        a_2 parent = getParentLayer();
        if (parent != null) {
            parent.b(this);
        }

        // This runs before the animations are built, so the values A() and B() read below come
        // after this call.
        c(getStartX(), getStartY());
        
        // The end values are fixed here, once. The horizontal end is A() plus getHorizontalShift()
        // scaled by DataPack.DATA01's progress: with A() 100, shift 50 and progress 0.5 it is 125.
        // Later calls to showText do not recompute it.
        showAnimation = new org.andengine.c.a.o(
                new org.andengine.c.a.g(0.1F),
                new org.andengine.c.a.q(
                        0.4F, 
                        0.0F, 
                        getTargetAlpha(), 
                        org.andengine.e.h.a.e.a()),
                new org.andengine.c.a.m(
                        1.4F, 
                        A(), 
                        A() + getHorizontalShift() * DataPack.DATA01.getProgress(), 
                        B(), 
                        B() + getVerticalShift(), 
                        org.andengine.e.h.a.g.a()));
        hideAnimation = new org.andengine.c.a.o(
            new org.andengine.c.a.h(1.0F));
    }

    /**
     * The player is looked up from the manager and side on every call instead of being kept, so it
     * follows whatever game the scene currently holds for this side.
     */
    private BaseGame getGame() {
        return scene.getPlayer(mode);
    }
    
    protected a_2 getParentLayer() {
        return getGame().getGameScene().getHudLayer();
    }
	
    /**
     * Shows a message.
     * @param text the number appended to the text prefix
     */
    final void showText(final int text) {
        // Any exception is logged and not rethrown, so a failed call leaves the label as it was.
        try {
	        a(getTextPrefix() + Integer.toString(text));
	        d(false);
	        c(getStartX(), getStartY());
	        a_(0F);
	        k(0F);
	        showAnimation.d();
	        d(true);
	        // The same showAnimation instance is applied on every call, after the preparation
	        // steps above.
	        a(showAnimation);
	        // The 0.4F step that ends in ResetOnFinishListener starts the hide phase of the chain.
	        a(new org.andengine.b.b.c.b(0.4F, new ResetOnFinishListener(this)));
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
	}
    
    protected abstract float getTargetAlpha();

    protected abstract int getBlendDestination();

    protected abstract float getHorizontalShift();

    protected abstract float getVerticalShift();

    protected abstract String getTextPrefix();

    protected abstract float getStartX();

    protected abstract float getStartY();
    
	protected void hideText() {
        ak();
        al();
        d(false);
    }
}
