/*
 * Maps the numeric title codes saved with a profile to the two titles and back.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Civil title of a player. The code is stored with the profile (ProfileKey.PLAYER_TITLE) and
 * enters the verification code of a score.
 */
enum Title {
    MR(1, true),
    MRS(2, true);

    /**
     * Each constant has its own code: 1 for MR, 2 for MRS.
     */
    final int code;
    /** True when the title is written in its short form (menu title mode 1). */
    final boolean abbreviated;

    Title(int code, boolean abbreviated) {
        this.code = code;
        this.abbreviated = abbreviated;
    }

    /** Null for an unknown code (no title saved yet). */
    static Title fromCode(int code) {
        // Linear scan over values() that returns the first match, so fromCode(2) gives MRS and
        // fromCode(0) gives null.
        for (Title title : values()) {
            if (title.code == code) {
                return title;
            }
        }
        return null;
    }
}
