package com.galnotia.games.library.texture;

import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.pack.PackSpec;

/**
 * Pack auquel l'activité du jeu peut être transmise
 */
public interface ActivityPackListener extends PackSpec
{
    /**
     * Gives the pack the game activity once it is set.
     */
    public abstract void onActivitySet (final GameActivityBase pActivity);
}
