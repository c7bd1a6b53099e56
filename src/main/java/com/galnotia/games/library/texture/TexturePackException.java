/*
 * Checked base exception for texture pack errors, carrying only a message.
 */
package com.galnotia.games.library.texture;

public class TexturePackException
    extends Exception
{
    public TexturePackException(final String message)
    {
        super(message);
    }
}
