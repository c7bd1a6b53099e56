package com.galnotia.games.library.quests;

/** Clef de valeur */
public interface ValueKey {
    /**
     * Decides how the value stored under this key is parsed, formatted and coerced.
     */
    ValueType getValueType();
}
