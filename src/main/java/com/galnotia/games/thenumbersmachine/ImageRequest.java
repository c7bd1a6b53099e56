/*
 * Tracks one image URI that several Theme objects share. While the image loads, themes wait in
 * listeners. Once the drawable arrives, onImageLoaded starts a TextureBuildTask on a
 * minimum-priority thread, which sets texture, attaches a sprite for every queued theme and sets
 * listeners to null. From then on isDone is true, and addListener attaches the sprite at once
 * instead of queueing the theme.
 */
package com.galnotia.games.thenumbersmachine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.galnotia.util.log.ExceptionLogger;
import com.google.android.gms.common.images.ImageManager;

import java.util.ArrayList;
import java.util.Iterator;

final class ImageRequest implements ImageManager.OnImageLoadedListener {

    /**
     * Set by TextureBuildTask before listeners is cleared; attachSprite reads it, so it must not
     * run before then.
     */
    org.andengine.opengl.c.c.b texture;
    
    final ImageRequestMap cache;
    
    ArrayList listeners = new ArrayList();
    
    public ImageRequest(ImageRequestMap cache, Theme first) {
        this.cache = cache;
        this.listeners = new ArrayList();
        listeners.add(first);
    }

    /**
     * Draws the bitmap at (x, y) with its colour first turned grey by zero saturation and then
     * passed through the fixed cmContrast matrix; setConcat(cmContrast, cmGrayScale) applies the
     * right-hand matrix first. The filter is removed afterwards, so the caller's paint is left
     * without a filter.
     */
    static void drawGreyscale(Paint paint, Bitmap bitmap, Canvas canvas,
            float x, float y) {
        ColorMatrix cmGrayScale = new ColorMatrix();
        cmGrayScale.setSaturation(0);

        ColorMatrix cmContrast = new ColorMatrix(new float[] {
            0.5f , 1.1f, 0.4f, -0.2f, -0.2f,
            0.1f, 1.2f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });

        cmGrayScale.setConcat(cmContrast, cmGrayScale);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cmGrayScale);
        paint.setColorFilter(f);
        canvas.drawBitmap(bitmap, x, y, paint);
        paint.setColorFilter(null);
    }

    @Override
    public final void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
        // A null drawable is ignored, leaving the request pending and its themes still queued.
        if (drawable != null) {
            try {
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();

                Thread thread = new Thread(new TextureBuildTask(
                    ImageRequest.this, bitmap));
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            } catch (Exception cause) {
                ExceptionLogger.logException(cause);
            }
        }
    }

    /**
     * A theme already queued, compared with equals, is not added twice; once the texture exists,
     * the theme gets its sprite straight away.
     */
    final synchronized void addListener(Theme theme) {
        if (!isDone()) {
            for (Iterator i = listeners.iterator(); i.hasNext();) {
                if (((Theme)i.next()).equals(theme)) return;
            }

            listeners.add(theme);
        } else attachSprite(theme);
    }

    final boolean isDone() {
        return listeners == null;
    }

    /**
     * With a DATA01 scale of 2 the sprite is 280 by 280 at (32, 40). The theme's picture effect,
     * when there is one, is applied before the sprite is passed to the scene's b.
     */
    final void attachSprite(Theme theme) {
        int size = 140;

        org.andengine.c.f.e sprite = new org.andengine.c.f.e(
            16 * DataPack.DATA01.getScale(), 20 * DataPack.DATA01.getScale(),
            size * DataPack.DATA01.getScale(), size * DataPack.DATA01.getScale(),
            this.texture.i(), theme.getMachine().ar());

        if (theme.getPictureEffect() != null) {
            sprite.a(theme.getPictureEffect());
        }

        sprite.d(false);
        sprite.a_(0);
        theme.getScene().b(sprite);
        sprite.a(new org.andengine.c.a.a(1.5f, 0.0f, 0.55f));
        sprite.d(true);
    }
    
}
