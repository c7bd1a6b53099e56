package com.galnotia.games.library.quests;

/**
 * Interface de marquage.
 */
public interface Snapshotable {
}
