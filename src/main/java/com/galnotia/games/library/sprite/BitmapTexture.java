/*
 * Paints the given Android bitmap onto the canvas at the origin using the inherited d, then
 * recycles it, and a recycled bitmap cannot be drawn again.
 */
package com.galnotia.games.library.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class BitmapTexture extends org.andengine.opengl.c.a.a.a.a.a
{
    private final Bitmap bitmap;

    BitmapTexture (final org.andengine.opengl.c.a.a.a.b pBitmapTextureSource, final Bitmap bitmap)
    {
        super(pBitmapTextureSource);

        this.bitmap = bitmap;
    }

    @Override
    protected final void a(final Canvas pCanvas)
    {
        pCanvas.drawBitmap(this.bitmap, 0, 0, d);
        bitmap.recycle();
    }
}
