/*
 * Runs a dialogue queue of single Choice entries beside a thumbnail whose face takes each entry's
 * mood when it starts. The addChoice overloads wrap text, or a string resource resolved through
 * the activity, into one-element Choice arrays and enqueue them. When the box becomes visible, the
 * scene restarts showModifier and moves to the origin from setOrigin. Each text-height change
 * queues a sequence towards the end point that setOrigin derived, so setOrigin should run before
 * messages show; otherwise both points stay at 0, 0. The remaining overrides return fixed values,
 * most of the sizes scaled by DATA01.h().
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.dialogue.Message;
import com.galnotia.games.library.dialogue.MessageScene;
import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.games.library.texture.MissingElementException;

import org.andengine.opengl.a.a_2;

final class ChoiceMenu extends MessageScene {
    /**
     * Warm cream fill returned by getTextBackgroundColor for the layer behind the choice box.
     */
    private static final org.andengine.e.d.a BACKGROUND_COLOR = new org.andengine.e.d.a(0.95686275f, 0.92941177f, 0.8117647f);
    /**
     * One instance is reused on every showing, so onBoxVisibilityChanged calls its d() before
     * registering it again.
     */
    private final org.andengine.c.a.i showModifier;
    private final ThumbnailSprite thumbnail;
    /**
     * Stay 0 until setOrigin runs.
     */
    private float originX,  originY;
    private float endX, endY;
        
    ChoiceMenu(OverlayScene scene) throws MissingElementException {
        super(scene.getMachine());
        thumbnail = new ThumbnailSprite(scene);
        thumbnail.c(192.0f * DataPack.DATA01.h(), -60.0f * DataPack.DATA01.h());
        thumbnail.k(0.7f);
        b(thumbnail);
        // Transition
        showModifier = new org.andengine.c.a.q(0.5f, 0.95f, 1.0f, org.andengine.e.h.a.j.a());
    }

    final void setOrigin(final float originX, final float originY) {
        this.originX = originX;
        this.originY = originY;
        
        // Offsets the origin X by the total height; with origin (10, 20) and total
        // height 300 the target X is 310 while Y stays 20.
        endX = getTotalHeight() + originX;
        endY = originY;
    }
    
    final void addChoice(final int textId, final Mood mood) {
        enqueue(new Choice[] {new Choice(((TheNumbersMachine)getActivity()).getString(textId), mood)});
    }
    
    final void addChoice(final int textId, final Mood mood, final Priority priority) {
        enqueue(new Choice[] {new Choice(((TheNumbersMachine)getActivity()).getString(textId), mood, priority)});
    }
    
    final void addChoice(final String text, final Mood mood) {
        enqueue(new Choice[] {new Choice(text, mood)});
    }
    
    final void addChoice(final String text, final Mood mood,final Priority priority) {
        enqueue(new Choice[] {new Choice(text, mood, priority)});
    }
    
    /**
     * With h 1 the sum is 7 + 220 + 65 - 100 = 192 plus thumbnail.o_(), so an o_() of 50 gives
     * 242.
     */
    final float getTotalHeight() {
        return getPaddingLeft() + getBoxX() + getPaddingRight() - 100.0f *
                DataPack.DATA01.h() + thumbnail.o_();
    }
    
    @Override
    protected final void onMessageStart(final Message entry) {
        // The cast assumes only Choice entries are queued, which the addChoice overloads
        // guarantee; any other Message throws ClassCastException.
        final Choice message = (Choice) entry;
        thumbnail.getFace().applyMood(message.getMood());
    }

    @Override
    protected final void onBoxVisibilityChanged(final boolean visible) {
        if (visible) {
            al();
            showModifier.d();
            a(showModifier);
            c(originX, originY);
        }
    }
    
    @Override
    protected final float measureMessage(final Message entry) {
        final Choice message = (Choice) entry;
        // Any Choice yields 0.1875, and a null entry yields 0.375.
        return (message != null)? 0.1875f : 0.375f;
    }

    @Override
    protected final void onTextHeightChanged(final float newHeight) {
        al();
        // newHeight goes to c first, followed by an o built from a q and an m that takes the
        // current A(), B() and the stored endX, endY.
        a(new org.andengine.c.a.r(new org.andengine.c.a.c(newHeight),
                new org.andengine.c.a.o(new org.andengine.c.a.q(0.75f, 1.0f, 0.5f),
                        new org.andengine.c.a.m(0.75f, A(), endX, B(), endY))));
    }
    
    @Override
    protected final a_2 getFontTexture() {
        // Message text uses the scene manager's default texture.
        return ((TheNumbersMachine)getActivity()).sceneManager.defaultTexture;
    }
    
    @Override
    protected final org.andengine.e.a_2 getAlignment() {
        return org.andengine.e.a_2.RIGHT;
    }

    @Override
    protected final float getBoxX() {
        return 220.0f * DataPack.DATA01.h();
    }

    @Override
    protected final float getPaddingLeft() {
        return 7.0f * DataPack.DATA01.h();
    }   
    
    @Override
    protected final float getPaddingRight() {
        return 65.0f * DataPack.DATA01.h();
    }
    
    @Override
    protected final float getPaddingTop() {
        return 5.0f * DataPack.DATA01.h();
    }
    
    @Override
    protected final float getPaddingBottom() {
        // Unlike the other paddings, this one is not scaled by DATA01.h().
        return 10.0f;
    } 

    @Override
    protected final org.andengine.e.d.a getTextColor() {
        return TutorialScene.DARK_TEXT;
    }

    @Override
    protected final float getEnterY() {
        return 1.0f;
    }
    
    @Override
    protected final org.andengine.e.d.a getBoxColor() {
        return ColorScheme.DARK_COLOR;
    }

    @Override
    protected final float getExitY() {
        return 0.35f;
    }

    @Override
    protected final org.andengine.e.d.a getTextBackgroundColor() {
        return BACKGROUND_COLOR;
    }

    @Override
    protected final float getEnterX() {
        return 1.0f;
    }

    @Override
    protected final float getTextLayerOffsetX() {
        return 2.0f * DataPack.DATA01.h();
    }

    @Override
    protected final float getTextLayerOffsetY() {
        return 2.0f * DataPack.DATA01.h();
    }
    
    @Override
    protected final float prepareLayout() {
        return 0.5f;
    }
}
