package com.galnotia.games.library.widget;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;

public abstract class CycleButton extends ValueWidget implements MultiValueSource {
    
    /**
     * Indique que le parcours des options se fait en sens inverse.
     */
    private boolean cycled = false;
    
    /**
     * Crée un bouton faisant boucler ses options
     * 
     * @param activity      Activité
     * @param config        Configuration du sprite
     * @param listener      Listener du bouton
     */
    public CycleButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config, final ClickListener listener) {
        super(activity, config, listener);
    }
    
    @Override
    protected final void applyState(final ButtonState state) {
        // Pressing advances the value before the parent class draws the PRESSED state.
        if (ButtonState.PRESSED.equals(state))
            this.isMultiSelect();
        super.applyState(state);
    }
    
    @Override
    public final boolean isMultiSelect() {
        // cycled is never set to true in this class, so the options are always walked forward.
        if (!this.cycled) {
            final Object[] options = this.getOptions();
            boolean found = false;
            // Si le curseur trouve une nouvelle valeur
            for(final Object opt : options)
                if (found) {
                    // Définit la valeur
                    this.setValue(opt);
                    return true;
                } else if (opt.equals(this.getValue())) {
                    // Indique qu'on a trouvé la valeur
                    found = true;
                }
            // Le curseur n'a pas trouvé de suivi, c'est qu'il est arrivé à la fin du tableau
            // On reset sur la première entry.
            this.setValue(options[0]);
            // Indique que le test a trouvé une valeur possible.
            return true;
        } else 
            // Parcourt les options en sens inverse
            return this.isReadOnly();
    }
    
    @Override
    public final boolean isReadOnly() {
        // Walks backwards and wraps to the last option. This always returns true.
        final Object[] options = this.getOptions();
        boolean found = false;
        // Si le curseur trouve une nouvelle valeur
        for(int i = options.length - 1; i >= 0; i--)
            // Une fois la valeur trouvée, sélectionne la prochaine
            if (found) {
                // Impose la nouvelle valeur
                this.setValue(options[i]);
                return true;
            } else if (options[i].equals(this.getValue())) {
                // Indique qu'on a trouvé la valeur
                found = true;
            }
        // Reprend sur la dernière option.
        this.setValue(options[options.length - 1]);
        // Indique que l'action s'est correctement exécutée
        return true;
    }
    
}
