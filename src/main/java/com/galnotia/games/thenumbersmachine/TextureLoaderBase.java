/*
 * Sprite base whose constructors fetch a texture region and pass it with the machine's vertex
 * buffer object manager to GameSprite: one reads it from the GameManager's data store, the other
 * from the pack chosen by currentPackId. Both throw MissingElementException.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.library.sprite.GameSprite;
import com.galnotia.games.library.texture.MissingElementException;

abstract class TextureLoaderBase extends GameSprite {
  TextureLoaderBase(final PackLayer region, final GameManager context) throws MissingElementException {
    super((org.andengine.opengl.c.c.c) context.getDataStore().getTexture(region), context.getMachine().getVertexBufferObjectManager());
  }

  TextureLoaderBase(final DataPack currentPackId, final PackLayer region, final GameResources parent) throws MissingElementException {
    super((org.andengine.opengl.c.c.c) parent.getMachine().getScene().selectPack(currentPackId).getTexture(region), parent.getMachine().getVertexBufferObjectManager());
  }

  protected abstract GameManager getGameContext();
}
