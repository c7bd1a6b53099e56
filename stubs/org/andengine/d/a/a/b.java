// Stand-in for the engine's SVG (renamed AndEngine GLES2 SVG extension): a parsed picture.
package org.andengine.d.a.a;

import android.graphics.Picture;

public class b {

	private final Picture picture;

	public b(final Picture pPicture) {
		picture = pPicture;
	}

	/** The picture. */
	public Picture a() {
		return picture;
	}
}
