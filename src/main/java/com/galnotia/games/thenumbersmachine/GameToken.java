package com.galnotia.games.thenumbersmachine;

import android.content.Context;

/**
 * List of the possible tokens which can be used in the game.
 */
enum GameToken {
    /**
     * Hidden from the user, since isVisible returns false for it. Its id of 1 is what fromId
     * matches, so a new token must use a different id.
     */
    RESET_TOKEN(1, R.string.label_reset_token, false);

    /**
     * Lookups match on this explicit identifier rather than the ordinal, which keeps persisted ids
     * stable if the constants are reordered.
     */
    private final int id;
    private final int labelResId;
    private final boolean visible;

    /**
     * Initializes the current instance.
     *
     * @param id                unique identifier.
     * @param labelResId        the resource identifier of the internal label.
     * @param visible           visible to the end user.
     */
    GameToken(int id, int labelResId, boolean visible) {
        this.id = id;
        this.labelResId = labelResId;
        this.visible = visible;
    }

    /**
     * Retrieves the {@link GameToken} matching the corresponding identifier.
     *
     * @param id                unique identifier of the token.
     *
     * @return                  the matching token, or {@code null} if none matches.
     */
    static GameToken fromId(int id) {
        // A linear scan over Constants.gameTokens, so only tokens listed there can be found. With
        // duplicate ids, the first match wins.
        for (GameToken effect : Constants.gameTokens) {
            if (effect.id == id) return effect;
        }

        return null;
    }

    /**
     * Retrieves the label of a specified token.
     *
     * @param machineScene      the game instance used to load strings.
     * @param token             the token in question.
     *
     * @return                  the label.
     */
    static String labelOf(TheNumbersMachine machineScene, GameToken token) {
        // A null token is shown with the label_none text instead of throwing.
        return token == null? machineScene.getString(R.string.label_none) : machineScene.getString(token.labelResId);
    }

    /**
     * Retrieves the list of label resource identifiers.
     *
     * @return                  list of label resource identifiers.
     */
    static int[] getLabelResIds() {
        // The result is indexed in the same order as Constants.gameTokens, so the position of each
        // resource id matches the position of its token there.
        int[] resIds = new int[Constants.gameTokens.length];
        // The loop counts down from the length to 0, and an empty token list gives an empty array.
        for(int i = resIds.length; --i >= 0;) resIds[i] = Constants.gameTokens[i].labelResId;
        return resIds;
    }

    /**
     * Retrieves the identifier of the current instance.
     *
     * @return                  identifier.
     */
    final int getId() {
        return id;
    }

    /**
     * Retrieves the label of the token.
     *
     * @param context           the context under which the string should be loaded.
     *
     * @return                  the label.
     */
    final String getLabel(Context context) {
        return context.getString(labelResId);
    }

    /**
     * Retrieves the resource identifier of the display label of the current instance.
     *
     * @return                  the resource identifier for use in UI elements.
     */
    final int getLabelResId() {
        return labelResId;
    }

    /**
     * Determines whether the token should be visible to the user.
     *
     * @return                  {@code true} if the token should be displayed.
     */
    final boolean isVisible() {
        return visible;
    }
}
