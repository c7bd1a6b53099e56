package com.galnotia.games.library.texture;

import android.graphics.Bitmap;

import com.galnotia.games.pack.PackLayer;

/**
 * Un <u>thread</u> d'écriture de bitmap dans un fichier local au format .png
 */
public final class BitmapWriteThread
    extends Thread
{
    /**
     * The thread only runs the write task, once started.
     */
    public BitmapWriteThread (final PackUnpacker pPackUnpacker, final PackLayer pElement, 
                              final String pFileName, final Bitmap pBitmap)
    {
        super(new BitmapWriteTask(pElement, pFileName, pPackUnpacker, pBitmap));
    }
}
