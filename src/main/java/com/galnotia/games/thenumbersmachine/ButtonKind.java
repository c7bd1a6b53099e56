package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;

/**
 * Menu and dialog buttons; each constant pairs a button texture, a label region and one or more
 * label string ids.
 */
enum ButtonKind implements SceneMarker {
    CHALLENGE_YOUR_FRIENDS(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_challenge_your_friends
    ),
    SHARE(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_share
    ),
    ACCEPT_INVITATION(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_accept_invitation
    ),
    READY_TO_PLAY(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_ready_to_play
    ),
    ABANDON(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_abandon
    ),
    READY_TO_REPLAY(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_ready_to_replay
    ),
    STOP_THE_BATTLE(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_stop_the_battle
    ),
    PREMIUM_ACCESS(
            TextureId.PREMIUM_BUTTON,
            ButtonTexture.PARCHMENT,
            R.string.label_premium_access
    ),
    PREV(
            TextureId.DIALOG_SMALL_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.constants_previous_symbol
    ),
    NEXT(
            TextureId.DIALOG_SMALL_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.constants_next_symbol
    ),
    SUB(
            TextureId.DIALOG_SMALL_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.constants_sub_symbol
    ),
    ADD(
            TextureId.DIALOG_SMALL_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.constants_add_symbol
    ),
    ACCEPT_MISSION(
            TextureId.DIALOG_BUTTON,
            ButtonTexture.PARCHMENT_HIGHLIGHT,
            R.string.label_accept_the_mission
    );

    final org.andengine.e.d.a myTexture;
    final TextureId textureId;
    final int[] labelIds;

    /**
     * Label ids arrive as varargs, so every constant holds an array, even when it has only one id.
     */
    ButtonKind(final TextureId textureId, final org.andengine.e.d.a texture, final int... labelId) {
        this.myTexture = texture;
        this.textureId = textureId;
        this.labelIds = labelId;
    }

    static final MenuButton createButton(final ButtonScene Context, final ButtonKind kind, final Pausable pausable) {
        return new MenuButton(Context, kind, pausable);
    }

    @Override
    public final WidgetButton findNeighbour(final WidgetButton[] elements, final WidgetButton sprite, final Direction direction) {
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
        return this.textureId;
    }

    @Override
    public final PackSpec getFont() {
        return DataPack.DATA02;
    }

    /**
     * No sprite source or sound is supplied for any of these buttons.
     */
    @Override
    public final StateMatcher getSpriteSource() {
        return null;
    }

    @Override
    public final PreferenceKey getSound() {
        return null;
    }

    @Override
    public final int[] getTextIds() {
        return this.labelIds;
    }

    final org.andengine.e.d.a getRegion() {
        return this.myTexture;
    }
}
