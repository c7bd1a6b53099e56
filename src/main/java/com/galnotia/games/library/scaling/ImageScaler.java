/*
 * Scales sizes from a source of known dimensions to a target area. The per-axis ratios and their
 * mean are computed lazily and cached. applyScaleMode clamps or softens a scale according to a
 * ScaleMode. computeSize applies the result to a width and height, and scaleFor(RasterAsset) does
 * the same for assets, rounding to whole elements when the asset is Dimensioned.
 */
package com.galnotia.games.library.scaling;

import static java.lang.Math.round;

import com.galnotia.games.pack.ScaleMode;
import com.galnotia.games.asset.Dimensioned;
import com.galnotia.games.asset.RasterAsset;

public final class ImageScaler {
	/**
	 * Zero marks a value that is not yet computed, so a ratio that really comes out as zero is
	 * recomputed on every read.
	 */
	private float scale = 0;
	private float horizontalRatio = 0;
	private float verticalRatio = 0;

	private final Dimensions source;
	private final int targetWidth;
	private final int targetHeight;
	
	public ImageScaler(final Dimensions source, final int targetWidth, final int targetHeight) {
		this.source = source;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}

	/**
	 * Clamps first, then softens. With factor 50, a scale of 2 becomes 1 + 1 × 50 / 100 = 1.5.
	 * NO_ENLARGEMENT turns 2 into 1, leaving nothing to soften. A null mode returns the scale
	 * unchanged.
	 */
	public static float applyScaleMode(final float pInitialScale, final ScaleMode scaleMode) {
		float scale = pInitialScale;
		
		if (scale > 1 && ScaleMode.NO_ENLARGEMENT.equals(scaleMode))
			scale = 1;

		if (scale < 1 && ScaleMode.NO_REDUCTION.equals(scaleMode))
			scale = 1;

		// The factor is a percentage of the deviation from 1 that is kept
		if (scale != 1 && scaleMode != null && scaleMode.factor > 0)
			scale = 1 + (scale - 1) * scaleMode.factor / 100f;

		return scale;
	}

	private float scaleFor(final ScaleMode scaleMode) {
		return applyScaleMode(getScale(), scaleMode);
	}

	private float getHorizontalRatio() {
		if (this.horizontalRatio == 0)
			computeRatios();

		return this.horizontalRatio;
	}

	private float getVerticalRatio() {
		if (this.verticalRatio == 0)
			computeRatios();

		return this.verticalRatio;
	}

	private void computeRatios() {
		// With a target and a source of the same orientation the sides are matched directly;
		// otherwise the source width is measured against the target height.
		if ((this.targetWidth > this.targetHeight) == (this.source.getWidth() > this.source.getHeight())) {
			this.horizontalRatio = this.source.getWidth() / (float)this.targetWidth;
			this.verticalRatio = this.source.getHeight() / (float)this.targetHeight;
		} else {
			this.verticalRatio = this.source.getWidth() / (float)this.targetHeight;
			this.horizontalRatio = this.source.getHeight() / (float)this.targetWidth;
		}
		// With target 800x480, a 1600x960 source gives both ratios 2 and a scale of 2. A portrait
		// 960x1600 source also gives 960 / 480 = 2 and 1600 / 800 = 2.
		this.scale = (this.horizontalRatio + this.verticalRatio) / 2;
	}

	/**
	 * Returns targetWidth when the target and the source share an orientation, and targetHeight
	 * otherwise. getShortSide returns the other side, so the two together always name both target
	 * sides.
	 */
	private int getLongSide() {
		return ((this.targetWidth > this.targetHeight) == (this.source.getWidth() > this.source.getHeight())) ? this.targetWidth : this.targetHeight;
	}

	private int getShortSide() {
		return ((this.targetWidth > this.targetHeight) == (this.source.getWidth() > this.source.getHeight())) ? this.targetHeight : this.targetWidth;
	}

	public final float getScale() {
		if (this.scale == 0)
			computeRatios();

		return this.scale;
	}

	public final Size computeSize(final int width, final int height, final ScaleMode scaleMode) {
		Size result;
		
		final float scale = scaleFor(scaleMode);
		// In SCREEN_SIZE mode, a side equal to its matching target side is scaled by an axis ratio
		// instead of the mode-adjusted scale. With ratios of 2 and a target of 800x480, (800, 100)
		// becomes (1600, 200), using the horizontal ratio for both sides.
		if (ScaleMode.SCREEN_SIZE.equals(scaleMode)) {
			if (width == getLongSide() && height == getShortSide()) {
				result = new Size(round(width * getHorizontalRatio()), round(height * getVerticalRatio()));
			} else if (width == getLongSide()) {
				result = new Size(round(width * getHorizontalRatio()), round(height * getHorizontalRatio()));
			} else if (height == getShortSide()) {
				result = new Size(round(width * getVerticalRatio()), round(height * getVerticalRatio()));
			} else {
				result = new Size(round(width * scale), round(height * scale));
			}
		} else {
			result = new Size(round(width * scale), round(height * scale));
		}
		
		return result;
	}

	public final Size scaleFor(final RasterAsset asset) {
		if (asset instanceof Dimensioned) {
			final RasterAsset rasterAsset = asset;
			final int baseWidth = rasterAsset.getBaseWidth();
			final int baseHeight = rasterAsset.getBaseHeight();
			final int elementWidth = ((Dimensioned)asset).getWidth();
			final int elementHeight = ((Dimensioned)asset).getHeight();
			final float scale = scaleFor(asset.getScaleMode());
			// Counts the whole elements that fit, pairing the base width with the element height
			// and the base height with the element width. It scales the counts and multiplies
			// back, so each side is a whole multiple of an element side: 320 / 32 = 10, times 1.5
			// is 15, which gives 480. A zero element side throws ArithmeticException.
			final int xElementCount = baseWidth / elementHeight;
			final int yElementCount = baseHeight / elementWidth;
			int width = round(xElementCount * scale);
			int height = round(yElementCount * scale);
			
			return new Size(width * elementHeight, height * elementWidth); 
		} else {
			return computeSize(asset.getBaseWidth(), asset.getBaseHeight(), asset.getScaleMode());
		}
	}
}
