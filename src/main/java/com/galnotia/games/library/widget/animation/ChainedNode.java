/*
 * A chain node that AnimationRunner hands directly to its engine context.
 */
package com.galnotia.games.library.widget.animation;

public interface ChainedNode extends Chainable, org.andengine.c.a.i {

}
