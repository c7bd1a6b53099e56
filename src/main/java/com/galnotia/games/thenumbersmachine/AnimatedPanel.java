/*
 * Menu panel base whose selection group is the menu scene's item array, whose colour and alpha
 * follow the button state in shades of green, and whose show, hide and tween animations are
 * modifiers built by ChampionPhotoScene. Subclasses supply the start and end values passed to
 * those builders.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.LabeledWidget;
import com.galnotia.games.library.widget.WidgetButton;
import org.andengine.opengl.a.a_2;

abstract class AnimatedPanel extends LabeledWidget
{
    private final MainMenuScene m_menuScene;

    public AnimatedPanel(MainMenuScene menuScene, a_2 owner, ButtonSpec spec)
    {
        super(menuScene.getMachine(), owner, spec, menuScene);
        m_menuScene = menuScene;
    }
    @Override
    public final WidgetButton[] getGroup()
    {
        return m_menuScene.getItems();
    }
    /**
     * Acts only on a change: hiding a visible panel registers a pulse modifier, and showing a
     * hidden one registers the lose sequence. A call that matches the current visibility does
     * nothing.
     */
    public final void setShown(boolean newState)
    {
        if(this.isVisible() && !newState)
        {
            this.al();
            this.registerEntityModifier(ChampionPhotoScene.buildPulseModifier(this, Theme.DARK_GREEN,Theme.DEEP_GREEN, this.getStartValue()));
        }
        else if(!this.isVisible() && newState)
        {
            al();
            registerEntityModifier(ChampionPhotoScene.buildLoseSequence(this, this.getEndValue(), Theme.DARK_GREEN, this.getStartValue(), Theme.DEEP_GREEN));
        }
    }
    protected abstract float getStartValue();
    protected abstract float getEndValue();
    @Override
    protected final void showNormal()
    {
        setColor(Theme.DARK_GREEN);
        setAlpha(0.85f);
    }
    @Override
    protected final void showPressed()
    {
        setColor(Theme.MEDIUM_GREEN);
        setAlpha(0.85f);
    }
    @Override
    protected final void showSelected()
    {
        setColor(Theme.LIGHT_GREEN);
        setAlpha(0.85f);
    }
    /**
     * Disabled is drawn at 0.15 alpha against 0.85 for every other state, so it reads as faded.
     */
    @Override
    protected final void showDisabled()
    {
        setColor(Theme.DEEP_GREEN);
        setAlpha(0.15f);
    }
    protected final org.andengine.c.a.i createTween()
    {
        return ChampionPhotoScene.buildWinSequence(this, getEndValue(), Theme.DARK_GREEN, getStartValue(), Theme.LIGHT_GREEN);
    }
    final TheNumbersMachine getGame()
    {
        return m_menuScene.getMachine();
    }
}
