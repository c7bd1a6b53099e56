// Stand-in for the engine's StreamUtils (renamed AndEngine GLES2).
package org.andengine.e;

import java.io.Closeable;
import java.io.IOException;

public final class e_2 {

	private e_2() {
	}

	/** Closes the stream, if any, and ignores a failure to close. */
	public static void a(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (final IOException e) {
				// nothing more can be done with it
			}
		}
	}
}
