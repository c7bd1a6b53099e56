/*
 * Sets how a key's cloud value is reconciled with its local value.
 */
package com.galnotia.games.library.cloudsave;

public enum SavePolicy {
    NOT_SAVED,
    SAVED,
    SAVED_IF_GREATER,
    SAVED_IF_LOWER;
}
