/*
 * Runs on the worker thread that ThreadedTexturePack.loadAll starts and waits for, and builds the
 * texture of every layer in index order. The listener hears onLoaded once, then onElementLoading
 * and onElementLoaded around each layer. Results go straight into the owner's textures2 and
 * textures arrays, one slot per layer index.
 */
package com.galnotia.games.library.texture;

import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.asset.Dimensioned;
import com.galnotia.games.asset.RasterAsset;

import org.andengine.opengl.c.a.a.a_2;

final class PackLoadTask implements Runnable
{

    final ThreadedTexturePack owner;
    private final PackListener listener;
    /**
     * loadAll passes the same instance as owner and pack; layers and arrays are read through
     * owner, and bitmaps are loaded through pack.
     */
    private final ThreadedTexturePack     pack;
    /**
     * The value is handed to TextureUtils.getBitmapConfig with each asset; loadAll supplies
     * isLowRamDevice2().
     */
    private final boolean useAc4444OrSimilar;

    PackLoadTask(final ThreadedTexturePack owner, final PackListener listener, ThreadedTexturePack pack,
                           final boolean useAc4444OrSimilar)
    {
        this.owner = owner;
        this.listener = listener;
        this.pack = pack;
        this.useAc4444OrSimilar = useAc4444OrSimilar;
    }

    @Override
    public final void run ()
    {
        if (listener != null)
        {
            listener.onLoaded(pack);
        }

        // Charge séquentiellement chaque élément du pack d'éléments graphiques
        final int size = owner.getLayers().length;

        // If as() is null, the task waits once for 500 ms. If it is still null, a RuntimeException
        // ends the task before any layer loads. An interrupted sleep is printed, and the second
        // check still runs.
        if (owner.activity.as() == null)
        {
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            if (owner.activity.as() == null)
            {
                throw new RuntimeException("");
            }

        }

        FileBitmapSource underlyingBitmap = null;
        for (int idx=0; idx<size; idx++)
        {

            final PackLayer element = owner.getLayers()[idx];
            if (listener != null)
            {
                listener.onElementLoading(element);
            }

            try
            {
                // If this throws, the pack load stops.
                underlyingBitmap = FileBitmapSource.load(pack, element);
            }
            catch (Exception e)
            {
                // The wrapping exception ends the loop: later layers keep null slots, and the
                // failing layer never gets onElementLoaded.
                String msg = "Erreur pendant le chargement de l'élément du pack" + element.getIndex();
                e.printStackTrace();
                throw new RuntimeException(msg, e);
            }
            final org.andengine.opengl.c.f pixelFormat = TextureUtils.getTextureFormat((RasterAsset)element.getAsset());
            final org.andengine.opengl.c.b.a bitmapConfiguration = TextureUtils.getBitmapConfig(useAc4444OrSimilar, (RasterAsset) element.getAsset());
            owner.textures2[idx] = new a_2(owner.activity.as(), underlyingBitmap.a(), underlyingBitmap.b(),
                    bitmapConfiguration, pixelFormat);
            // When hasDimensions() is true, the asset must be Dimensioned or the cast throws.
            // Height is passed before width.
            if (element.getFormat().hasDimensions())
            {
                owner.textures[idx] = org.andengine.opengl.c.a.a.b.a(owner.textures2[idx], underlyingBitmap,
                        ((Dimensioned) element.getAsset()).getHeight(), ((Dimensioned) element.getAsset()).getWidth());
            }
            else
            {
                owner.textures[idx] = org.andengine.opengl.c.a.a.b.a(owner.textures2[idx], underlyingBitmap);
            }
            // f() is called only after textures[idx] has been built from textures2[idx].
            owner.textures2[idx].f();

            if (listener != null)
            {
                listener.onElementLoaded(element);
            }
        }

    }

}
