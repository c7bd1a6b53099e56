/*
 * Base game activity on AndEngine: onCreate builds the display helper and the texture pack
 * selector, then registers a ringer mode receiver, and the engine options come from the subclass
 * for a camera the size of the display. The splash then unpacks the packs of getCacheItems one at
 * a time through loadPack, with packIndex counting how far it got and each unpack time turned into
 * a device speed grade. Pausing unloads the current scene and saves the settings store; destroying
 * unregisters the receiver and disposes of the purchase handler. Activity results go to the
 * resource manager, then to the purchase handler if there is one.
 */
package com.galnotia.games.library.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galnotia.commons.core.settings.SettingsHost;
import com.galnotia.games.library.callbacks.ActivityResultHandler;
import com.galnotia.games.library.cloudsave.SettingsStore;
import com.galnotia.games.library.display.DisplayHelper;
import com.galnotia.games.library.scaling.Dimensions;
import com.galnotia.games.library.scaling.Size;
import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.speed.Speed;
import com.galnotia.games.library.texture.ActivityPackListener;
import com.galnotia.games.library.texture.CacheLocation;
import com.galnotia.games.library.texture.PackListener;
import com.galnotia.games.library.texture.PackUnpacker;
import com.galnotia.games.library.texture.TexturePackSelector;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.util.log.ExceptionLogger;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the game activities: builds the engine options from the subclass, keeps the display
 * metrics, the texture packs cached at start and the lifecycle state, follows the ringer mode and
 * hands the engine's pause and resume to the game.
 */
public abstract class AbstractGalnotiaGameActivity extends BaseGameActivity implements GameActivityBase {

	/**
	 * Texture cap in pixels for each side, applied in getMaxTextureSize.
	 */
	private static final int MAX_TEXTURE_SIZE = 2048;

	/**
	 * Set to ON_DESTROY after super.onDestroy; other states only come through setLifecycleState.
	 */
	private ActivityState lifecycleState = ActivityState.NOT_INITIALIZED;
	private DisplayHelper displayHelper;
	private TexturePackSelector packSelector;
	private RingerModeReceiver ringerModeReceiver;
	/**
	 * Index of the next pack of getCacheItems that loadPack unpacks.
	 */
	private int packIndex = 0;

	/**
	 * Builds the engine options for the given camera, which covers the whole display.
	 */
	protected abstract org.andengine.b.c.b createScene(org.andengine.b.a.a_2 camera);

	/**
	 * Grades the device from the time a pack took to unpack; null leaves the stored grade as it is.
	 */
	protected abstract Speed createSpeedResult(PackSpec pack, long latency);

	/**
	 * The packs unpacked into the cache while the splash shows.
	 */
	protected abstract ActivityPackListener[] getCacheItems();

	public abstract String getGameName();

	public abstract String getCopyrightYear();

	public abstract boolean isSoundEnabled();

	/**
	 * Called when the ringer comes back to normal mode.
	 */
	public abstract void onRingerNormal();

	/**
	 * Called when the ringer goes silent or to vibrate.
	 */
	protected abstract void onGamePause();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Created before super.onCreate, because onCreateEngineOptions reads it.
		this.displayHelper = new DisplayHelper(this);
		final ActivityPackListener[] packs = getCacheItems();
		// Each pack gets the activity before the selector is built over the same array.
		for (final ActivityPackListener pack : packs) {
			pack.onActivitySet(this);
		}
		this.packSelector = new TexturePackSelector(this, packs);

		super.onCreate(savedInstanceState);

		// Unregistered in cleanupResources, which onDestroy runs.
		this.ringerModeReceiver = new RingerModeReceiver(this);
		registerReceiver(this.ringerModeReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
	}

	@Override
	public org.andengine.b.c.b onCreateEngineOptions() {
		return createScene(new org.andengine.b.a.a_2(0, 0, this.displayHelper.getWidth(), this.displayHelper.getHeight()));
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs before super.onDestroy, while the activity still holds its receiver.
		cleanupResources();
		super.onDestroy();
		this.lifecycleState = ActivityState.ON_DESTROY;
	}

