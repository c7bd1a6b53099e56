/*
 * Builds a sprite whose texture comes from one image element of a pack, unpacked at a given scale.
 * createTextureRegion unpacks the bitmap, creates an a_2 sized to it, wraps the bitmap in a
 * BitmapTexture, and lets b.a combine the two; PackSprite reuses the same method. reload() runs
 * the av().a().g() chain, the same as PackSprite.
 */
package com.galnotia.games.library.sprite;

import android.graphics.Bitmap;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.texture.PackUnpacker;
import com.galnotia.games.library.texture.TextureUtils;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.asset.Dimensioned;
import com.galnotia.games.asset.RasterAsset;

import org.andengine.opengl.c.a.a.a_2;

public abstract class BitmapTextureSprite extends org.andengine.c.f.e
    implements Reloadable
{
    public BitmapTextureSprite (float centerX, float centerY,
                                final AbstractGalnotiaGameActivity activity, final PackUnpacker pack,
                                final PackLayer layer, final String elementPath,
                                final float scale)
    {
        super(centerX, centerY, createTextureRegion(activity, pack, layer, elementPath, scale), activity.ar());
    }

    @Override
    public final void reload ()
    {
        av().a().g();
    }

    /**
     * Any exception is logged and the method returns null, which the constructor then hands to
     * super. That includes a ClassCastException when the layer's asset is not a RasterAsset.
     */
    static org.andengine.opengl.c.c.b createTextureRegion (final AbstractGalnotiaGameActivity activity, final PackUnpacker pack,
                                                                 final PackLayer layer, final String elementPath,
                                                                 final float scale)
    {
        org.andengine.opengl.c.c.a textureRegion = null;
        try
        {
            // The bitmap's width and height size both the a_2 texture and the a_2 source built
            // just below.
            final Bitmap bitmap = pack.unpackImage(layer, elementPath, scale, true);
            final a_2 componentTexture = new a_2(activity.as(), bitmap.getWidth(), bitmap.getHeight(),
                    TextureUtils.getTextureFormat((RasterAsset) layer.getAsset()));
            final org.andengine.opengl.c.a.a.a.a_2 componentBitmapSource = new org.andengine.opengl.c.a.a.a.a_2(bitmap.getWidth(), bitmap.getHeight());
            final BitmapTexture componentBitmapTexture = new BitmapTexture(componentBitmapSource, bitmap);
            // Dimensioned assets pass their height before their width to b.a; every other asset
            // uses the two-argument form.
            textureRegion = (layer.getAsset() instanceof Dimensioned) ?
                    // Texture décomposée selon un axe
                    org.andengine.opengl.c.a.a.b.a(componentTexture, componentBitmapTexture,
                            ((Dimensioned)layer.getAsset()).getHeight(), ((Dimensioned)layer.getAsset()).getWidth())
                    // Texture non décomposée
                    : org.andengine.opengl.c.a.a.b.a(componentTexture, componentBitmapTexture);
            // f() is called on componentTexture only after b.a has built the region from it.
            componentTexture.f();
        }
        catch (Exception e1)
        {
            ExceptionLogger.logException(e1);
        }

        return textureRegion;
    }

}
