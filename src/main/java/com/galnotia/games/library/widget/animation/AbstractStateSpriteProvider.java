/*
 * Common base for state sprite providers; it adds nothing to StateSpriteProvider.
 */
package com.galnotia.games.library.widget.animation;

public abstract class AbstractStateSpriteProvider implements StateSpriteProvider {

}
