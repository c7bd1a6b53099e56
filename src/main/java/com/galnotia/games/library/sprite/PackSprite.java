/*
 * A tiled sprite placed at the origin, whose texture comes from
 * BitmapTextureSprite.createTextureRegion with a fixed scale of 2.5.
 */
package com.galnotia.games.library.sprite;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.texture.PackUnpacker;
import com.galnotia.games.pack.PackLayer;

/**
 * Sprite tuilé dont la texture est extraite d'un élément de pack, à l'échelle 2,5.
 */
public abstract class PackSprite extends org.andengine.c.f.f
    implements Reloadable
{
    public PackSprite (final AbstractGalnotiaGameActivity activity, final PackUnpacker pack,
                       final PackLayer layer, final String elementPath)
    {
        // The cast requires the returned object to be a c.c.c. A null result from a failed load
        // still passes the cast.
        super(0, 0, (org.andengine.opengl.c.c.c) BitmapTextureSprite.createTextureRegion(activity, pack, layer, elementPath, 2.5f),
                activity.ar());
    }

    @Override
    public final void reload ()
    {
        av().a().g();
    }
}
