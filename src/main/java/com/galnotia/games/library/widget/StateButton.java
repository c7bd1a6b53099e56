package com.galnotia.games.library.widget;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.StateSpriteProvider;

public abstract class StateButton extends WidgetBase
{
    
    /**
     * Crée un bouton à état
     * 
     * @param activity      Activité
     * @param config        Configuration du bouton
     */
    public StateButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config)
    {
        this(activity, config, null);
    }
    
    /**
     * Crée un bouton à état
     * 
     * @param activity      Activité
     * @param config        Configuration du sprite
     * @param listener      Listener du bouton
     */
    public StateButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config, final ClickListener listener)
    {
        super(activity, config, listener);
    }
    
    /**
     * Obtient la fonction donnant le sprite à appliquer au bouton.
     * @return Fournisseur des apparences par état
     */
    public StateSpriteProvider getModel() {
        // The sprite source must be a StateSpriteProvider, otherwise ClassCastException.
        return ((StateSpriteProvider)this.getSpec().getSpriteSource());
    }
    
    @Override
    protected final Chainable getAppearance(final ButtonState state) {
        final StateSpriteProvider model = this.getModel();
        this.getSkin();
        return model.getStateSprite(state);
    }
    
}
