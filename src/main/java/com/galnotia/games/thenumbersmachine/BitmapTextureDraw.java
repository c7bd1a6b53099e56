/*
 * Holds a bitmap for TextureBuildTask. Its a(Canvas) override draws that bitmap at the origin
 * through ImageRequest.drawGreyscale, with the inherited d as the paint.
 */
package com.galnotia.games.thenumbersmachine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class BitmapTextureDraw extends org.andengine.opengl.c.a.a.a.a.a {

    final TextureBuildTask task;
    private final Bitmap bitmap;

    BitmapTextureDraw(TextureBuildTask textureBuildTask,
            org.andengine.opengl.c.a.a.a.b texture, Bitmap bitmap) {
        super(texture);
        this.task = textureBuildTask;
        this.bitmap = bitmap;
    }

    @Override
    protected final void a(Canvas canvas) {
        ImageRequest.drawGreyscale(d, bitmap, canvas, 0, 0);
    }
    
}
