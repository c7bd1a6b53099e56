/*
 * States recorded by MinimizablePanel; the constructor and hide both set NONE.
 */
package com.galnotia.games.thenumbersmachine;

enum PanelState
{
	NONE,
	NORMAL,
	MINIMIZED;
}
