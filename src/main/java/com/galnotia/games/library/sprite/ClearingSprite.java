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
     * Clears the running animations of the background and fades it in over one second.
     */
    public final void startBackgroundLoop() {
        al();
        a(new org.andengine.c.a.g(1.0f));
    }

    @Override
    protected final void a_(org.andengine.opengl.util.e pGLState, a_2 pCamera) {
        // The parent draw runs first so the extra GL state call comes after this sprite's own
        // drawing.
        super.a_(pGLState, pCamera);
        pGLState.d();
    }
}
