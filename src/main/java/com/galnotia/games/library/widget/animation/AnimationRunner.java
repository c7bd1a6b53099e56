/*
 * Plays a linked chain of Chainable nodes on one engine target. Each FrameSequence or ChainedNode
 * is handed to the context, and the engine callbacks move on to getNext. A RepeatingNode only
 * passes its repeat count to context.b before walk moves to the next node. current holds the node
 * being played; callbacks are forwarded to it when it implements b_2, and stop acts only while a
 * node is current.
 */
package com.galnotia.games.library.widget.animation;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b_2;

public final class AnimationRunner implements org.andengine.c.a.j, b_2 {

    private final a_2 context;
    private Chainable current;

    public AnimationRunner(final a_2 pContext) {
        context = pContext;
    }

    public final void start(final Chainable pNode) {
        walk(pNode);
    }

    private void walk(final Chainable pNode) {
        current = pNode;
        // Runs at most once because of the return; a run of consecutive repeating nodes is handled
        // by recursion. A chain that ends after one leaves current null and starts nothing.
        while (current != null && current instanceof RepeatingNode) {
            context.b(((RepeatingNode) current).getRepeatCount());
            walk(current.getNext());
            return;
        }
        // Passes this runner as the listener, so this runner's a(a_2) callback can advance the
        // chain.
        if (current instanceof FrameSequence) {
            final FrameSequence frames = (FrameSequence) current;
            context.a(frames.getFrameDurations(), frames.getFrameIndices(),
                    frames.getFrameCount(), this);
        } else if (current instanceof ChainedNode) {
            ((ChainedNode) current).a(this);
            context.a((ChainedNode) current);
        }
    }

    /**
     * Does nothing before start or after the chain has run out, because current is then null.
     */
    public final void stop() {
        if (current != null) {
            context.au();
        }
    }

    @Override
    public final void a(final a_2 pTarget) {
        // Forwards to the current node before advancing, so the node sees the callback while it is
        // still current.
        if (current instanceof b_2) {
            ((b_2) current).a(pTarget);
        }
        if (current != null) {
            walk(current.getNext());
        }
    }

    @Override
    public final void a(final a_2 pTarget, final int pIndex) {
        // Forwarded to the current node only; the chain does not advance here.
        if (current instanceof b_2) {
            ((b_2) current).a(pTarget, pIndex);
        }
    }

    @Override
    public final void a(final a_2 pTarget, final int pLoopCount,
            final int finishedLoopCount) {
        if (current instanceof b_2) {
            ((b_2) current).a(pTarget, pLoopCount, finishedLoopCount);
        }
    }
    
    @Override
    public final void b(a_2 pTarget, int pLoopCount, int pFinishedLoopCount) {
        if (current instanceof b_2) {
            ((b_2) current).b(pTarget, pLoopCount, pFinishedLoopCount);
        }
    }

    @Override
    public final void a(final org.andengine.e.h.f pChange, final Object pContext) {
        // This callback also advances the chain, after calling b(this) on pChange.
        pChange.b(this);
        if (current != null) {
            walk(current.getNext());
        }
    }

    /**
     * Takes no action; only the other pChange callback advances the chain.
     */
    @Override
    public final void b(org.andengine.e.h.f pChange, Object pContext) {
    }

}
