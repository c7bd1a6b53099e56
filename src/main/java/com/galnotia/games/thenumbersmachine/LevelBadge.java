/*
 * Describes each main menu entry as a DataHolder: the sprite it draws, where its tooltip goes, an
 * optional leaderboard scope, an optional preference it switches, and its label resource ids. The
 * widget layer reads these through interface getters whose names do not match the fields they
 * return: getLeaderboard gives the tooltip placement, getTextStyle the sprite, getSound the
 * preference and getLabel the scope. The preference also decides whether an entry toggles and,
 * except for the difficulty dial, which state matcher draws it.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;

/**
 * Entries of the main menu, built in this order by MainMenuScene (the status board of the
 * challenge comes before its details board). Each entry gives its sprite in the DATA01 pack,
 * its label ids, the placement of its tooltip, and for the champion boards the leaderboard scope.
 */
enum LevelBadge implements DataHolder {
    /**
     * Holds GameSetting.DIFFICULTY, so isToggleable returns true, yet getSpriteSource
     * special-cases it with NormalPressedButtonState instead of the matcher the other settings
     * get.
     */
    MENU_SET_DIFFICULTY(SpriteAsset.DIFFICULTY_DIAL, Placement.TOP, null, GameSetting.DIFFICULTY, R.string.label_difficulty),
    MENU_STOP_AD(SpriteAsset.BUTTON, Placement.TOP_RIGHT, null, null, R.string.label_remove),
    MENU_GAME_MODE(SpriteAsset.GAME_MODE_PLATE, Placement.BOTTOM, null, null, R.string.label_game_mode),
    MENU_SHARE(SpriteAsset.SHARE_DOOR, Placement.RIGHT, null, null, R.string.label_share),
    MENU_SET_MUSIC(SpriteAsset.OPTION_VALVE, Placement.RIGHT, null, GameSetting.MUSIC_ENABLED, R.string.label_music),
    MENU_PLAYER(SpriteAsset.PHOTO_PLAYER, Placement.RIGHT, null, null, R.string.label_player),
    /**
     * The four champion boards share one sprite and differ by the scope that getLabel returns; the
     * all-categories and all-time boards also share one label.
     */
    MENU_PHOTO_WORLD_CHAMPION_ALL_CATEGORIES(SpriteAsset.SCARF_CHAMPION, Placement.BOTTOM, LeaderboardScope.PUBLIC_ALL_TIME_ALL_CATEGORIES, null, R.string.label_world_championship),
    MENU_PHOTO_WORLD_CHAMPION(SpriteAsset.SCARF_CHAMPION, Placement.BOTTOM, LeaderboardScope.PUBLIC_ALL_TIME, null, R.string.label_world_championship),
    MENU_PHOTO_DAY_CHAMPION(SpriteAsset.SCARF_CHAMPION, Placement.BOTTOM, LeaderboardScope.PUBLIC_WEEKLY, null, R.string.label_weekly_championship),
    MENU_PHOTO_CIRCLE_CHAMPION(SpriteAsset.SCARF_CHAMPION, Placement.BOTTOM_LEFT, LeaderboardScope.SOCIAL_ALL_TIME, null, R.string.label_circles_championship),
    MENU_RATING_GAME(SpriteAsset.RATING_VALVE, Placement.RIGHT, null, null, R.string.label_if_you_enjoy_this_application_you_can_take_a_moment_to_rate_it),
    MENU_SET_SOUND(SpriteAsset.OPTION_VALVE, Placement.LEFT, null, GameSetting.SOUND_ENABLED, R.string.label_sound_effects),
    /**
     * The only entry with two label ids; getTextIds returns both, in this order.
     */
    MENU_CHALLENGE_STATUS(SpriteAsset.BUTTON_LARGE, Placement.TOP, null, null, R.string.label_ready_to_challenge_my_machine, R.string.label_you_passed_my_challenge),
    MENU_CONTINUE_LEVEL(SpriteAsset.BUTTON_LARGE, Placement.TOP, null, null, R.string.label_continue),
    MENU_DETAILS_GAME(SpriteAsset.BUTTON_LARGE, Placement.TOP, null, null, R.string.label_start),
    MENU_MODIFY_FORMULA(SpriteAsset.BUTTON_LARGE, Placement.TOP, null, null, R.string.label_formula),
    MENU_LOCALE_BATTLE(SpriteAsset.BUTTON_LARGE, Placement.TOP, null, null, R.string.label_local_battle),
    MENU_ONLINE_BATTLE(SpriteAsset.BUTTON_LARGE, Placement.TOP, null, null, R.string.label_online_battle),
    MENU_QUICK_BATTLE(SpriteAsset.BUTTON_LARGE, Placement.TOP, null, null, R.string.label_quick_battle),
    /**
     * Unlike the large buttons above it, this entry draws the formula card and carries the weekly
     * scope.
     */
    MENU_QUICK_BATTLE_OF_THE_WEEK_FORMULA(SpriteAsset.FORMULA_CARD, Placement.TOP, LeaderboardScope.PUBLIC_WEEKLY, null, R.string.label_quick_battle),
    MENU_QUIT(SpriteAsset.BUTTON_QUIT, Placement.BOTTOM, null, null, R.string.label_quit_game),
    MENU_CONFIGURATION(SpriteAsset.TOOLS_BOX, Placement.TOP_RIGHT, null, null, R.string.label_configuration),
    MENU_ACHIEVEMENTS(SpriteAsset.MEDAL, Placement.LEFT, null, null, R.string.label_achievements),
    MENU_SHARE_ON_GOOGLE_PLUS(SpriteAsset.NAVIGATION_BAR_GOOGLE_PLUS_BUTTON, Placement.TOP_LEFT, null, null, R.string.label_share),
    MENU_SHARE_ON_FACEBOOK(SpriteAsset.NAVIGATION_BAR_FACEBOOK_BUTTON, Placement.TOP_LEFT, null, null, R.string.label_share),
    MENU_LOCAL_HIGH_SCORE(SpriteAsset.SCORE_VALVE, Placement.TOP_LEFT, null, null, R.string.label_local_high_scores);

