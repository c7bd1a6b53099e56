/*
 * Final subclass of ButtonPanel that only forwards its context to the superclass constructor, so
 * it may throw MissingElementException.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class ChallengeSprite extends ButtonPanel
{
	ChallengeSprite( ChallengeStatusLabel gameContext ) throws MissingElementException
	{
		super( gameContext );
	}
}
