/*
 * Callback receiving the selected QuestMissionListener.
 */
package com.galnotia.games.thenumbersmachine;

interface SelectionReceiver {

	void onSelected(QuestMissionListener mode);
}
