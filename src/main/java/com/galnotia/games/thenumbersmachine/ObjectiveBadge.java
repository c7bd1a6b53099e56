/*
 * Describes each round button as a constant carrying a sprite layer, a tooltip placement, an
 * optional preference key and its label ids, and hands these to the widget code through the
 * DataHolder getters. Most getters return a field as is, but a few derive their answer: getFont
 * picks the pack from the sprite's type, isToggleable from whether a key is present, and
 * getSpriteSource picks a frame strategy per constant through a switch. The lookup objects that
 * switch returns are shared statics, so every button of one kind uses the same instance.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.MultiValueSource;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.DefaultStateSprites;
import com.galnotia.games.library.widget.animation.ItemLookup;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;

/**
 * The buttons of a game round: pause, abandon, the music and sound switches, the reset-result
 * button, the operator bars, and the default badge. Each gives its sprite in the DATA01 pack and
 * its label ids; the music and sound switches are bound to their settings, like the main menu's
 * valves (LevelBadge). The placement is where a tooltip on the button opens.
 */
enum ObjectiveBadge implements DataHolder {
    OPTION_GAME_PAUSE(ImageAsset.PAUSE_BUTTON, Placement.BOTTOM_LEFT, null, R.string.label_game_paused),
    OPTION_GAME_ABANDON(ImageAsset.ABANDON_BUTTON, Placement.BOTTOM_LEFT, null, R.string.label_abandon),
    /**
     * Only the two switches pass a preference key, and they share the same image and placement, so
     * their label and their sprite source are what tell them apart.
     */
    OPTION_GAME_MUSIC(ImageAsset.BUTTON_OPTION_GAME, Placement.RIGHT, GameSetting.MUSIC_ENABLED, R.string.label_music),
    OPTION_GAME_SOUND(ImageAsset.BUTTON_OPTION_GAME, Placement.RIGHT, GameSetting.SOUND_ENABLED, R.string.label_sound_effects),
    GAME_RESET_RESULT(SpriteAsset.BONUS_RESET, Placement.TOP, null, R.string.label_reset_token),
    GAME_OPERATOR_BAR(SpriteAsset.OPERATOR_BAR, Placement.TOP, null, R.string.label_formula),
    DEFAULT_BADGE(SpriteAsset.NUMBERS_BALL, Placement.TOP, null, R.string.label_ok);

    private final PackLayer sprite;
    private final Placement tooltip;
    private final PreferenceKey setting;
    /**
     * Filled from the varargs, and each constant passes exactly one id. getTextIds returns this
     * array itself, so a caller that writes into it changes it for every use of that constant.
     */
    private final int[] labelIds;

    ObjectiveBadge(final PackLayer sprite, final Placement tooltip, final PreferenceKey setting, final int... labelIds) {
        this.sprite = sprite;
        this.tooltip = tooltip;
        this.setting = setting;
        this.labelIds = labelIds;
    }

    @Override
    public final Placement getLeaderboard() {
        return this.tooltip;
    }

    @Override
    public final int[] getTextIds() {
        return this.labelIds;
    }

    @Override
    public final PackSpec getFont() {
        // The pause, abandon and option buttons are images of DATA02, the others sprites of DATA01.
        return this.sprite instanceof ImageAsset ? DataPack.DATA02 : DataPack.DATA01;
    }

    @Override
    public final PackLayer getTextStyle() {
        return this.sprite;
    }

    /**
     * The pause and abandon buttons show their normal and pressed frames, the music and sound
     * switches their pair of on/off frames of the shared image, the operator bar its operator's
     * tile (Operator.digits is its place among the operators); the reset button moves with its
     * token, and its press spends one; a ball picks its frames from its type (BallSprite.getModel).
     */
    @Override
    public final StateMatcher getSpriteSource() {
        // DEFAULT_BADGE has no case and falls to default, so its source is null and callers must
        // cope with that.
        switch (this) {
            case OPTION_GAME_PAUSE:
            case OPTION_GAME_ABANDON:
                return DefaultStateSprites.getInstance();
            case OPTION_GAME_MUSIC:
                return BooleanIndexMapper.TRUE_INSTANCE;
            case OPTION_GAME_SOUND:
                return BooleanIndexMapper.FALSE_INSTANCE;
            case GAME_OPERATOR_BAR:
                return OPERATOR_TILES;
            case GAME_RESET_RESULT:
                return RESET_TOKENS;
            default:
                return null;
        }
    }

    /**
     * Declared after the constants, so it is still null while they are constructed. That does no
     * harm because only getSpriteSource reads it, at call time. It accepts every button state and
     * reads Constants.operators afresh on each call.
     */
    private static final ItemLookup OPERATOR_TILES = new ItemLookup() {
        @Override
        public Object[] getItems() {
            return Constants.operators;
        }

        @Override
        public boolean matches(final ButtonState state) {
            return true;
        }
    };

    /**
     * Like OPERATOR_TILES, it accepts every state, and its items come from Constants.resetTokens.
     */
    private static final ItemLookup RESET_TOKENS = new ItemLookup() {
        @Override
        public Object[] getItems() {
            return Constants.resetTokens;
        }

        @Override
        public Chainable getSprite(final ButtonState state, final MultiValueSource source) {
            if (ButtonState.PRESSED.equals(state)) {
                source.isReadOnly();
            }
            return null;
        }

        @Override
        public boolean matches(final ButtonState state) {
            return true;
        }
    };

    @Override
    public final WidgetButton findNeighbour(final WidgetButton[] elements, final WidgetButton button, final Direction direction) {
        // The helper takes the direction first, then the elements and the button, which is not
        // this method's order.
        return WidgetUtils.findNearestNeighbour(direction, elements, button);
    }

    /** The setting switched by the music and sound buttons; null for the others. */
    @Override
    public final PreferenceKey getSound() {
        return this.setting;
    }

    @Override
    public final boolean isToggleable() {
        // True only for OPTION_GAME_MUSIC and OPTION_GAME_SOUND, the constants that have a key, so
        // getSound is non-null exactly when isToggleable is true.
        return this.setting != null;
    }

    @Override
    public final boolean isInteractive() {
        // Every constant, DEFAULT_BADGE included, reports itself as interactive.
        return true;
    }
}
