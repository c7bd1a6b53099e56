/*
 * Names the two sides of a game, each giving a zero-based index for arrays and a one-based number
 * for display, and each holding a title that updateFromProfile sets. Because it is an enum field,
 * the title is shared by every reference to that side and stays until the next update.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.google.android.gms.plus.model.people.Person;

/**
 * The two sides of a game: PLAYER_1 is the local (signed-in) player, PLAYER_2 the opponent.
 * The index addresses the per-player arrays (wins, losses, games), the number is shown.
 */
enum PlayerSide {
    PLAYER_1,
    PLAYER_2;

    /** Civil title of the player, from the profile of the signed-in user; null when unknown. */
    private Title title;

    final int getIndex() {
        return ordinal();
    }

    final int getNumber() {
        return ordinal() + 1;
    }

    /** The side's label when no name is known: "Player 1", "Player 2". */
    final String getLabel(final Context context) {
        return context.getString(R.string.label_player) + " " + getNumber();
    }

    final Title getTitle() {
        return title;
    }

    /**
     * Takes the title of the player from the gender of the profile of the signed-in user.
     */
    final void updateFromProfile(Person profile) {
        // Each call overwrites the title: a gender other than male or female clears it to null.
        switch (profile.getGender()) {
            case Person.Gender.MALE:
                title = Title.MR;
                break;
            case Person.Gender.FEMALE:
                title = Title.MRS;
                break;
            default:
                title = null;
                break;
        }
    }
}
