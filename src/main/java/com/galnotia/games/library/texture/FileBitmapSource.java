/*
 * Reads a pack entry's image file from the pack cache. load resolves the file through
 * PackUnpacker.getPackFile with the activity's cache location, then decodes only its bounds to
 * pass width and height to the base constructor. The full decode happens later in
 * a(Bitmap.Config), which reopens the file on each call. A failed decode at either step clears the
 * pack's caches.
 */
package com.galnotia.games.library.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.pack.PackLayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.andengine.e.e_2;

final class FileBitmapSource extends org.andengine.opengl.c.a.b.a implements org.andengine.opengl.c.a.a.a.b {
    private final File file;
    private final ThreadedTexturePack request;

    private FileBitmapSource(File f, ThreadedTexturePack pack, int width, int height) {
        super(0, 0, width, height);
        this.file = f;
        this.request = pack;
    }

    static final FileBitmapSource load(ThreadedTexturePack pack, PackLayer entry) {
        return decode(pack, entry);
    }

    private static InputStream openStream(File f) throws FileNotFoundException {
        InputStream is = new FileInputStream(f);
        return is;
    }

    /**
     * Any decode failure clears every cache directory of the pack, whichever file failed.
     */
    private static void reportFailure(ThreadedTexturePack pack, File f) {
        pack.clearCaches();
    }

    private static FileBitmapSource decode(ThreadedTexturePack pack, PackLayer entry) {
        File f = PackUnpacker.getPackFile(((GameActivityBase) pack.activity).getCacheLocation(), pack.activity, pack.getPack(), entry);
        InputStream in = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are decoded, only outWidth and outHeight are filled in.
        opts.inJustDecodeBounds = true;
        try {
            in = openStream(f);
            BitmapFactory.decodeStream(in, null, opts);
        } catch (Exception e) {
            reportFailure(pack, f);
        } finally {
            e_2.a(in);
        }
        // Built even when the bounds pass failed, with whatever sizes opts holds at that point.
        return new FileBitmapSource(f, pack, opts.outWidth, opts.outHeight);
    }

    @Override
    public final Bitmap a(Bitmap.Config type) {
        InputStream in = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = type;
        Bitmap bitmap = null;
        try {
            ThreadedTexturePack threadedTexturePack = this.request;
            in = openStream(this.file);
            // Exceptions are swallowed here; a null result, from an exception or a failed decode,
            // triggers the cache clear and is handed back to the caller.
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        } catch (Exception e) {
        } finally {
            e_2.a(in);
        }
        if (bitmap == null) {
            reportFailure(this.request, this.file);
        }
        return bitmap;
    }

    @Override
    public final String toString() {
        return new StringBuilder(String.valueOf(getClass().getSimpleName())).append("(").append(this.file).append(")").toString();
    }
}
