// Stand-in for the engine's MusicFactory (renamed AndEngine GLES2).
package org.andengine.a.b;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public final class b {

	private b() {
	}

	/** A music from a file in the assets; the file must exist. */
	public static a_2 a(final org.andengine.b.a_2.MusicManager manager, final Context context, final String path)
			throws IOException {
		try (InputStream in = context.getAssets().open(path)) {
			// only checks that the asset is there
		}
		final a_2 music = new a_2(path);
		manager.add(music);
		return music;
	}
}
