/*
 * Gives each bundle one SessionKey stamped with its creation time, and tells keys apart by
 * identity.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * The saved progress as one run of the activity sees it: a key for the session, which tells a
 * state taken in another session (before a reload) from this one.
 */
final class SnapshotBundle {

    /** One session of play, from the moment the bundle was made. */
    static final class SessionKey {

        /**
         * Read once when the key is made, so the session id stays the same for the key's life.
         */
        private final long start = System.currentTimeMillis();

        /** The session's id: the game's package and the time the session began. */
        String createSession(final TheNumbersMachine machine) {
            return machine.getPackageName() + "-" + start;
        }
    }

    private final SessionKey sessionKey = new SessionKey();

    SessionKey getSessionKey() {
        return sessionKey;
    }

    /** True for a key of another session than this bundle's. */
    boolean isChanged(final SessionKey key) {
        // Compares references, not times: a null key, or another bundle's key made in the same
        // millisecond, still counts as changed.
        return key != sessionKey;
    }
}
