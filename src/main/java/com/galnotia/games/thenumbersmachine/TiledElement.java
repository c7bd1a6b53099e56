package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.util.log.ExceptionLogger;

/**
 * Sprite tuilé dont la région de texture est chargée à partir des actifs du jeu.
 */
final class TiledElement extends org.andengine.c.f.f
{	
	/**
	 * The texture may be null if loading fails; the superclass receives it as is.
	 */
	TiledElement(final float x, final float y, final TheNumbersMachine parent, final SpriteAsset element)
	{
		super(x, y, loadTexture(parent, element), parent.ar());
	}
	
	/**
	 * Charge une texture à partir des actifs du jeu.
	 * 
	 * @param parent l'activité-programme de gestion
	 * @param element l'élément décrivant la texture.
	 * @return la texture chargée, ou null en cas d'échec
	 */
	private static final org.andengine.opengl.c.c.c loadTexture(final TheNumbersMachine parent, final SpriteAsset element)
	{
		// Pack errors are logged and turned into a null result rather than propagated.
		try
		{
			final org.andengine.opengl.c.c.c texture = (org.andengine.opengl.c.c.c)parent.sceneManager.getDataOne().getTexture(element);
			return texture;
			
		}
		catch(final TexturePackException e)
		{
			ExceptionLogger.logException(e);	
		}
		
		return null;
	}
}
