/*
 * Catalogues the game's interface images as 49 enum constants, indices 0 to 48, each pairing that
 * index with its own Asset descriptor. A descriptor is either a VectorAsset given a width and
 * height, or a TiledVectorAsset given two more integers after them. Every descriptor uses
 * ScaleMode.NORMAL, while the quality level and the leading boolean vary; the boolean is false
 * only for PLAYER_BATTLE_BAR and BAR_TOP_GAME. The @drawnSize tags repeat the width and height
 * passed to the descriptor, such as 480 by 48 for PIPE. Pack code reads a constant through the
 * PackLayer methods, which only return the stored fields or pass the constant to
 * PackUtils.buildPackName.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.asset.Asset;
import com.galnotia.games.asset.TiledVectorAsset;
import com.galnotia.games.asset.VectorAsset;
import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.pack.PackUtils;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;

/**
 * Enumeration of graphic resources used in this game.
 *
 * <p>Each item has a unique index number.</p>
 */
public enum ImageAsset implements PackLayer {
	 /** @drawnSize 480 &times; 48 */
	 PIPE							( 0, new VectorAsset(true,
			 												480,48,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 300 &times; 346 */				
	,ILLUSTRATION_SALON				( 1, new VectorAsset(true,
					 											300, 346,
					 											ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 52 &times; 66 */										
	,BUTTON_FORMULA					( 2, new VectorAsset(true, 
			 												52,66, 
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	,LED_BONUS						( 3, new TiledVectorAsset(true,
																64, 40, 4, 1,
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 480 &times; 160 */		
	,BAR_BOTTOM_GAME				( 4, new VectorAsset(true,
																480,160,
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 480 &times; 195 */	
	,MISSION_ORDER					( 5, new VectorAsset(true, 
			 												480,195, 
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 99 &times; 98 */		
	,HALLMARK_WORLD					( 6, new VectorAsset(true, 
			 												99,98, 
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 40 &times; 40 */		
	,LED_LEFT						( 7, new VectorAsset(true,
			 												40,40,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 48 &times; 316 */		
	,STOP_AD_CHAIN					( 8, new VectorAsset(true,
			 												48,316,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	,BUTTON_OPTION_GAME				( 9, new TiledVectorAsset(true,
	 			 											136,144,
	 			 											2,2,
	 			 											ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 300 &times; 154 */											
	,ILLUSTRATION_LOGO				(10, new VectorAsset(true, 
																300,154, 
																ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 480 &times; 156 */										
	,SCORE_BOARD_GAME				(11, new VectorAsset(true,
			 												480,156,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 40 &times; 40 */										
	,LED_LIGHT						(12, new VectorAsset(true, 
																40,40, 
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	 /** @drawnSize 110 &times; 110 */	
	,GAME_GEAR						(13, new VectorAsset(true,
			 												110,110,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 64 &times; 90 */			
	,FOOT_BOARD						(14, new VectorAsset(true, 
			 												64,90, 
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 360 &times; 218 */										
	,ILLUSTRATION_RECORD			(15, new VectorAsset(true, 
																360,218, 
																ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 152 &times; 290 */	
	,ILLUSTRATION_MACHINE			(16, new VectorAsset(true,
			 												152,290,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 40 &times; 40 */										
	,LED_RIGHT						(17, new VectorAsset(true, 
																40,40, 
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	,PIPE_PLATE						(18, new VectorAsset(true,
																314,40,
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 52 &times; 38 */	
	,DIALOG_SMALL_BUTTON			(19, new VectorAsset(true,
			 												52,38,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 99 &times; 98 */		
	,HALLMARK_CIRCLE				(20, new VectorAsset(true,
			 												99,98,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 44 &times; 96 */		
	,PIPE_INDICATOR					(21, new VectorAsset(true,
			 												44,96,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 186 &times; 370 */									
	,TROPHY							(22, new VectorAsset(true, 
			 												186,370,  
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 248 &times; 264 */													
	,ILLUSTRATION_LOOSE				(23, new VectorAsset(true,
			 												248,264,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	,PAUSE_BUTTON					(24, new TiledVectorAsset(true,
			 												104, 60, 1, 2,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 30 &times; 32 */										
	,SHIELD							(25, new VectorAsset(true, 
																30,32, 
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 96 &times; 100 */										
	,HALLMARK						(26, new VectorAsset(true, 
																96,100, 
																ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )																
	/** @drawnSize 310 &times; 106 */		
	,TCHAC_DOWN						(27, new VectorAsset(true,
			 												310,106,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 68 &times; 30 */		
	,LEVEL_FRAME					(28, new VectorAsset(true,
			 												68,30,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 480 &times; 54 */										
	,PLAYER_BATTLE_BAR				(29, new VectorAsset(false, 
			 												480,54, 
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )	
	/** @drawnSize 255 &times; 85 */				 
	,SCORE_GEAR						(30, new TiledVectorAsset(true, 
	 			 											255, 85,
	 			 											1,3,
	 			 											ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) ) 											
	/** @drawnSize 248 &times; 38 */			
	,DIALOG_BUTTON					(31, new VectorAsset(true,
			 												248,38,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 24 &times; 3 */											
	,POINTER						(32, new VectorAsset(true, 
			 												24,3, 
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 140 &times; 44 */		
	,SIGNATURE						(33, new VectorAsset(true,
			 												140,44,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 98 &times; 84 */			
	,PIPE_VALVE_HANDLE				(34, new TiledVectorAsset(true, 
																98,84,
																2,1, 
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )		
	/** @drawnSize 232 &times; 454 */									
	,BARBERAC_STANDING_UP			(35, new VectorAsset(true, 
			 												232,454, 
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )	
	/** @drawnSize 64 &times; 62 */										
	,PIPE_VALVE						(36, new VectorAsset(true, 
																64,62, 
																ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )	
	/** @drawnSize 480 &times; 48 */			
	,BOTTOM_BOARD					(37, new VectorAsset(true,
			 												480,48,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 158 &times; 196 */	
	,ILLUSTRATION_SUCCESS			(38, new VectorAsset(true,
			 												158,196,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 62 &times; 63 */		
	,LEVEL_GEAR						(39, new VectorAsset(true, 
			 												62,63, 
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) ) 
	/** @drawnSize 256 &times; 106 */
	,TCHAC_UP						(40, new VectorAsset(true,
	 															256,106,
	 															ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 480 &times; 140 */									
	,BAR_TOP_GAME					(41, new VectorAsset(false, 
			 												480,140,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 180 &times; 30 */												
	,SCORE_FRAME					(42, new VectorAsset(true,
			 												180,30,
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	,LED_MALUS						(43, new TiledVectorAsset(true, 
			 												84, 48, 4,1,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY ) )
	,ABANDON_BUTTON					(44, new TiledVectorAsset(true, 
			 												104, 60, 1, 2,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY ) )
	 /** @drawnSize 12 &times; 48 */
	,PIPE_RIVETING					(45, new VectorAsset(true,
			 												12,48,
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 99 &times; 98 */		
	,HALLMARK_DAY					(46, new VectorAsset(true, 
			 												99,98, 
			 												ScaleMode.NORMAL, QualityLevel.LOW_QUALITY) )
	/** @drawnSize 348 &times; 348 */	
	,LEVEL_BOX						(47, new TiledVectorAsset(true, 
			 												348, 348, 3,3,  
			 												ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY) )
	/** @drawnSize 250 &times; 40 */
	,PREMIUM_BUTTON					(48, new VectorAsset(true,
	 														250,40, 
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
	private ImageAsset(final int _index, final Asset _descriptor) {
		// The index is taken as written in the constant, not from its position, so moving a
		// constant in the list leaves its index unchanged. Both fields are final, so these two
		// assignments are the only ones, and each constant keeps its values once the enum has
		// loaded.
		this.index = _index;
		// Each constant builds its own descriptor in its initializer, so constants with equal
		// arguments still hold separate Asset objects. LED_LEFT, LED_LIGHT and LED_RIGHT are all
		// 40 by 40 HIGH_QUALITY vectors, PIPE and BOTTOM_BOARD are both 480 by 48, and
		// PAUSE_BUTTON and ABANDON_BUTTON pass the same tiled arguments, yet none of them share an
		// instance.
		this.descriptor = _descriptor;
	}

	/** {@inheritDoc} */
	@Override
	public int getIndex() {
		// Returns the explicit index rather than ordinal(). Here the two agree, from PIPE at 0 to
		// PREMIUM_BUTTON at 48, but inserting a constant mid-list would shift the ordinals while
		// these numbers stay put. Nothing in the enum rejects two constants given the same index,
		// so a new entry needs an unused number, such as 49.
		return this.index;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getFileName(int suffixIndex, int width, PackSpec packSpec) {
		// Hands this constant and all three arguments, unchanged, to PackUtils.buildPackName, the
		// same call that BackgroundImage and TrophyImage make. File naming for these images is
		// therefore decided in that one helper and not in each enum. Passing the constant itself
		// lets the helper reach the index and descriptor that the other methods here return.
		return PackUtils.buildPackName(this,suffixIndex,width,packSpec);
	}
	
	/** {@inheritDoc} */
	@Override
	public AssetType getFormat() {
		// The format is not stored separately but read from the descriptor on each call, so it
		// always matches whatever type the constant's Asset reports. A constant's format is set by
		// which Asset class its entry above builds, not by any code in this method.
		return descriptor.getType();
	}
	
	/** {@inheritDoc} */
	@Override
	public Asset getAsset() {
		// Returns the stored descriptor itself rather than a copy. Each enum constant exists once,
		// so every caller asking the same constant gets the same Asset object. The width, height,
		// scale mode and quality level written in the constant above reach pack code through this
		// object.
		return descriptor;
	}

}
