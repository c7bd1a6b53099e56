/*
 * Lists the dialog and menu buttons. Each constant pairs an image asset, a palette value and its
 * string ids; createButton wraps a kind in a MenuButton, which reads these values back through the
 * SceneMarker methods. Every kind gives the same answers for navigation, interaction, font,
 * sprites and sound, so only the asset, palette value and labels tell kinds apart.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.EmptyStateSprites;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;

enum ButtonKind implements SceneMarker {
    CHALLENGE_YOUR_FRIENDS(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_challenge_your_friends
    ),
    SHARE(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_share
    ),
    ACCEPT_INVITATION(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_accept_invitation
    ),
    READY_TO_PLAY(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_ready_to_play
    ),
    ABANDON(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_abandon
    ),
    READY_TO_REPLAY(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_ready_to_replay
    ),
    STOP_THE_BATTLE(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_stop_the_battle
    ),
    PREMIUM_ACCESS(
            ImageAsset.PREMIUM_BUTTON,
            PaletteTheme.PARCHMENT,
            R.string.label_premium_access
    ),
    PREV(
            ImageAsset.DIALOG_SMALL_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.constants_previous_symbol
    ),
    NEXT(
            ImageAsset.DIALOG_SMALL_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.constants_next_symbol
    ),
    SUB(
            ImageAsset.DIALOG_SMALL_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.constants_sub_symbol
    ),
    ADD(
            ImageAsset.DIALOG_SMALL_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.constants_add_symbol
    ),
    ACCEPT_MISSION(
            ImageAsset.DIALOG_BUTTON,
            PaletteTheme.PARCHMENT_HIGHLIGHT,
            R.string.label_accept_the_mission
    );

    /**
     * The palette value from the second constructor argument; MenuButton passes it to its label
     * through getRegion.
     */
    final org.andengine.e.d.a myTexture;
    final ImageAsset textureId;
    /**
     * Every constant passes exactly one string id, so each array has length 1.
     */
    final int[] labelIds;

    /**
     * Argument order differs from field order: the asset comes first, the palette value second.
     */
    ButtonKind(final ImageAsset textureId, final org.andengine.e.d.a texture, final int... labelId) {
        this.myTexture = texture;
        this.textureId = textureId;
        this.labelIds = labelId;
    }

    static final MenuButton createButton(final ButtonScene Context, final ButtonKind kind, final OptionCallback callback) {
        return new MenuButton(Context, kind, callback);
    }

    @Override
    public final WidgetButton findNeighbour(final WidgetButton[] elements, final WidgetButton sprite, final Direction direction) {
        // Neighbours are found by the nearest-neighbour search over the given group, in the given
        // direction.
        return WidgetUtils.findNearestNeighbour(direction, elements, sprite);
    }

    @Override
    public final boolean isToggleable() {
        return false;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final PackLayer getTextStyle() {
        // Returns the image asset, not a text style. MenuButton compares this value with
        // ImageAsset.PREMIUM_BUTTON to decide on upper-case labels, so PREMIUM_ACCESS is the only
        // kind affected.
        return this.textureId;
    }

    @Override
    public final PackSpec getFont() {
        // All kinds share the DATA02 font.
        return DataPack.DATA02;
    }

    /**
     * No sprite or sound is supplied for any of these buttons: their source matches every state.
     */
    @Override
    public final StateMatcher getSpriteSource() {
        return EmptyStateSprites.getInstance();
    }

    @Override
    public final PreferenceKey getSound() {
        // No sound key for any kind; callers always receive null.
        return null;
    }

    @Override
    public final int[] getTextIds() {
        // Returns the field itself, so a caller that writes into the array changes the ids for
        // every button of this kind.
        return this.labelIds;
    }

    final org.andengine.e.d.a getRegion() {
        return this.myTexture;
    }
}
