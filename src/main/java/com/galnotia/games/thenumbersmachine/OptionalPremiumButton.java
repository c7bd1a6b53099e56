/*
 * Labelled button that, when uma is true, adds a premium symbol sprite at fixed offsets scaled by
 * DataPack.DATA01.getProgress(). A failure while building that sprite is logged, and the button is
 * still created without the symbol.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;
import org.andengine.opengl.a.a_2;

final class OptionalPremiumButton extends LabeledMachineButton {
	
	OptionalPremiumButton(MenuSceneBase menuSceneBase, a_2 font, DataHolder dataHolder,boolean uma) {
		super(menuSceneBase, font, dataHolder);
		
		// Version premium
		if (uma) {
			try {
				// Ajout du symbole premium
				super.b(
				new PanelEntity(
						1.098f * DataPack.DATA01.getProgress(),
						3.497f * DataPack.DATA01.getProgress(),
						((GameResources)menuSceneBase.getParentScene()),
						SpriteAsset.BUTTON_LARGE_PREMIUM_SYMBOL
				));
			} catch (Exception e) {
				ExceptionLogger.logException(e);
			}
		}	
	}
}
