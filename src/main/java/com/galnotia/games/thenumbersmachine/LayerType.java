/*
 * Fixed catalogue of scene layers, each carrying a numeric id, a label string resource and music,
 * sound and lock flags, exposed through SceneConfig; fromId maps a stored id back to its layer.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.scene.SceneConfig;

enum LayerType implements SceneConfig {

    /**
     * Arguments are id, label resource, music, sound, locked, pausable; ids run 0 to 17 in
     * declaration order, and only the solo and battle game layers are locked.
     */
    BACKGROUND_LAYER(0, 0, false, false, false, false),
    MAIN_LAYER(1, R.string.variable_name_layer_main, true, true, false, true),
    SOLO_GAME_LAYER(2, R.string.variable_name_layer_solo_game, true, true, true, true),
    BATTLE_GAME_LAYER(3, R.string.variable_name_layer_battle_game, true, true, true, true),
    CONFIGURATION_LAYER(4, R.string.variable_name_layer_configuration, true, true, false, true),
    LEVEL_SELECTION_LAYER(5, R.string.variable_name_layer_level_selection, true, true, false, true),
    ACHIEVEMENTS_LAYER(6, R.string.variable_name_layer_achievements, true, true, false, true),
    WORLD_CHAMPIONSHIP_LEADERBOARD_ALL_CATEGORIES_LAYER(7, R.string.variable_name_layer_world_leaderboard_all_categories, true, true, false, true),
    WORLD_CHAMPIONSHIP_LEADERBOARD_LAYER(8, R.string.variable_name_layer_world_leaderboard, true, true, false, true),
    CIRCLES_CHAMPIONSHIP_LEADERBOARD_LAYER(9, R.string.variable_name_layer_circles_leaderboard, true, true, false, true),
    DAY_CHAMPIONSHIP_LEADERBOARD_LAYER(10, R.string.variable_name_layer_day_leaderboard, true, true, false, true),
    MISSIONS_SELECTION_LAYER(11, R.string.variable_name_layer_missions_selection, true, true, false, true),
    INTRODUCTION_LAYER(12, R.string.variable_name_layer_introduction, true, true, false, true),
    CREDITS_LAYER(13, R.string.variable_name_layer_credits, true, true, false, true),
    CHALLENGE_WIN_LAYER(14, R.string.variable_name_layer_challenge_win, true, true, false, true),

    /**
     * Background and foreground pass 0 as label resource, so getLabel returns null for them; they
     * also have no music or sound.
     */
    FOREGROUND_LAYER(15, 0, false, false, false, false),
    /**
     * Dialog and tutorial have labels but no music or sound.
     */
    DIALOG_LAYER(16, R.string.variable_name_layer_dialog, false, false, false, true),
    TUTORIAL_LAYER(17, R.string.variable_name_layer_tutorial, false, false, false, true);

    private final int nameResId, layerId;
    private final boolean music, sound, locked, pausable;

    private LayerType(int id, int displayName, boolean music, boolean sound, boolean locked, boolean pausable) {
        layerId = id;
        nameResId = displayName;
        this.music = music;
        this.sound = sound;
        this.locked = locked;
        this.pausable = pausable;
    }

    /**
     * Linear scan of Constants.LAYERS returning the first layer with the id, or null when none
     * matches; fromId(4) gives CONFIGURATION_LAYER, and an id outside 0 to 17, such as 99, yields
     * null.
     */
    static LayerType fromId(int id) {
        LayerType match = null;

        for(LayerType layer: Constants.LAYERS) {
            if(layer.layerId == id) {
                match = layer;
                break;
            }
        }

        return match;
    }

    @Override
    public final int getId() {
        return layerId;
    }

    @Override
    public final String getLabel(Context context) {
        // A zero resource id means no label, and it is never passed to getString.
        return nameResId == 0? null: context.getString(nameResId);
    }

    @Override
    public final boolean hasMusic() {
        return music;
    }

    @Override
    public final boolean hasSound() {
        return sound;
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }
}
