package com.galnotia.games.library.widget;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.widget.animation.Chainable;
import com.galnotia.games.library.widget.animation.SpriteLookup;

/**
 * Bouton faisant défiler une liste d'options.
 */
public abstract class OptionButton extends ValueButton implements MultiValueSource {
    
    /**
     * Indique que le parcours des options se fait en sens inverse.
     */
    private boolean atEnd = false;

    /**
     * Valeur en attente d'affichage, null si aucune.
     */
    protected Object pendingValue;

    /**
     * Indique que la liste des options est ouverte.
     */
    private boolean open = false;
    
    /**
     * Crée un bouton optionnel
     * 
     * @param activity      Activité
     * @param config        Configuration du bouton
     */
    public OptionButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config) {
        this(activity, config, null);
    }
    
    /**
     * Crée un bouton optionnel
     * 
     * @param activity      Activité
     * @param config        Configuration du sprite
     * @param listener      Listener du bouton
     */
    public OptionButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config, final ClickListener listener)
    {
        super(activity, config, listener);
    }
    
    /**
     * Indique si la liste des options est ouverte.
     */
    public final boolean isOpen() {
        return this.open;
    }

    /**
     * Ouvre ou ferme la liste des options.
     */
    protected final void setOpen(final boolean open) {
        this.open = open;
    }

    /**
     * Obtient la source des apparences et des options du bouton.
     */
    private SpriteLookup isSelectable() {
        // The sprite source in the configuration must be a SpriteLookup, otherwise
        // ClassCastException.
        return ((SpriteLookup)this.getSpec().getSpriteSource());
    }
    
    @Override
    protected final Chainable getAppearance(final ButtonState state) {
        final SpriteLookup lookup = this.isSelectable();
        this.getSkin();
        return lookup.getSprite(state, this);
    }
    
    @Override
    public Object[] getOptions() {
        return this.isSelectable().getItems();
    }
    
    @Override
    public boolean isMultiSelect() {
        // Moves forward. If the current value is not among the options, found stays false and the
        // value wraps to the first option. There must be at least one option.
        if (!this.atEnd) {
            final Object[] options = this.getOptions();
            boolean found = false;
            for(final Object opt : options) {
                if (found) {
                    this.setValue(opt);
                    return true;
                }
                if (opt.equals(this.getValue()))
                    found = true;
            }
            // With canWrap() true by default, the direction never reverses. That only happens when
            // canWrap is overridden to false.
            if (this.canWrap()) {
                this.setValue(options[0]);
                return true;
            }
            else if (this.canToggle())
                this.atEnd = true;
        }
        else 
            return this.isReadOnly();
        return false;
    }
    
    @Override
    public boolean isReadOnly() {
        final Object[] options = this.getOptions();
        boolean found = false;
        // Moves backwards: the option just before the current value is chosen. If none, the value
        // wraps to the last one.
        for(int i = options.length - 1; i >= 0; i--) {
            if (found) {
                this.setValue(options[i]);
                return true;
            }
            if (options[i].equals(this.getValue()))
                found = true;
        }
        if (this.canWrap()) {
            this.setValue(options[options.length - 1]);
            return true;
        }
        else if (this.canToggle())
            this.atEnd = !this.atEnd;
        return false;
    }
    
    /**
     * Indique si l'option peut boucler.
     * @return True si la fonction peut boucler
     */
    public boolean canWrap() {
        return true;
    }
    
    /**
     * Indique si le sens de parcours s'inverse une fois une extrémité des options atteinte.
     * @return True si le sens de parcours peut s'inverser
     */
    public boolean canToggle() {
        return true;
    }
    
}
