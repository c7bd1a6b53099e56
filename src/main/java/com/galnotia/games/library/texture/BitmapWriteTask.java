/*
 * Writes one bitmap as PNG to a stream that the pack unpacker opens for a path, then frees the
 * bitmap; BitmapWriteThread runs it on its own thread.
 */
package com.galnotia.games.library.texture;

import android.graphics.Bitmap;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.pack.PackLayer;

import java.io.OutputStream;

/**
 * Tâche d'écriture du bitmap...
 */
final class BitmapWriteTask
    implements Runnable
{
    private final PackLayer element;
    private final String filePath;
    private final PackUnpacker pack;
    private final Bitmap bitmap;

    BitmapWriteTask (PackLayer pElement, String pFilePath, PackUnpacker pPack, Bitmap pBitmap)
    {
        this.element = pElement;
        this.filePath = pFilePath;
        this.pack = pPack;
        this.bitmap = pBitmap;
    }

    @Override
    public final void run()
    {
        // Récupère l'OutputStream du fichier de destination
        try
        {
            final OutputStream fop = pack.openElementStream(filePath);
            try
            {
                // PNG is lossless, so the quality value of 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fop);
            }
            finally
            {
                // The finally block closes the stream and recycles the bitmap even if compression
                // fails, so the bitmap is unusable after run either way.
                fop.close();
                bitmap.recycle();
            }
        }
        catch (Exception e)
        {
            // Failures are logged, not rethrown, so whoever started the thread gets no signal.
            ExceptionLogger.logException(e);
        }
    }

}
