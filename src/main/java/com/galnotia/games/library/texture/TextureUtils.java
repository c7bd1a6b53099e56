/*
 * Static helpers for loading pack textures: a power-of-two sample size, the scaler for a pack
 * spec, and the pixel config and format chosen per asset.
 */
package com.galnotia.games.library.texture;

import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.library.scaling.ImageScaler;
import com.galnotia.games.library.scaling.Size;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.asset.RasterAsset;

public final class TextureUtils {

    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles while both halved sides still exceed the request; e.g. 4000x3000 to
            // 1000x750: 2000 > 1000 and 1500 > 750 give 2, then 1000 is not above 1000, so 2.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static ImageScaler createBitmapTexture(GameActivityBase activity, PackSpec spec, boolean loadToGraphical) {
        if (loadToGraphical) {
            // Loading for graphics passes the device's max texture size as the limit; otherwise
            // the spec's own size is passed.
            return new ImageScaler(activity.getMaxTextureSize(), spec.getWidth(), spec.getHeight());
        }
        return new ImageScaler(new Size(spec.getWidth(), spec.getHeight()), spec.getWidth(), spec.getHeight());
    }

    public static org.andengine.opengl.c.b.a getBitmapConfig(boolean defaultTo2bytes, RasterAsset asset) {
        if (asset.isDynamic()) {
            // High quality without defaultTo2bytes yields RGBA_8888 for dynamic and static assets
            // alike; otherwise dynamic assets get RGBA_4444 and static ones RGB_565.
            if (!defaultTo2bytes && asset.getQuality().equals(QualityLevel.HIGH_QUALITY)) {
                return org.andengine.opengl.c.b.a.RGBA_8888;
            }
            return org.andengine.opengl.c.b.a.RGBA_4444;
        } else if (!defaultTo2bytes && asset.getQuality().equals(QualityLevel.HIGH_QUALITY)) {
            return org.andengine.opengl.c.b.a.RGBA_8888;
        } else {
            return org.andengine.opengl.c.b.a.RGB_565;
        }
    }

    public static org.andengine.opengl.c.f getTextureFormat(RasterAsset asset) {
        if (asset.isDynamic()) {
            return org.andengine.opengl.c.f.f;
        }
        return org.andengine.opengl.c.f.b;
    }
}
