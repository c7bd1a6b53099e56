/*
 * Singleton lookup that matches every state, offers all Calibration values as its items and maps
 * the source's Calibration value to a target via CurrentYear.fractionToOffset. It returns an
 * IndicatorLamp from the source's X() to that target only when the two differ, so a source already
 * at its target gets null.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.MultiValueSource;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.ItemLookup;
import com.galnotia.games.library.calibration.Calibration;
import org.andengine.c.c_2;

final class ToggleStateBehavior extends ItemLookup
{
	private static final ToggleStateBehavior INSTANCE = new ToggleStateBehavior();
	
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
		}
		// The source must be a c_2 holding a Calibration, or the casts throw.
		if( ( (c_2) source ).X() != CurrentYear.fractionToOffset( (Calibration) source.getValue() ) )
		{
			chainable = new IndicatorLamp( ( (c_2) source ).X(), CurrentYear.fractionToOffset( (Calibration) source.getValue() ) );
		}
		return chainable;
	}

	@Override
	public final Object[] getItems()
	{
		// A fresh array from values() on each call.
		return Calibration.values();
	}

	final static ToggleStateBehavior getInstance()
	{
		return INSTANCE;
	}
}
