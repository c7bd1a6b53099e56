package com.galnotia.games.library;

import com.galnotia.games.thenumbersmachine.R;

/**
 * Resource ids of the library that are not strings.
 */
public final class ResourceIds {

	/**
	 * The sound the splash screen plays, a raw resource.
	 */
	public static final int sound = R.raw.splash_sound;
}
