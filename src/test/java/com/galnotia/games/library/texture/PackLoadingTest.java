/*
 * Checks, under Robolectric, that loading the DATA06 pack through a minimal game activity leaves
 * each of its layers unpacked in the cache as an image of the size the splash scales that layer
 * to, and that each loaded texture agrees with that width. Host returns DATA06 from getCacheItems
 * and a scene from createScene, and its other hooks return null or do nothing. After the layers
 * are checked, the test waits on every thread whose stack is running ZipPipeFeeder.run and fails
 * if one is still alive five seconds later.
 */
package com.galnotia.games.library.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.BitmapFactory;

import com.galnotia.games.asset.RasterAsset;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.activity.ServiceVersion;
import com.galnotia.games.library.callbacks.ActivityResultHandler;
import com.galnotia.games.library.scaling.Dimensions;
import com.galnotia.games.library.speed.Speed;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.thenumbersmachine.DataPack;
import com.galnotia.prefs.store.PreferenceAccessor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackLoadingTest {

    /** The library's game activity holding the game's certificate pack, as its splash loads it. */
    public static final class Host extends AbstractGalnotiaGameActivity {
        /**
         * DATA06 is the only pack this activity lists, and it is the pack the test selects, loads
         * and reads back below.
         */
        protected ActivityPackListener[] getCacheItems() { return new ActivityPackListener[] { DataPack.DATA06 }; }
        protected org.andengine.b.c.b createScene(org.andengine.b.a.a_2 camera) { return new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_SENSOR, null, camera); }
        protected Speed createSpeedResult(PackSpec pack, long latency) { return null; }
        protected void onGamePause() { }
        public boolean isSoundEnabled() { return false; }
        public ServiceVersion getVersion() { return null; }
        public ActivityResultHandler getResourceManager() { return null; }
        public PreferenceAccessor getAdSettings() { return null; }
        public String getCopyrightYear() { return null; }
        public String getGameName() { return null; }
        public org.andengine.c.d.f onCreateScene() { return null; }
        public void onRingerNormal() { }
        public void onPopulateScene(org.andengine.c.d.f scene) { }
    }

    @Test
    public void splashUnpacksEachLayerIntoTheCacheAndLoadsItsTexture() throws Exception {
        // Robolectric drives the activity only through onCreate here, not on to start or resume.
        final Host activity = Robolectric.buildActivity(Host.class).create().get();
        // what the splash's LoadRunnable starts with
        activity.setPackListener(null);

        final ElementTextureProvider textures = activity.getScene().selectPack(DataPack.DATA06);
        textures.loadAll(null);
        for (final PackLayer layer : DataPack.DATA06.getLayers()) {
            // the size the splash scales the layer to
            final Dimensions size = TextureUtils.createBitmapTexture(activity, DataPack.DATA06, true).scaleFor((RasterAsset) layer.getAsset());
            final BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream reads only the image header and fills
            // outWidth and outHeight without decoding pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(PackUnpacker.getPackFile(activity.getCacheLocation(), activity, DataPack.DATA06, layer))) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            assertEquals(layer.toString(), size.getWidth(), bounds.outWidth);
            assertEquals(layer.toString(), size.getHeight(), bounds.outHeight);
            // A delta of 0f means the texture's value must equal the scaled width exactly.
            assertEquals(layer.toString(), size.getWidth(), textures.getTexture(layer).b(), 0f);
        }
        // each layer's feeder thread ends once its pipe is read, not parked on it for good
        for (final Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (Arrays.toString(thread.getValue()).contains(ZipPipeFeeder.class.getName() + ".run")) {
                // Threads are matched by the text of a stack snapshot, so only threads inside
                // ZipPipeFeeder.run at that moment are checked; each gets up to 5000 ms to finish.
                thread.getKey().join(5000);
                assertFalse(thread.getKey().isAlive());
            }
        }
    }
}
