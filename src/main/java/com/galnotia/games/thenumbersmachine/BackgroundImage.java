/*
 * Lists the game's background layers as enum constants, each tying a fixed index to an Asset
 * descriptor built once when the enum loads. The PackLayer methods only read those two final
 * fields or hand the constant to PackUtils.buildPackName. Pack code can ask a constant for its
 * index, format, descriptor or file name, and all four answers come from that constant's own data.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.asset.Asset;
import com.galnotia.games.asset.BitmapAsset;
import com.galnotia.games.asset.VectorAsset;
import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.pack.PackUtils;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * Enumeration of background images of this game.
 * 
 */
public enum BackgroundImage implements PackLayer {
	 /**
	  * Indices run 0 to 6 in declaration order. The two BitmapAsset entries take no width and
	  * height, while each VectorAsset entry does, as this 1920 by 1089 one shows.
	  */
	 BARBERAC_WITH_MACHINES		( 0, new VectorAsset(true, 
			 												1920,1089, 
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	,SKY						( 1, new VectorAsset(false, 
					 											1920, 1920, 
					 											ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
															
	 ,CROWD_LEFT				( 2, new VectorAsset(true, 
																812,474, 
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	
	,CROWD_RIGHT				( 3, new VectorAsset(true,
			 												626,552,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	 
	,EXPOSITION_UNIVERSELLE		( 4, new BitmapAsset(true,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) ) 
	
	 ,GALERIE_DES_MACHINES		( 5, new BitmapAsset(false, 
			 											ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )								 
	
	,FILTER						( 6, new VectorAsset(true, 
			 												540,960,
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
	private BackgroundImage(final int _index, final Asset _descriptor) {
		this.index = _index;
		this.descriptor = _descriptor;
	}
	
	/** {@inheritDoc} */
	@Override
	public int getIndex() {
		// Returns the written index, not ordinal(). The two agree here, but nothing checks that a
		// new constant's index is unused.
		return this.index;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getFileName(int suffixIndex, int width, PackSpec packSpec) {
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
