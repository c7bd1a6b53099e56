/*
 * A single reload() contract, implemented here by BitmapTextureSprite and PackSprite.
 */
package com.galnotia.games.library.sprite;

public interface Reloadable
{
    public abstract void reload ();
}