    private final SpriteAsset sprite;
    private final Placement tooltip;
    private final LeaderboardScope scope;
    private final PreferenceKey setting;
    /**
     * The varargs array as passed; every entry gives at least one id.
     */
    private final int[] labelIds;

    /**
     * Stores every reference as given; a null scope or setting means the entry has none.
     */
    LevelBadge(SpriteAsset sprite, Placement tooltip, LeaderboardScope scope, PreferenceKey setting, int... labelIds) {
        this.sprite = sprite;
        this.tooltip = tooltip;
        this.scope = scope;
        this.setting = setting;
        this.labelIds = labelIds;
    }

    /** The leaderboard scope shown by a champion board; null for the other entries. */
    final LeaderboardScope getLabel() {
        return scope;
    }

    /** Where the tooltip of the entry is shown. */
    @Override
    public final Placement getLeaderboard() {
        return tooltip;
    }

    @Override
    public final int[] getTextIds() {
        // Returns the stored array itself, so writing into it changes the labels of that entry for
        // every caller.
        return labelIds;
    }

    @Override
    public final PackSpec getFont() {
        // The same pack for every entry; only the sprite varies.
        return DataPack.DATA01;
    }

    @Override
    public final PackLayer getTextStyle() {
        return sprite;
    }

    /** The entries draw their states themselves. */
    @Override
    public final StateMatcher getSpriteSource() {
        // The grade dial shows its difficulty's frame, a setting's valve its state, the others
        // their normal and pressed frames.
        if (this == MENU_SET_DIFFICULTY) {
            return NormalPressedButtonState.getInstance();
        }
        // Entries with a preference, music and sound, get PressScaleBehavior; entries without one
        // get StateHandlerFactory.
        return setting != null ? PressScaleBehavior.getInstance() : StateHandlerFactory.getInstance();
    }

    @Override
    public final WidgetButton findNeighbour(final WidgetButton[] elements, final WidgetButton button, final Direction direction) {
        // Uses none of this entry's fields; the neighbour comes from the given buttons and
        // direction alone.
        return WidgetUtils.findNearestNeighbour(direction, elements, button);
    }

    /** The setting switched by the music and sound valves; null for the other entries. */
    @Override
    public final PreferenceKey getSound() {
        return setting;
    }

    @Override
    public final boolean isToggleable() {
        // True only for the difficulty, music and sound entries, the three built with a
        // preference.
        return setting != null;
    }

    @Override
    public final boolean isInteractive() {
        // Every entry answers true; none is display-only.
        return true;
    }
}
