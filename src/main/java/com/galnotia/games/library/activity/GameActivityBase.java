package com.galnotia.games.library.activity;

import com.galnotia.ads.provider.AdsActivity;
import com.galnotia.games.library.callbacks.ActivityResultHandler;
import com.galnotia.games.library.display.DisplayProvider;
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

	ActivityResultHandler getResourceManager();

	   CacheLocation getSettings();

	   TexturePackSelector getScene();
	   
	   /**
	    * Starts loading a texture pack and reports progress through the listener.
	    */
	   int loadPack(PackListener listener);
}
