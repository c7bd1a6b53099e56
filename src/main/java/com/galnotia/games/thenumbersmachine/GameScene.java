/*
 * Entity that can be shown or hidden and exposes its texture, timer and child.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;

interface GameScene extends c_2 {

	org.andengine.c.b.a.e getTexture();

	void hide();

	GameManager getTimer();

	void show();

	c_2 getChild();
}
