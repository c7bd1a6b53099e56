// Stand-in for the engine's SoundFactory (renamed AndEngine GLES2).
package org.andengine.a.c;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public final class b {

	private b() {
	}

	/** A sound from a file in the assets; the file must exist. */
	public static a_2 a(final org.andengine.b.a_2.SoundManager manager, final Context context, final String path)
			throws IOException {
		try (InputStream in = context.getAssets().open(path)) {
			// only checks that the asset is there
		}
		final a_2 sound = new a_2(path);
		manager.add(sound);
		return sound;
	}

	/** A sound from a raw resource; the resource must exist. */
	public static a_2 a(final org.andengine.b.a_2.SoundManager manager, final Context context, final int resId)
			throws IOException {
		try (InputStream in = context.getResources().openRawResource(resId)) {
			// only checks that the resource is there
		}
		final a_2 sound = new a_2(context.getResources().getResourceEntryName(resId));
		manager.add(sound);
		return sound;
	}
}
