/*
 * Lists the texture packs, each tying a pack number, from which PackUtils builds the file name, to
 * the layers of one asset enum. All packs share the 800 by 480 reference and version 1.
 * onActivitySet stores a scale computed by ImageScaler in a mutable field that starts at 1, and
 * getProgress, h and getFloat return that scale too.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.library.scaling.ImageScaler;
import com.galnotia.games.library.texture.ActivityPackListener;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackUtils;

/**
 * The texture packs of the game: each is an encrypted zip of the assets, named by its number, that
 * holds the layers of one enum. Each pack also gives the scale of the display against the
 * reference screen, by which layouts multiply their sizes.
 */
public enum DataPack implements ActivityPackListener {
	DATA01(1, SpriteAsset.values()),
	DATA02(2, ImageAsset.values()),
	DATA03(3, BackgroundImage.values()),
	DATA06(6, TrophyImage.values());

	// Reference screen, long side first as the image scaler compares it with the display
	private static final int REFERENCE_WIDTH = 800;
	private static final int REFERENCE_HEIGHT = 480;
	private static final int VERSION = 1;

	private final int number;
	private final PackLayer[] layers;
	// Display scale, known once the activity is set
	private float scale = 1f;

	private DataPack(final int number, final PackLayer[] layers) {
		this.number = number;
		this.layers = layers;
	}

	@Override
	public void onActivitySet(final GameActivityBase pActivity) {
		// Runs once per constant, and enum constants last for the whole process, so the scale
		// holds until the next activity is set. A read before the first call gives 1.
		this.scale = new ImageScaler(pActivity.getDisplayHelper(), getWidth(), getHeight()).getScale();
	}

	@Override
	public String getName() {
		return PackUtils.packFileName(this.number);
	}

	@Override
	public int getVersion() {
		return VERSION;
	}

	@Override
	public int getWidth() {
		return REFERENCE_WIDTH;
	}

	@Override
	public int getHeight() {
		return REFERENCE_HEIGHT;
	}

	@Override
	public PackLayer[] getLayers() {
		return this.layers;
	}

	@Override
	public PackLayer getLayer(final int index) {
		// Searches the layers in order by index and returns null when no layer has it, so callers
		// must check.
		for (final PackLayer layer : this.layers) {
			if (layer.getIndex() == index) {
				return layer;
			}
		}
		return null;
	}

	@Override
	public String getPackId() {
		return name();
	}

	/**
	 * Size of the display against the reference screen.
	 */
	public float getScale() {
		return this.scale;
	}

	/**
	 * GameResources reads this alias on DATA01 to scale its font and texture sizes.
	 */
	public float getProgress() {
		return getScale();
	}

	public float h() {
		return getScale();
	}

	public float getFloat() {
		return getScale();
	}
}