	/**
	 * Results of the activities the game started go to its result handler.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The resource manager sees every result first; the purchase handler then sees the same
		// result.
		getResourceManager().handleActivityResult(requestCode, resultCode, intent);
		final ActivityResultHandler purchases = getPurchaseHandler();
		if (purchases != null) {
			purchases.handleActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * The purchase manager of a game whose settings provider is one (it reads the answers of the
	 * buy screen), else null.
	 */
	private ActivityResultHandler getPurchaseHandler() {
		// Null unless this activity is a SettingsHost whose settings interface also handles
		// activity results.
		final Object provider = this instanceof SettingsHost ? ((SettingsHost) this).getSettingsInterface() : null;
		return provider instanceof ActivityResultHandler ? (ActivityResultHandler) provider : null;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final BaseScene scene = getCurrentScene();
		// A scene that returns true consumes the key; otherwise the activity's default handling
		// runs.
		if (scene != null && scene.handleKeyEvent(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The packs are unpacked while the splash shows, so nothing is loaded before the first scene.
	 */
	@Override
	public void onCreateResources() {
	}

	/**
	 * The engine pauses: the current scene lets its resources go, and the settings store (the
	 * game's progress) is written in the background.
	 */
	@Override
	public void onPauseGame() {
		applyPausedState();
		// Saved after the scene unloads and before the engine pauses.
		getAdSettings().saveAsync(false);
		super.onPauseGame();
	}

	protected void applyPausedState() {
		// No scene is set before the first one, so the null check avoids a crash.
		if (getCurrentScene() != null) {
			getCurrentScene().unload();
		}
	}

	/**
	 * Run when the activity is destroyed.
	 */
	protected void cleanupResources() {
		// The null check and reset make a second call a no-op for the receiver.
		if (this.ringerModeReceiver != null) {
			unregisterReceiver(this.ringerModeReceiver);
			this.ringerModeReceiver = null;
		}
		final ActivityResultHandler purchases = getPurchaseHandler();
		if (purchases != null) {
			purchases.dispose();
		}
	}

	/**
	 * Back to the main layer of the game.
	 */
	public synchronized void returnToMainLayer() {
		onResumeMainLayer();
	}

	/**
	 * Called when the main layer shows again.
	 */
	public void onResumeMainLayer() {
	}

	public final void setLifecycleState(final ActivityState state) {
		this.lifecycleState = state;
	}

	public final ActivityState getLifecycleState() {
		return this.lifecycleState;
	}

	/**
	 * The scene the engine shows.
	 */
	public final BaseScene getCurrentScene() {
		// Throws ClassCastException if the engine's scene is not a BaseScene.
		return (BaseScene) getEngine().getScene();
	}

	@Override
	public final DisplayHelper getDisplayHelper() {
		return this.displayHelper;
	}

	@Override
	public final TexturePackSelector getScene() {
		return this.packSelector;
	}

	@Override
	public final CacheLocation getCacheLocation() {
		return PackUnpacker.resolveLocation(PackUnpacker.defaultLocation);
	}

	/**
	 * The stored settings are the ones the ads read.
	 */
	@Override
	public final SettingsStore getSettingsStore() {
		return (SettingsStore) getAdSettings();
	}

	/**
	 * The size the packs' textures are made for: the display's, as the layouts scale their
	 * offsets by the display against the packs' reference screen, within the texture size every
	 * OpenGL ES 2 device takes.
	 */
	@Override
	public final Dimensions getMaxTextureSize() {
		// Each side is capped on its own: a 2560 by 1600 display gives 2048 by 1600.
		return new Size(Math.min(getDisplayHelper().getWidth(), MAX_TEXTURE_SIZE), Math.min(getDisplayHelper().getHeight(), MAX_TEXTURE_SIZE));
	}

	@Override
	public final Context getContext() {
		return this;
	}

	@Override
	public final String getAppName() {
		return getGameName();
	}

	@Override
	public final String getPackageLabel() {
		return getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
	}

	public final boolean isLowRamDevice2() {
		return ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
	}

	@Override
	public final int getIndex() {
		return this.packIndex;
	}

	/**
	 * The number of packs unpacked while the splash shows.
	 */
	@Override
	public final int getRoundCount() {
		// getCacheItems is called again each time, so it must keep returning the same packs in the
		// same order.
		return getCacheItems().length;
	}

	/**
	 * Unpacks, with the listener told of each step, every pack of getCacheItems not yet unpacked.
	 */
	@Override
	public final void setPackListener(final PackListener listener) {
		// With three packs and packIndex at 1, this unpacks packs 1 and 2; when all are done it
		// returns at once.
		while (this.packIndex < getRoundCount()) {
			loadPack(listener);
		}
	}

	/**
	 * Unpacks the next pack of getCacheItems into the cache, and grades the device from the time it
	 * took.
	 *
	 * @return the index of the pack unpacked
	 */
	@Override
	public final int loadPack(final PackListener listener) {
		// Advanced before unpacking, so a pack that fails is not retried; called with no packs
		// left, the array index throws.
		final int index = this.packIndex++;
		final PackSpec pack = getCacheItems()[index];
		final PackUnpacker unpacker = new PackUnpacker(this, pack);
		unpacker.setListener(listener);
		try {
			// The unpack time goes to the subclass, which turns it into a speed grade or null.
			final Speed speed = createSpeedResult(pack, unpacker.unpack(pack.getPackId()));
			if (speed != null) {
				// Only a non-null grade replaces the stored one.
				getSettingsStore().setLevel(speed);
			}
		} catch (final Exception e) {
			// A pack left out of the cache makes its textures fail to load, which the splash shows.
			ExceptionLogger.logException(e);
		}
		return index;
	}
}
