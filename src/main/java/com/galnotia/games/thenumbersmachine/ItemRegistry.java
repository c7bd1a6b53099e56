/*
 * Extends c_2 with a reset and LabelProvider registration, optionally with a context object.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;

interface ItemRegistry extends c_2 {

	void reset();
	
	void register(LabelProvider item);
	
	void registerWith(LabelProvider item, Object context);
	
}
