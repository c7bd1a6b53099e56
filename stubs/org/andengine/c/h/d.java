// Stand-in for the engine's ScreenCapture entity (renamed AndEngine GLES2): as nothing is drawn,
// a capture writes a plain grey picture of the size asked.
package org.andengine.c.h;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import android.graphics.Bitmap;

public class d extends org.andengine.c.a_2 {

	/**
	 * The picture is written and the callback runs at once on the calling thread in this stub;
	 * AndEngine's capture waits for the next frame to be drawn.
	 */
	public void a(final int width, final int height, final String path, final e callback) {
		final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(android.graphics.Color.GRAY);
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final IOException e) {
			callback.a(e);
			return;
		}
		callback.a();
	}
}
