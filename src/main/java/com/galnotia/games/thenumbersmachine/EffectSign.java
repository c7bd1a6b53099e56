/*
 * Marks an effect as either a bonus or a malus.
 */
package com.galnotia.games.thenumbersmachine;

public enum EffectSign
{
	BONUS,
	MALUS;
}
