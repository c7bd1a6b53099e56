/*
 * Single-method contract returning a PlayerSide through getLayer.
 */
package com.galnotia.games.thenumbersmachine;

interface LayerProvider {

	PlayerSide getLayer();
}
