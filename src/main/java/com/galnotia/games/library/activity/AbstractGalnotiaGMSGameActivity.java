/*
 * Adds Google Play Games and Google+ sign-in to the base game activity. One GoogleApiClient is
 * built in onCreate and connected only after signIn sets signInWanted; onStart reconnects while
 * that flag holds and onStop always disconnects, so the connection lasts while the activity is
 * visible. Once connected, onSignedIn flushes the offline achievement state and registers the
 * invitation listener. The player and profile getters return null whenever the client is not
 * connected.
 */
package com.galnotia.games.library.activity;

import android.os.Bundle;

import com.galnotia.games.library.quests.AchievementSyncManager;
import com.galnotia.prefs.store.PreferenceAccessor;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.util.Arrays;

/**
 * Game activity that signs in to Google Play Games when the player asks, and stays signed in while
 * it runs; the game hears of it through onSignedIn.
 */
public abstract class AbstractGalnotiaGMSGameActivity extends AbstractGalnotiaGameActivity
		implements GameActivityContract, GoogleApiClient.ConnectionCallbacks {

	/**
	 * Built in onCreate; null before that, which isSignedIn guards against.
	 */
	private GoogleApiClient apiClient;
	private AchievementSyncManager achievementManager;
	private ImageManager imageManager;
	/**
	 * Whether the player asked to be signed in and has not signed out since.
	 */
	private boolean signInWanted = false;

	/**
	 * The ids of the players allowed to manage the game.
	 */
	protected abstract String[] getAllowedPlayerIds();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Registers this activity for connection callbacks, so onConnected and
		// onConnectionSuspended come here.
		this.apiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.signInWanted) {
			this.apiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		// Disconnects even when signInWanted is true; onStart connects again.
		this.apiClient.disconnect();
		super.onStop();
	}

	@Override
	public final void onConnected(final Bundle connectionHint) {
		onSignedIn();
	}

	@Override
	public final void onConnectionSuspended(final int cause) {
		// Reconnects at once, whatever the cause value.
		this.apiClient.connect();
	}

	/**
	 * Signs the player in to the game services.
	 */
	public final void signIn() {
		this.signInWanted = true;
		// The flag is set before connecting, so a restart reconnects even if this attempt has not
		// finished.
		this.apiClient.connect();
	}

	/**
	 * Signs the player out.
	 */
	public final void logout() {
		// Clearing the flag keeps onStart from reconnecting.
		this.signInWanted = false;
		this.apiClient.disconnect();
	}

	/**
	 * The player is signed in: what was kept offline goes to the services, and their state comes
	 * back.
	 */
	public void onSignedIn() {
		// Runs on every connection, including reconnects after a suspension or in onStart. The
		// cast below requires the resource manager to implement OnInvitationReceivedListener, or
		// it throws ClassCastException.
		getAchievementManager().flushToServicesLoad();
		// The game's service helper hears of the invitations sent to the player.
		Games.Invitations.registerInvitationListener(this.apiClient, (OnInvitationReceivedListener) getResourceManager());
	}

	@Override
	public final GoogleApiClient getGoogleApiClient() {
		return this.apiClient;
	}

	@Override
	public final boolean isSignedIn() {
		return this.apiClient != null && this.apiClient.isConnected();
	}

	/**
	 * The signed-in player, or null.
	 */
	public final Player getCurrentPlayer() {
		return isSignedIn() ? Games.Players.getCurrentPlayer(this.apiClient) : null;
	}

	/**
	 * True when the signed-in player is one of the players allowed to manage the game.
	 */
	public final boolean canCreateQuestFile() {
		final Player player = getCurrentPlayer();
		// False when signed out; the id list is rebuilt from getAllowedPlayerIds on each call.
		return player != null && Arrays.asList(getAllowedPlayerIds()).contains(player.getPlayerId());
	}

	/**
	 * The signed-in player's profile, or null.
	 */
	public final Person getCurrentPerson() {
		return isSignedIn() ? Plus.PeopleApi.getCurrentPerson(this.apiClient) : null;
	}

	public final ImageManager getImageManager() {
		// Created on first use and reused after.
		if (this.imageManager == null) {
			this.imageManager = ImageManager.create(this);
		}
		return this.imageManager;
	}

	/**
	 * The achievements, events and scores kept for the services.
	 */
	public final AchievementSyncManager getAchievementManager() {
		// Created on first use only, so clearStorage runs once per activity.
		if (this.achievementManager == null) {
			this.achievementManager = new AchievementSyncManager(this);
			// Reads back what was saved on this device.
			this.achievementManager.clearStorage();
		}
		return this.achievementManager;
	}

	/**
	 * The saved game: the settings store, which is also the cloud save.
	 */
	public final PreferenceAccessor getSaveGame() {
		// Same store as getSettingsStore and getAdSettings.
		return getAdSettings();
	}
}
