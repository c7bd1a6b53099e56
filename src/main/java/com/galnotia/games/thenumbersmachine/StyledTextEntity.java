/*
 * Adds nothing to BitmapTextureSprite; forwards the position, machine, unpacker, layer, text and
 * tile width unchanged to the superclass constructor.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.sprite.BitmapTextureSprite;
import com.galnotia.games.library.texture.PackUnpacker;
import com.galnotia.games.pack.PackLayer;

final class StyledTextEntity extends BitmapTextureSprite {

	StyledTextEntity(float x, float y,TheNumbersMachine instance, PackUnpacker directory, PackLayer layer,String text,float tileWidth) {
		super(x, y,instance, directory, layer, text, tileWidth);
	}
}
