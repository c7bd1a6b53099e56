/*
 * A Runnable posted by PlayerPhotoSprite.setPlayer that calls refreshPhoto on photo, then
 * updatePlayerPhoto for owner and player; setPlayer passes the same sprite as both.
 */
package com.galnotia.games.thenumbersmachine;

import com.google.android.gms.games.Player;

final class PlayerPhotoUpdater implements Runnable {
	final PlayerPhotoSprite photo;
	private final PlayerPhotoSprite owner;
	private final Player player;

	PlayerPhotoUpdater(PlayerPhotoSprite photo, PlayerPhotoSprite owner, Player player) {
		this.photo = photo;
		this.owner = owner;
		this.player = player;
	}

	@Override
	public final void run() {
		photo.refreshPhoto();
		PlayerPhotoSprite.updatePlayerPhoto(owner, player);
	}
}
