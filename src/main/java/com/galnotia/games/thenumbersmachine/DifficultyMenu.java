/*
 * Shows and changes the game difficulty as an option button in the main menu, with valueText for
 * the current difficulty and labelText for a fixed caption. applyValue stores a new choice and
 * refreshes players and menu items. refreshState hides the button while any Unlockable in the
 * group reports true, and posts a DifficultyToggleTask that calls b(). b() runs the modifiers set
 * up by createModifiers and schedules MenuAnimationListener and DeferredRefreshTask for the
 * follow-up calls.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.games.library.widget.OptionButton;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.tooltip.TargetHolder;
import com.galnotia.games.library.tooltip.TargetProvider;
import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;

import org.andengine.c.c_2;
import org.andengine.opengl.a.a_2;

final class DifficultyMenu extends OptionButton implements GameScene, MachineHolder, Starter {
    private final MainMenuScene parentLayer;
    private org.andengine.c.a.m showModifier, hideModifier;
    private org.andengine.c.b.a.e layoutCache;
    private final org.andengine.c.g.b_2 valueText, labelText;
    private final TargetHolder touchHandler;
    final static org.andengine.e.d.a neutralColor = new org.andengine.e.d.a(0.5f, 0.5f, 0.5f);

    public DifficultyMenu(MainMenuScene parentLayer, a_2 titleFont, a_2 labelFont, LevelBadge key) {
        super(parentLayer.getMachine(), key, parentLayer);
        this.parentLayer = parentLayer;
        final String label = this.parentLayer.getMachine().getString(R.string.label_difficulty);
        // Capacity comes from AdsUtils.maxTextWidth over all difficulty label ids rather than the
        // empty starting text, so it is sized for every difficulty label.
        valueText = new org.andengine.c.g.b_2(0, 0, titleFont, "", AdsUtils.maxTextWidth(this.parentLayer.getMachine(), Difficulty.getLabelResIds()), PaletteTheme.TEXT_CENTER_ALIGN, this.parentLayer.getMachine().T().f());
        valueText.a(org.andengine.e.d.a.b_3);
        valueText.k(0.75f);
        // The caption's capacity is just its own length, as the text is never changed.
        labelText = new org.andengine.c.g.b_2(0, 0, labelFont, label, label.length(), PaletteTheme.TEXT_CENTER_ALIGN, this.parentLayer.getMachine().T().f());
        labelText.k(0.55f);
        labelText.a_(0.5f);
        labelText.a(neutralColor);
        labelText.c((o_() - labelText.m_()) / 2.0f, p_() * 0.33f);
        // Shows the stored difficulty before the texts are attached.
        setValueText(this.parentLayer.getMachine().getString(this.parentLayer.getMachine().getGameData().getDifficulty().labelResId));
        b(valueText);
        b(labelText);
        touchHandler = new TargetHolder(this);
        b(touchHandler);
    }

    private void setValueText(String text) {
        valueText.a(text);
        // Runs after the text is set, so the position uses valueText's m_() and n_() for the new
        // string; e.g. o_() 200, m_() 80, p_() 100 and n_() 40 give x 60 and y 30 + 15 = 45.
        valueText.c((o_() - valueText.m_()) / 2.0f, (p_() - valueText.n_()) / 2.0f + p_() * 0.15f);
    }

    @Override
    public final Placement getPlacement() {
        return ((DataHolder) getSpec()).getLeaderboard();
    }

    @Override
    public final c_2 getChild() {
        return this;
    }

    @Override
    public final org.andengine.c.b.a.e getTexture() {
        // Built on the first call from o_() and p_() at that moment and cached, so later changes
        // to those values do not reach it.
        if (layoutCache == null) layoutCache = new org.andengine.c.b.a.g(o_() / 2, o_(), p_() / 3f);
        return layoutCache;
    }

    @Override
    public final GameManager getTimer() {
        // Assumes the parent scene of parentLayer is a GameResources; otherwise a
        // ClassCastException is thrown.
        return ((GameResources) parentLayer.getParentScene()).getGameState();
    }

    @Override
    public final TheNumbersMachine getMachine() {
        return parentLayer.getMachine();
    }

    @Override
    public final void show() {
        CurrentYear.attachOverlay((GameScene) this);
    }

    @Override
    public final void hide() {
        CurrentYear.updateOverlay((GameScene) this);
    }

    final void refreshState() {
        // Visible only while no item of the group is still loading
        boolean visible = true;
        WidgetButton[] scene = parentLayer.getItems();
        if (scene != null) {
            for (WidgetButton item : scene) {
                // One item reporting true is enough to hide, so the loop stops at the first.
                if (item instanceof Unlockable && ((Unlockable) item).isUnlockedState()) {
                    visible = false;
                    break;
                }
            }
        }
        // Posts a DifficultyToggleTask only when the computed visibility differs from i(), so
        // repeated calls with no change post nothing.
        if (this.i() != visible)
            getMachine().a(new DifficultyToggleTask(this, visible, this));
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
        // When the player is not signed in, b(true) is called whatever the loading state.
        if (!getMachine().isSignedIn())
            this.b(true);
    }

    /**
     * Must run before b() can animate; until then both modifiers are null and b() changes
     * visibility without animation.
     */
    public final void createModifiers(float x, float y) {
        // For a progress of 10 this is y + 70; hideModifier takes y to that value over 0.85, while
        // showModifier holds x and y unchanged over 0.425.
        final float animateTo = y + 7 * DataPack.DATA01.getProgress();
        c(x, y);
        showModifier = new org.andengine.c.a.m(0.425f, x, x, y, y, org.andengine.e.h.a.j.a());
        hideModifier = new org.andengine.c.a.m(0.85f, x, x, y, animateTo);
    }

    @Override
    protected final void applyValue(Object value) {
        // The value must be a Difficulty, or the cast throws before anything else changes.
        super.applyValue((Difficulty) value);
        // The challenge is restarted before the label and players are refreshed.
        getMachine().getGameData().getChallenge().start();
        setValueText(parentLayer.getMachine().getString(parentLayer.getMachine().getGameData().getDifficulty().labelResId));
        // Failures while refreshing are logged and swallowed; if one happens,
        // setAchievementsChanged(false) is skipped.
        try {
            getMachine().sceneManager.getGameState().refreshPlayers();
            parentLayer.refreshItems(true, false);
            getMachine().getGameData().setAchievementsChanged(false);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    @Override
    public final void b(boolean visible) {
        // Animation runs only on a real change; with a null modifier the change still goes through
        // super.b without animation.
        if ((i() != visible)) {
            al();
            if (visible) {
                if (showModifier != null) {
                    showModifier.d();
                    a(showModifier);
                }
            } else if (hideModifier != null) {
                hideModifier.d();
                a(hideModifier);
            }
        }
        // When hiding from a true i(), a handler built with 5 and true is registered; its
        // MenuAnimationListener later calls refreshState again, so the button can return once
        // loading ends.
        if (this.i() && !visible)
            a(new org.andengine.b.b.c.b(5, true, new MenuAnimationListener(this, this)));
        super.b(visible);

        // After super.b, a true i() posts a DeferredRefreshTask that calls ak() later.
        if (this.i())
            getMachine().a(new DeferredRefreshTask(this, this));
    }

    @Override
    public final WidgetButton[] getGroup() {
        return parentLayer.getItems();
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
        CurrentYear.tintDimmed((WidgetButton) this);
    }

    @Override
    protected final void showPressed() {
        CurrentYear.tintWhite((WidgetButton) this);
    }

    @Override
    protected final void showSelected() {
        CurrentYear.tintAndRefresh(this);
    }

    @Override
    protected final void showDisabled() {
        CurrentYear.tintGray(this);
    }

    public final boolean isLocked() {
        return false;
    }
}
