/*
 * Builds and plays one message: it sizes the two layers around a fresh text entity, attaches it,
 * calls onMessageStart, then gives the text, the text layer and the box layer each an enter, hold
 * and leave sequence. The hold lasts the message's delay, while the leaving stage's length comes
 * from measureMessage of the next queued message, not of this one. The scene as listener rides on
 * the text's first stage and on the text layer's last stage, and the latter is what lets the scene
 * advance its queue.
 */
package com.galnotia.games.library.dialogue;

import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.callback.DisableCallback;
import com.galnotia.games.library.callback.EnableCallback;

import org.andengine.c.a.j;
import org.andengine.c.a.r;
import org.andengine.c.g.b_2;
import org.andengine.e.a_2;

final class MessageShowTask implements Runnable {
    private final Message message;
    final MessageScene scene;
    private final boolean longText;
    private final j listener;

    MessageShowTask(MessageScene scene, Message message, boolean longText, j listener) {
        this.scene = scene;
        this.message = message;
        this.longText = longText;
        this.listener = listener;
    }

    @Override
    public final void run() {
        org.andengine.c.c.b in = this.scene.getTextLayer();
        org.andengine.c.c.b out = this.scene.getBoxLayer();
        Message next = this.scene.messages.isEmpty() ? null : (Message) this.scene.messages.peek();
        this.scene.prepareLayout();
        // The next message is only peeked, not popped; on an empty queue null is measured.
        float fadeOutDuration = this.scene.measureMessage(next);
        float delay = this.message.getDelay();
        float paddingLeft = this.scene.getPaddingLeft();
        float paddingRight = this.scene.getPaddingRight();
        float paddingTop = this.scene.getPaddingTop();
        this.scene.getPaddingBottom();
        try {
            // detach previous graphics from text layer
            in.ai();
        } catch (IndexOutOfBoundsException e) {
            new StringBuilder("Erreur pendant le d\u00e9tachement des graphiques du fond de texte de ")
                    .append(this.scene.getClass().getName()).toString();
            e.printStackTrace();
        }
        // set string
        org.andengine.c.g.c options = this.longText
                ? new org.andengine.c.g.c(GameUtils.getAutoWrap(), this.scene.getBoxX(), this.scene.getAlignment())
                : new org.andengine.c.g.c(this.scene.getAlignment());
        b_2 text = new b_2(paddingLeft, paddingTop, this.scene.getFontTexture(), this.message.getText(), this.message.getText().length(), options, this.scene.getActivity().ar());
        // Tag 11203 is the scene's TEXT constant, which presentMessage looks up with i(11203).
        text.g(11203);
        text.a(this.scene.getTextColor());
        text.a_(0.0F);
        // set box position
        if (!this.longText && a_2.RIGHT.equals(this.scene.getAlignment())) {
            // right-aligned short text: shift the box
            out.d(this.scene.getBoxX() - text.m_());
        } else {
            // Wrapped or non-right-aligned text keeps the box at 0; short right-aligned text
            // shifts it to getBoxX() minus the text's m_(), e.g. 400 - 150 = 250.
            out.d(0.0F);
        }
        // size the text layer
        in.c(text.m_() + paddingLeft + paddingRight);
        // Height is the text's n_() plus top padding plus a fixed 10, e.g. n_() 30 with top
        // padding 6 gives 46.
        in.p(text.n_() + paddingTop + 10.0F);
        // size the box layer
        out.c(paddingLeft + text.m_() + paddingRight);
        // Same size as the text layer, e.g. m_() 100 with left and right padding 8 gives 116.
        out.p(text.n_() + paddingTop + 10.0F);
        // adds text graphic to text layer
        in.b(text);
        // calls the onMessageStart method of the scene
        this.scene.onMessageStart(this.message);
        // fade in, hold, fade out
        text.a(new r(
                new org.andengine.c.a.a(0.5F, 0.0F, this.scene.getEnterX(), this.listener),
                new org.andengine.c.a.c(delay),
                new org.andengine.c.a.a(fadeOutDuration, this.scene.getEnterX(), 0.0F)));
        in.a(new r(
                new org.andengine.c.a.a(0.5F, 0.0F, this.scene.getEnterY()),
                new org.andengine.c.a.c(delay),
                new org.andengine.c.a.a(fadeOutDuration, this.scene.getEnterY(), 0.0F, this.listener)));
        out.a(new r(
                new org.andengine.c.a.a(0.5F, 0.0F, this.scene.getExitY(),
                        EnableCallback.getInstance()),
                new org.andengine.c.a.c(delay),
                new org.andengine.c.a.a(fadeOutDuration,
                        this.scene.getExitY(),
                        0.0F,
                        DisableCallback.getInstance())));
    }
}
