/*
 * A lamp at the given position that passes 0.350 to its parent and ends any chain, because getNext
 * returns null.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.ChainedNode;

final class IndicatorLamp extends org.andengine.c.a.p implements ChainedNode
{
	IndicatorLamp(final float x, final float y)
	{
		super(0.350f, x, y);
	}
	
	@Override
	public final Chainable getNext()
	{
		return null;
	}
}
