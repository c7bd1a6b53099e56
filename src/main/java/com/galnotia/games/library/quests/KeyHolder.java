package com.galnotia.games.library.quests;

/**
 * Déclaration d'un objet possédant une clef.
 */
public interface KeyHolder {

    // Clef à renseigner.
    byte[] KEY_BYTES = { 0, 0, 0, 0, 0, 0, 0, 0 };

}
