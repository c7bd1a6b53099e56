/*
 * Loads the image layers of a pack into textures on a separate minimum-priority thread, but each
 * public load call joins that thread, so the caller blocks until loading ends. textures2 holds the
 * a_2 object for each layer, and the inherited textures array holds what b.a builds from it; both
 * are indexed like getLayers(). loadAll delegates to PackLoadTask, and loadElement delegates to
 * ElementLoadTask, which calls back loadElementAt. Unloading calls g() on textures2 entries, and
 * only unloadAll clears the loaded flag.
 */
package com.galnotia.games.library.texture;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.asset.Dimensioned;
import com.galnotia.games.asset.RasterAsset;

import org.andengine.opengl.c.a.a.a_2;

final class ThreadedTexturePack extends AbstractTexturePack
{
    /**
     * Each slot is null until a load fills it, and becomes null again after unloadElement.
     */
    final a_2[] textures2;
    private final String                     key;
    private final int[]                      textureIndices;

    public ThreadedTexturePack(AbstractGalnotiaGameActivity activity, PackSpec pack)
    {
        super(activity, pack);
        this.textures2 = new a_2[getLayers().length];
        this.textureIndices = new int[getLayers().length];
        this.key = PackUnpacker.getActivityKey(activity);
    }

    @Override
    public final void loadAll(final PackListener listener)
    {
        // The cast holds because the constructor only accepts an AbstractGalnotiaGameActivity. The
        // flag becomes PackLoadTask's bitmap-config flag.
        final boolean useHiQualityRgb = ((AbstractGalnotiaGameActivity)activity).isLowRamDevice2();

        // this is passed twice: as owner for the layers and arrays, and as pack for
        // FileBitmapSource.load.
        final Runnable       runnable = new PackLoadTask(this, listener, this, useHiQualityRgb);
        final Thread         thread   = new Thread(runnable);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();


        try
        {
            // If the wait is interrupted, the interruption is logged, and onPackLoaded and
            // setLoaded(true) still follow.
            thread.join();
        }
        catch (InterruptedException e)
        {
            ExceptionLogger.logException(e);
        }

        if (listener != null)
        {
            listener.onPackLoaded();
        }

        setLoaded(true);
    }


    protected final boolean loadElementAt(final int idx, final PackLayer element,
                                                                final ElementListener listener)
    {
        boolean hasBeenLoaded = false;

        final boolean useHiQualityRgb = ((AbstractGalnotiaGameActivity)activity).isLowRamDevice2();

        try
        {
            if (listener != null)
            {
                listener.onElementLoading(element);
            }

            FileBitmapSource bitmapSource = FileBitmapSource.load(this, element);
            final org.andengine.opengl.c.f pixelFormat = TextureUtils.getTextureFormat((RasterAsset)element.getAsset());
            final org.andengine.opengl.c.b.a aux = TextureUtils.getBitmapConfig(useHiQualityRgb, (RasterAsset)element.getAsset());
            textures2[idx] = new a_2(activity.as(), bitmapSource.a(), bitmapSource.b(), aux, pixelFormat);
            if (element.getFormat().hasDimensions())
            {
                textures[idx] = org.andengine.opengl.c.a.a.b.a(textures2[idx], bitmapSource,
                        ((Dimensioned) element.getAsset()).getHeight(), ((Dimensioned) element.getAsset()).getWidth());
            }
            else
            {
                textures[idx] = org.andengine.opengl.c.a.a.b.a(textures2[idx], bitmapSource);
            }
            textures2[idx].f();
            hasBeenLoaded = true;
        }
        finally
        {
            // onElementLoaded fires even when loading throws. The exception then propagates, so
            // any normal return is true.
            if (listener != null)
            {
                listener.onElementLoaded(element);
            }
        }

        return hasBeenLoaded;
    }

    @Override
    public final void loadElement(final PackLayer pElement)
    {
        // ElementLoadTask uses a null listener, so single-element loads send no notifications, and
        // loadElementAt's result is dropped.
        final Runnable r = new ElementLoadTask(this, pElement);
        final Thread t = new Thread(r);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();

        try
        {
            t.join();
        }
        catch (InterruptedException e)
        {
            ExceptionLogger.logException(e);
        }
    }

    @Override
    public final void unloadElement (final PackLayer pElement)
    {
        if (textures2 != null)
        {
            if (pElement != null)
            {
                final int size = getLayers().length;
                for (int idx=0; idx<size; idx++)
                {
                    if (pElement.equals(getLayers()[idx]))
                    {
                        // Only the textures2 slot is released and nulled; textures[idx] and the
                        // loaded flag are left as they are.
                        if (textures2[idx] != null)
                        {
                            textures2[idx].g();
                            textures2[idx] = null;
                        }

                        // Stops at the first equal layer, whereas ElementLoadTask visits every
                        // equal layer.
                        break;
                    }
                }
            }

        }
    }

    @Override
    public final void unloadAll ()
    {

        // Lance le déchargement de toutes les textures

        if (textures2 != null)
        {
            // Each entry gets g() but stays in the array; the pack is then marked not loaded.
            for (final a_2 textureTmp : textures2)
            {
                if (textureTmp != null)
                {
                    textureTmp.g();
                }
            }
        }

        setLoaded(false);
    }

}
