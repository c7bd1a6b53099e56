package com.galnotia.games.library.activity;

import android.content.Intent;

import com.galnotia.ads.provider.AdsActivity;
import com.galnotia.games.library.callbacks.ActivityResultHandler;
import com.galnotia.games.library.cloudsave.SettingsStore;
import com.galnotia.games.library.display.DisplayProvider;
import com.galnotia.games.library.scaling.Dimensions;
import com.galnotia.games.library.texture.CacheLocation;
import com.galnotia.games.library.texture.PackListener;
import com.galnotia.games.library.texture.TexturePackSelector;

import org.andengine.b.a_2;

/**
 * Shared contract for game activities: engine, resources, settings, scene, texture pack loading,
 * ads and display metrics.
 */
public interface GameActivityBase extends AdsActivity, DisplayProvider {

	   int getIndex();

	   ServiceVersion getVersion();

	   a_2 getEngine();

	   /**
	    * Those of the Android activity: the game's scenes close it and start others from it.
	    */
	   void finish();

	   void startActivityForResult(Intent intent, int requestCode);

	ActivityResultHandler getResourceManager();

	   /**
	    * The stored settings of the game (sound, vibration and the rest).
	    */
	   SettingsStore getSettingsStore();

	   /**
	    * Where the unpacked texture packs are cached.
	    */
	   CacheLocation getCacheLocation();

	   /**
	    * Number of packs the splash loads, one round each.
	    */
	   int getRoundCount();

	   /**
	    * Largest texture the device takes, as a width and a height.
	    */
	   Dimensions getMaxTextureSize();

	   /**
	    * Sets the listener told of the progress of the pack loads.
	    */
	   void setPackListener(PackListener listener);

	   TexturePackSelector getScene();
	   
	   /**
	    * Starts loading a texture pack and reports progress through the listener.
	    */
	   int loadPack(PackListener listener);
}
