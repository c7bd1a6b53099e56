/*
 * Paints a given bitmap at the origin of the texture source it wraps, for
 * AchievementSprite.onImageLoaded. The bitmap is recycled right after drawing, so each instance
 * serves one draw.
 */
package com.galnotia.games.library.quests;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.opengl.c.a.a.a.a.a;

final class BitmapDrawer extends a {
    private final Bitmap bitmap;
    final AchievementSprite owner;

    BitmapDrawer(AchievementSprite owner, org.andengine.opengl.c.a.a.a.b backing, Bitmap bitmap) {
        super(backing);
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    protected final void a(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0, 0, this.d);
        bitmap.recycle();
    }
}
