/*
 * Shows the online-battle panel: a title naming the current difficulty's formula, up to four
 * buttons stacked down its centre, and a quest banner. The title comes from the
 * OnlineBattleService singleton, and onStop reloads that service's custom formulas from game data
 * before refreshing the title. The set…Button methods and setBanner fill the shared five-slot
 * buttons array. onStart then shows the banner and registers every filled slot with the scene
 * through scene.a. setActive hides them all and, only when active is true, passes them to scene.b.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.WidgetButton;

import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

final class BattlePanel extends ResourceSprite implements GameLifecycle {
    static final org.andengine.e.d.a PANEL_COLOR = new org.andengine
            .e.d.a(0.4627451f, 0.4392157f, 0.16078432f);
    private final b_2 titleText;
    private final GameResources scene;
    /**
     * Slots 0 to 3 hold the top, middle, lower and bottom buttons, and slot 4 holds the banner;
     * empty slots stay null and every loop skips them.
     */
    private final WidgetButton[] buttons = new WidgetButton[5];

    BattlePanel(GameResources scene) throws MissingElementException {
        super(0.0f, 0.0f, scene, SpriteAsset.BATTLE_PANEL);
        final float h = DataPack.DATA01.h();
        this.scene = scene;
        titleText = new b_2(0.0f, 18.0f * h, this.scene.formulaView,
                "", 12, scene.getEngineOptions());
        titleText.a(Constants.LABEL_FONT);
        titleText.a_(0.87f);
        updateTitle();
        b(titleText);
    }

    /**
     * Takes the label for the difficulty stored in game data and recentres the title: with a panel
     * m_() of 300 and a title m_() of 120, x becomes 150 - 60 = 90.
     */
    private void updateTitle() {
        titleText.a(OnlineBattleService.getInstance()
                .getLabel(scene.getMachine().getGameData().getDifficulty()));
        titleText.d(m_() / 2 - titleText.m_() / 2);
    }

    @Override
    public final void onStart() {
        // Runs onStop first, so custom formulas are reloaded and the title matches them before the
        // panel shows.
        onStop();
        if (getBanner() != null) {
            getBanner().setShown(true);
            getBanner().requestQuests(MissionType.QUICK_BATTLE_OF_THE_WEEK,
                    false);
        }
        // Lays out slot 3 again at its fixed row. setBottomButton must have been called earlier,
        // because a null slot makes button.c throw NullPointerException.
        setBottomButton((OptionalPremiumButton) buttons[3]);
        for (final WidgetButton button : buttons) {
            if (button != null) {
                button.setVisible(true);
                scene.a((org.andengine.c.d.d) button);
            }
        }
        // Back in its place, which setActive moved it off, then shown only after the buttons are
        // registered with the scene.
        d(scene.getMachine().getDisplayHelper().centerX(this));
        d(true);
    }

    final void setBanner(final QuestBanner banner) {
        buttons[4] = banner;
    }
    
    final void setTopButton(final OptionalPremiumButton button) {
        // Rows sit at fixed heights scaled by DATA01.h(): 53.722, 97.557, 143.093 and 196.695 from
        // top to bottom. Only the top button also gets k(0.67f).
        button.c(m_() / 2 - button.m_() / 2, 53.722f * DataPack.DATA01.h());
        button.k(0.67f);
        b((c_2) button);
        buttons[0] = button;
    }
    
    final void setMiddleButton(final OptionalPremiumButton button) {
        button.c(m_() / 2 - button.m_() / 2, 97.557f * DataPack.DATA01.h());
        b((c_2) button);
        buttons[1] = button;
    }
    
    final void setLowerButton(final OptionalPremiumButton button) {
        button.c(m_() / 2 - button.m_() / 2, 143.093f * DataPack.DATA01.h());
        b((c_2) button);
        buttons[2] = button;
    }
    
    final void setBottomButton(final OptionalPremiumButton button) {
        button.c(m_() / 2 - button.m_() / 2, 196.695f * DataPack.DATA01.h());
        b((c_2) button);
        buttons[3] = button;
    }

    @Override
    public final void setActive(final boolean active) {
        d(false); // caché brutalement
        d(-m_());
        if (getBanner() != null) {
            getBanner().setShown(false);
        }
        for (final WidgetButton button : buttons) {
            if (button != null) {
                button.setVisible(false);
                // Buttons are always hidden here, but they are passed to scene.b only when active
                // is true.
                if (active) {
                    scene.b((org.andengine.c.d.d) button);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        OnlineBattleService.getInstance().loadCustomFormulas(scene.getMachine());
        updateTitle();
    }
    
    /**
     * Returns null until setBanner has been called; the cast relies on slot 4 being written only
     * by setBanner.
     */
    final QuestBanner getBanner() {
        return (QuestBanner) buttons[4];
    }
}
