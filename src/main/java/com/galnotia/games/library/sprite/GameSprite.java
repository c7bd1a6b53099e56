package com.galnotia.games.library.sprite;

import com.galnotia.games.library.widget.animation.BaseAnimation;

import org.andengine.c.f.a_2;

/**
 * Base for sprites driven by a BaseAnimation state; the enabled flag starts false and is only
 * changed through enable and disable.
 */
public abstract class GameSprite extends a_2
{
    private boolean enabled = false;

    public GameSprite (org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(pTextureRegion, pVertexBufferObjectManager);
    }


    public final void applyState (BaseAnimation state)
    {
        // A null state is ignored, so the sprite keeps whatever animation it had.
        if (state != null)
        {
            this.a(state.getFrameDurations(), state.getFrameIndices(),
                    state.getFrameCount(), state);
        }
    }

    // ------------------------------------------ <methodes standard> ---------------------------------------------------------------------


    /**
         * Indique si le sprite est actif ou non.
         *
         * @return Etat du sprite (boolean)
         */
    public final boolean isEnabled ()
    {
        return enabled;
    }

    /**
     * Change l'état du sprite à actif.
     */
    public final void enable ()
    {
        enabled = true;
    }

    /**
     * Change l'état du sprite à inactif.
     */
    public final void disable ()
    {
        enabled = false;
    }

}
