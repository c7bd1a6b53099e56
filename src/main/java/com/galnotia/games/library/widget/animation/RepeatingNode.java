/*
 * A chain node that AnimationRunner skips after passing its repeat count to context.b.
 */
package com.galnotia.games.library.widget.animation;

public interface RepeatingNode extends Chainable {

    int getRepeatCount();

}
