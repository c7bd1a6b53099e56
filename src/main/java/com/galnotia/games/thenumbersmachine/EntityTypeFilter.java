/*
 * Tells whether an entity is a BallSprite; a null entity gives false.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;
import org.andengine.c.e_2;

final class EntityTypeFilter implements e_2 {

	@Override
	public final boolean a(Object entity) {
		return (c_2) entity instanceof BallSprite;
	}

}
