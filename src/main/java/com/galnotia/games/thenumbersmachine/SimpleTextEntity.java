/*
 * Adds nothing to PackSprite; passes the machine, unpacker, layer and file name straight to its
 * constructor.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.sprite.PackSprite;
import com.galnotia.games.library.texture.PackUnpacker;
import com.galnotia.games.pack.PackLayer;

final class SimpleTextEntity extends PackSprite {

	SimpleTextEntity(TheNumbersMachine instance, PackUnpacker directory, PackLayer layer,String fileName) {
		super(instance, directory, layer, fileName);
	}
}
