/*
 * Two effects identified by integer codes, with fromCode mapping a code back to its constant.
 */
package com.galnotia.games.thenumbersmachine;

public enum BattleLedEffect
{
	BATTLE_LED_MALUS( 0 ),
	BATTLE_LED_BONUS( 1 );
	
	final int code;
	
	private BattleLedEffect( int code )
	{
		this.code = code;
	}

	static BattleLedEffect fromCode( int code )
	{
		// Codes other than 0 and 1 give null.
		return BATTLE_LED_MALUS.code == code ? BATTLE_LED_MALUS : BATTLE_LED_BONUS.code == code ? BATTLE_LED_BONUS : null;
	}
}
