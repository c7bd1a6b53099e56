package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.asset.Asset;
import com.galnotia.games.asset.VectorAsset;
import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.pack.PackUtils;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * Enumeration of trophy graphic resources used in this game.
 *
 */
public enum TrophyImage implements PackLayer {
	// @drawnSize 590 &times; 377 
	 CERTIFICATE				( 0, new VectorAsset(true,
			 												590,377,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	// @drawnSize 172 &times; 108
	,HAIR_AND_HAT_MASK_TROPHY	( 1, new VectorAsset(true,
	 															172,108, 
	 															ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
								;	
	
	// Unique index number of this item.
	private final int index;
	// Geometrical and rendering information about the resource.
	private final Asset descriptor;
	
	/**
	 * Constructor.
	 * @param _index
	 * @param _descriptor 
	 */
	private TrophyImage(final int _index, final Asset _descriptor) {
		// Indices 0 and 1 are assigned by hand; a new trophy should take 2.
		this.index = _index;
		this.descriptor = _descriptor;
	}

	/** {@inheritDoc} */
	@Override
	public int getIndex() {
		return this.index;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getFileName(int suffixIndex, int width, PackSpec packSpec) {
		// The name comes from the index, so indices must stay unique within this enum.
		return PackUtils.buildPackName(this,suffixIndex,width,packSpec);
	}
	
	/** {@inheritDoc} */
	@Override
	public AssetType getFormat() {
		return descriptor.getType();
	}
	
	/** {@inheritDoc} */
	@Override
	public Asset getAsset() {
		return descriptor;
	}
}
