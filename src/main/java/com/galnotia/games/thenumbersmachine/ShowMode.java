/*
 * Display modes: ErrorMessage entries and RemoveAdsTutorial use ALWAYS_SHOW; the other tutorials
 * use SHOW_ONCE.
 */
package com.galnotia.games.thenumbersmachine;

enum ShowMode
{
	ALWAYS_SHOW, SHOW_ONCE
}
