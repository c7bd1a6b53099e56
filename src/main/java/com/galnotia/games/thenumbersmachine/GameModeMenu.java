/*
 * Lets the player choose the game mode from the main menu. updateValue is the one path for a new
 * choice: it swaps PlayMode visibility, writes the mode to the game data and the game state, then
 * updates the pointer on owner and refreshes the main menu items. The constructor sets both text
 * and value from the stored challenge. apply pulls the value back from the game data after game
 * events.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.CycleButton;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.ads.core.AdsUtils;

import org.andengine.c.g.b_2;

import java.util.Locale;

/**
 * Cycles through Constants.gameModes, keeps settings and the game manager in step, and shows the
 * mode name in upper case.
 */
final class GameModeMenu extends CycleButton implements MachineHolder, Starter {
    private final PointerTrack owner;
    private final TargetHolder touchHandler;
    private b_2 titleText;

    GameModeMenu(PointerTrack owner, LevelBadge key) {
        super(owner.getMachine(), key, (MainMenuScene) owner.getContext());
        this.owner = owner;
        this.touchHandler = new TargetHolder(this);
        // Capacity comes from AdsUtils.maxTextWidth over every PlayMode label id, so any mode name
        // later set by setModeText is covered.
        titleText = new org.andengine.c.g.b_2(0, 0, this.owner.getGame().titleFont, "",
                AdsUtils.maxTextWidth(getMachine(), PlayMode.getLabelIds()),
                getMachine().T().f());
        titleText.k(0.75f);
        titleText.a(Constants.TEXT_COLOR);
        setModeText(getMachine().getGameData().getChallenge());
        setValue(getMachine().getGameData().getChallenge());
        // Upper-casing with Locale.FRANCE keeps the result independent of the device locale, where
        // rules such as the Turkish dotted i would change it.
        final b_2 labelText = new b_2(0, 0, this.owner.getGame().packTexture,
                getMachine().getString(R.string.label_game_mode).toUpperCase(Locale.FRANCE),
                getMachine().T().f());
        labelText.a(Constants.TEXT_COLOR);
        labelText.a_(0.7f);
        labelText.i(0.7f);
        labelText.j(0.6f);
        // The caption sits at 44 times the DATA01 progress and the mode name at 30 times it, e.g.
        // 440 and 300 for a progress of 10.
        labelText.c(m_() / 2 - labelText.m_() / 2, 44 * DataPack.DATA01.getProgress());
        b(titleText);
        b(labelText);
        b(touchHandler);
    }

    private final MainMenuScene getMainLayer() {
        // Assumes owner's context is a MainMenuScene, as the constructor also casts it.
        return (MainMenuScene) owner.getContext();
    }

    @Override
    public final Placement getPlacement() {
        return ((DataHolder) getSpec()).getLeaderboard();
    }

    @Override
    public final TheNumbersMachine getMachine() {
        return owner.getMachine();
    }


    @Override
    public final TargetProvider getProvider() {
        return touchHandler;
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(getSpec().getTextIds()[0]);
    }

    @Override
    public final void apply(TheNumbersMachine machine, boolean restart, boolean gameOver) {
        // Resyncs with the game data, so a mode changed elsewhere shows here after the next game
        // event.
        this.setValue(getMachine().getGameData().getChallenge());
    }

    final void setModeText(PlayMode newGameMode) {
        // Positioned after the text is set, so the x value uses titleText.m_() for the new name.
        titleText.a(getMachine().getString(newGameMode.getLabelResId()).toUpperCase(Locale.FRANCE));
        titleText.c(m_() / 2 - titleText.m_() / 2, 30 * DataPack.DATA01.getProgress());
    }

    @Override
    protected final void updateValue(Object newValue) {
        final PlayMode newGameMode = (PlayMode) newValue;
        // The old value must be hidden before super.updateValue replaces it; a null old or new
        // value just skips its setVisible call.
        if (value != null)
            ((PlayMode) value).setVisible(false);
        super.updateValue(newGameMode);
        if (newGameMode != null)
            newGameMode.setVisible(true);
        // A null mode still reaches setChallenge here and setGameMode below, which also gets null
        // as its second argument.
        getMachine().getGameData().setChallenge(newGameMode);
        owner.updatePointerModifier();
        ((GameResources) getMainLayer().getParentScene()).getGameState().setGameMode(newGameMode, null);
        // Uses refreshItems(false, true), while DifficultyMenu.applyValue passes (true, false).
        getMainLayer().refreshItems(false, true);
    }

    @Override
    public final WidgetButton[] getGroup() {
        return getMainLayer().getItems();
    }

    /**
     * The menu entry supplies no sprite source, so no state has an appearance to run.
     */
    @Override
    protected final Chainable getAppearance(final ButtonState state) {
        return null;
    }

    @Override
    public final float getWidth() {
        return o_();
    }

    @Override
    public final float getScale() {
        return p_();
    }

    @Override
    public final float getMargin() {
        return 1.0f;
    }

    @Override
    protected final void showNormal() {
        CurrentYear.tintDimmed(this);
    }

    @Override
    protected final void showPressed() {
        CurrentYear.tintWhite(this);
    }

    @Override
    protected final void showSelected() {
        CurrentYear.tintAndRefresh(this);
    }

    @Override
    protected final void showDisabled() {
        CurrentYear.tintGray(this);
    }

    @Override
    public final Object[] getOptions() {
        return Constants.gameModes;
    }
}
