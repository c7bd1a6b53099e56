package com.galnotia.games.library.quests;

/**
 * Interface de marquage des données de quête.
 */
public interface QuestSource {

}
