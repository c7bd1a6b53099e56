/*
 * PlayerPhotoSprite subclass with no members of its own. Its constructor passes the scene, the
 * Google Play games Player and the Person profile straight to the parent, which may throw
 * MissingElementException.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.model.people.Person;

final class PlayerProfile extends PlayerPhotoSprite {

	// ==========================================================
	// Constructors
	// ==========================================================

	public PlayerProfile(final MachineSceneBase target, final Player player,
			final Person profile) throws MissingElementException {
		super(target, player, profile);
	}
}
