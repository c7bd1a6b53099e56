/*
 * Runs on the minimum-priority thread that ImageRequest.onImageLoaded starts. It sizes an a_2 from
 * the activity's as() and another a_2 to the bitmap, then passes them, with a BitmapTextureDraw,
 * to org.andengine.opengl.c.a.a.b.a and stores the result in owner.texture. It then attaches a
 * sprite for every queued theme and marks the request done.
 */
package com.galnotia.games.thenumbersmachine;

import android.graphics.Bitmap;

import java.util.Iterator;

import org.andengine.opengl.c.a.a.a_2;

final class TextureBuildTask implements Runnable {

    final ImageRequest owner;
    private final Bitmap bitmap;

    TextureBuildTask(ImageRequest request, Bitmap bitmap) {
        this.owner = request;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Skips all work when the request is already done or when the cache, the activity or its
        // as() is missing.
        if (!owner.isDone() && owner.cache != null &&
                owner.cache.getActivity() != null &&
                    owner.cache.getActivity().as() != null) {
            a_2 generator = new a_2(
                owner.cache.getActivity().as(), bitmap.getWidth(),
                    bitmap.getHeight(), org.andengine.opengl.c.f.b);
            
            org.andengine.opengl.c.a.a.a.a_2 texture =
                new org.andengine.opengl.c.a.a.a.a_2(
                    bitmap.getWidth(), bitmap.getHeight());
            
            BitmapTextureDraw source =
                new BitmapTextureDraw(this, texture, bitmap);
            // Must be set before the loop below, because attachSprite reads owner.texture.
            owner.texture = org.andengine.opengl.c.a.a.b.a(
                 generator, source);
            generator.f();
            
            final Iterator i = owner.listeners.iterator();
            while (i.hasNext()) owner.attachSprite((Theme)i.next());

            // Setting listeners to null makes isDone true, so later addListener calls attach their
            // sprite directly.
            owner.listeners = null;
        }
    }
    
}
