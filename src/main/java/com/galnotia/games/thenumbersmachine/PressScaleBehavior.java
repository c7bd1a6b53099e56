/*
 * Singleton animation that matches every button state and turns the source's Boolean value into a
 * target through scaleFor, true giving 0 and false giving 50. When pressed it returns an
 * IndicatorLamp from the source's X() to that target; in any other state it applies the target at
 * once with f and returns null.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.MultiValueSource;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.ItemAnimation;
import org.andengine.c.c_2;

final class PressScaleBehavior extends ItemAnimation
{
	private static final PressScaleBehavior INSTANCE = new PressScaleBehavior();
	
	private static float scaleFor( boolean state )
	{
		return state ? 0.0F : 50f;
	}

	@Override
	public final boolean matches( ButtonState state )
	{
		return true;
	}

	@Override
	public final Chainable getSprite( ButtonState state, MultiValueSource source )
	{
		Chainable chainable = null;
		if( state.equals( ButtonState.PRESSED ) )
		{
			source.isMultiSelect();
			// The source must be a c_2 whose value is a Boolean, or the casts throw.
			chainable = new IndicatorLamp( ( (c_2) source ).X(), PressScaleBehavior.scaleFor( ( (Boolean) source.getValue() ).booleanValue() ) );
		}
		else
		{
			( (c_2) source ).f( PressScaleBehavior.scaleFor( ( (Boolean) source.getValue() ).booleanValue() ) );
		}
		return chainable;
	}

	final static PressScaleBehavior getInstance()
	{
		return INSTANCE;
	}
}
