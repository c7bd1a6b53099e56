package com.galnotia.games.library.sprite;

import org.andengine.b.a.a_2;

/**
 * Sprite whose draw step adds one extra call on the GL state after the normal drawing.
 */
public final class ClearingSprite extends org.andengine.c.f.e
{

    public ClearingSprite (float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(0,0, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }

    public ClearingSprite (org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(0,0, pTextureRegion, pVertexBufferObjectManager);
    }

    /**
     * Restarts the endless pulse of the background: its alpha goes from 0.7 down to 0.4 in one
     * second and back in 1.4 seconds, the loop the main scene starts on its first show.
     */
    public final void startBackgroundLoop() {
        al();
        a(new org.andengine.c.a.l(new org.andengine.c.a.r(new org.andengine.c.a.a(1, 0.7f, 0.4f),
                new org.andengine.c.a.a(1.4f, 0.4f, 0.7f))));
    }

    @Override
    protected final void a_(org.andengine.opengl.util.e pGLState, a_2 pCamera) {
        // The parent draw runs first so the extra GL state call comes after this sprite's own
        // drawing.
        super.a_(pGLState, pCamera);
        pGLState.d();
    }
}
