/*
 * Runs an on-screen dialogue queue. Messages wait in a Stack, and each is handed to a
 * MessageShowTask that builds its text and sequences. The scene listens to those sequences, so
 * when one ends it shows the next message or turns the box off. push and pop work at the top of
 * the Stack, while add(0, ...) files a message at the bottom, behind all the others. Subclasses
 * supply the layout, colors, font, measurement and the start, visibility and height hooks.
 */
package com.galnotia.games.library.dialogue;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.callback.DisableCallback;

import java.util.Stack;

import org.andengine.c.a.j;
import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;
import org.andengine.e.h.f;

public abstract class MessageScene extends a_2 implements j {
    private static final int BOX_LAYER = 11201;
    private static final int TEXT_LAYER = 11202;
    private static final int TEXT = 11203;
    private final AbstractGalnotiaGameActivity activity;
    final Stack messages;

    public MessageScene(AbstractGalnotiaGameActivity activity) {
        this.activity = activity;
        this.messages = new Stack();
        g(11200);
        // This entity is tagged 11201 and is what getBoxLayer returns; the one below, tagged
        // 11202, becomes its child and is what getTextLayer returns.
        org.andengine.c.c.b textLayer = new org.andengine.c.c.b(0.0F, 0.0F, 0.0F, 0.0F, activity.ar());
        textLayer.a(getBoxColor());
        textLayer.a_(0.0F);
        textLayer.g(BOX_LAYER);
        org.andengine.c.c.b boxLayer = new org.andengine.c.c.b(-getTextLayerOffsetX(), -getTextLayerOffsetY(), 0.0F, 0.0F, activity.ar());
        boxLayer.a(getTextBackgroundColor());
        boxLayer.a_(0.0F);
        boxLayer.g(TEXT_LAYER);

        textLayer.b(boxLayer);
        b(textLayer);
        textLayer.d(false);
    }

    private void setBoxVisible(boolean visible) {
        // Only a change against the box layer's S() goes through, so onBoxVisibilityChanged fires
        // once per change and not on repeated calls with the same flag.
        if (visible != getBoxLayer().S()) {
            getBoxLayer().d(visible);
            onBoxVisibilityChanged(visible);
        }
    }

    private void showMessage(Message message) {
        if (message != null) {
            boolean multipleLines = message.getText().length() >= 25;
            // The scene goes in both as owner and as listener, so the task's sequences call back
            // into a and b here.
            this.activity.a(new MessageShowTask(this, message, multipleLines, this));
        }
    }

    private void presentMessage(Message message) {
        b_2 text = (b_2) i(11203);
        // Measured before the push, so the previous top, or null on an empty queue, sets the
        // halved length given to each new a.
        float textWidth = measureMessage(this.messages.isEmpty() ? null : (Message) this.messages.peek());
        org.andengine.c.c.b textLayer = getTextLayer();
        org.andengine.c.c.b boxLayer = getBoxLayer();
        textLayer.al();
        boxLayer.al();
        if (text != null) {
            text.al();
            text.a(new org.andengine.c.a.a(textWidth / 2.0F, text.ad(), 0.0F));
        }
        if (message != null) {
            this.messages.push(message);
        }
        textLayer.a(new org.andengine.c.a.a(textWidth / 2.0F, textLayer.ad(), 0.0F, this));
        boxLayer.a(new org.andengine.c.a.a(textWidth / 2.0F, ad(), 0.0F, DisableCallback.getInstance()));
    }

    public final org.andengine.c.c.b getTextLayer() {
        return (org.andengine.c.c.b) getBoxLayer().i(11202);
    }

    protected abstract void onMessageStart(Message message);

    @Override
    public final void a(f caller, Object data) {
        // Only data tagged 11202 counts: an empty queue turns the box off, otherwise the top
        // message is popped and shown.
        if (((c_2) data).V() == TEXT_LAYER) {
            if (this.messages.isEmpty()) {
                caller.c();
                setBoxVisible(false);
                return;
            }
            showMessage((Message) this.messages.pop());
        }
    }

    protected abstract void onBoxVisibilityChanged(boolean z);

    public final synchronized void enqueue(Message... messages) {
        int i = 1;
        synchronized (this) {
            // Dropped batches: null or empty, a LOW first message while anything waits, or a
            // VERY_LOW first message while something waits and the box layer's S() is true; only
            // the first message's priority is checked.
            if (!(messages == null || messages.length <= 0 || (Priority.LOW.equals(messages[0].getPriority()) && this.messages.size() > 0) || (Priority.VERY_LOW.equals(messages[0].getPriority()) && this.messages.size() > 0 && getBoxLayer().S()))) {
                // HIGH with the box up goes through presentMessage onto the top; other first
                // messages go to the bottom when the box is up, or are shown at once after turning
                // the box on.
                if (!Priority.HIGH.equals(messages[0].getPriority()) || !getBoxLayer().S()) {
                    if (getBoxLayer().S()) {
                        this.messages.add(0, messages[0]);
                    } else {
                        setBoxVisible(true);
                        showMessage(messages[0]);
                    }
                } else {
                    presentMessage(messages[0]);
                }
                if (messages.length > 1) {
                    // Example with the box up: NORMAL A, B, C go to the bottom and pop as A, B, C
                    // after any already waiting; HIGH A, B, C are all pushed and pop as C, B, A.
                    while (i < messages.length) {
                        if (Priority.HIGH.equals(messages[0].getPriority())) {
                            this.messages.push(messages[i]);
                        } else {
                            this.messages.add(0, messages[i]);
                        }
                        i++;
                    }
                }
            }
        }
    }

    protected abstract float measureMessage(Message message2);

    public final org.andengine.c.c.b getBoxLayer() {
        return (org.andengine.c.c.b) i(11201);
    }

    protected abstract void onTextHeightChanged(float f);

    @Override
    public final void b(f caller, Object data) {
        if (((c_2) data).V() == TEXT_LAYER && this.messages.isEmpty()) {
            onTextHeightChanged(caller.c());
        }
    }

    public final void clearMessages() {
        // Emptied first, so presentMessage(null) measures null, and the next tag-11202 callback
        // finds nothing and turns the box off.
        this.messages.clear();
        presentMessage(null);
    }

    public final AbstractGalnotiaGameActivity getActivity() {
        return this.activity;
    }

    protected abstract float getTextLayerOffsetX();

    protected abstract float getTextLayerOffsetY();

    protected abstract org.andengine.e.d.a getBoxColor();

    protected abstract float getPaddingLeft();

    protected abstract float getPaddingRight();

    protected abstract float getPaddingTop();

    protected abstract float getPaddingBottom();

    protected abstract org.andengine.e.d.a getTextBackgroundColor();

    protected abstract float getEnterX();

    protected abstract float getEnterY();

    protected abstract float getExitY();

    protected abstract org.andengine.e.a_2 getAlignment();

    protected abstract org.andengine.opengl.a.a_2 getFontTexture();

    protected abstract float getBoxX();

    protected abstract org.andengine.e.d.a getTextColor();

    protected abstract float prepareLayout();

}
