package com.galnotia.games.library.widget;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.animation.AnimationRunner;
import com.galnotia.games.library.widget.animation.Chainable;

public abstract class WidgetBase extends org.andengine.c.f.a_2 implements WidgetButton {

    /**
     * Activité en lancée
     */
    private final AbstractGalnotiaGameActivity activity;

    /**
     * Etat actuel du bouton.
     */
    private ButtonState state;

    /**
     * Indique si le bouton est activé
     */
    private boolean enabled;
    
    /**
     * Carcasse du bouton
     */
    private final AnimationRunner skin;
    
    /**
     * Configuration du bouton
     */
    private final ButtonSpec config;

    /**
     * Fonction de rappel pour les clics simples sur le bouton.
     */
    private ClickListener listener;

    /**
     * Crée le bouton en compilant les informations nécessaires.
     *
     * @param activity Activité
     * @param config   Configuration de bouton
     * @param listener Code de rappel quand on clique sur le bouton
     */
    public WidgetBase(final AbstractGalnotiaGameActivity activity, final ButtonSpec config, final ClickListener listener) {
        // loadTexture returns null if a TexturePackException occurred, after logging it. The
        // parent class then receives null.
        super(loadTexture(activity, config), activity.getEngine().f());
        /* Prérempli les champs essentiels */
        this.activity = activity;
        // Must be set before register(), which updates the button from its enabled state.
        this.enabled = true;
        // The skin must exist before register(): subclasses may override it and cause a state to
        // be applied.
        this.skin = new AnimationRunner(this);
        this.config = config;
        this.listener = listener;
        /* Enregistre le bouton sur la scène et l'active */
        this.register(activity);
    }
    
    /**
     * Puise la texture du bouton dans les textures chargées.
     *
     * @param activity Activité
     * @param config   Configuration du bouton
     * @return Texture, null en cas d'erreur
     */
    private static org.andengine.opengl.c.c.c loadTexture(final GameActivityBase activity, final ButtonSpec config) {
    	org.andengine.opengl.c.c.c adress=null;
		try {
			adress = ((org.andengine.opengl.c.c.c)activity.getScene().selectPack(config.getFont()).getTexture(config.getTextStyle()));
			
		} catch (TexturePackException e) {
			ExceptionLogger.logException(e);
		}
		return adress;
	}

	@Override
    public final WidgetButton getNeighbour(final Direction direction) {
        return this.config.findNeighbour(this.getGroup(), this, direction);
    }

    protected void register(final AbstractGalnotiaGameActivity activity) {
        // Actualise l'état du bouton
        WidgetUtils.updateEnabled(this);
    }
    
    public final void setListener(final ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rafraichissement de l'état du bouton
     * redémarre une nouvelle animation que si elle est différente
     */
    @Override
    public final synchronized void setState(final ButtonState state) {
    	// traite si le nouvel état est différent de l'ancien
        if (state!=this.state) {
        	// The same state is ignored, so its animation is not restarted.
        	applyState(state);
        }
    }

    @Override
    public void setSelected(final boolean select) {
        WidgetUtils.updateSelection(this, select);
    }
    
    @Override
    public final boolean a(final float x, final float y) {
        // When S() is false the touch area never responds, whatever the geometry.
        if (!this.S()) {
            return false;
          }
        return super.a(x, y);
    }

    @Override
    public final boolean a(final org.andengine.input.a.a_2 event, final float local_x, final float local_y) {
        return WidgetUtils.handleTouch(this, event, local_x, local_y);
    }

    /**
     * Obtient l'apparence associée à un état
     * @param state Etat du bouton
     * @return Apparence, null si aucune
     */
    protected abstract Chainable getAppearance(final ButtonState state);
    
    @Override
    public void setVisible(final boolean value) {
        // Only a real change switches the state: NORMAL when enabled, DISABLED otherwise.
        if (this.enabled != value) {
            this.enabled = value;
            if (value) {
                this.setState(ButtonState.NORMAL);
            } else {
                this.setState(ButtonState.DISABLED);
            }
          }
    }

    /**
     * Cette fonction rafraichi l'état local du bouton utilisé par le système
     * puis lance l'apparence associée à cet état
     * et appelle l'affichage correspondant.
     * 
     * @param state Nouvel état
     */
    protected void applyState(final ButtonState state) {
    	// Assigned first, because isStateAllowed() reads the field rather than the parameter.
    	this.state = state;
    	Chainable appearance = getAppearance(state);
        // With no appearance for this state, the current animation keeps running.
        if (appearance != null) {
			skin.start(appearance);
		}
		
        ButtonState currentstate = this.state;
     // seulement si l'état est autorisé pour le sprite
        if (isStateAllowed()) {
            if (ButtonState.NORMAL == state) {
                this.showNormal();
            }
            else if (ButtonState.DISABLED == state) {
                this.showDisabled();
            }
            else if (ButtonState.SELECTED == state) {
                this.showSelected();
            }
            else if (ButtonState.PRESSED == state) {
                this.showPressed();
            }
        }
    }
  
    public final void refresh() {
        WidgetUtils.pulseSelected(this);
    }

    /**
     * Accède au système de modèles du bouton.
     * @return Carcasse du bouton
     */
    protected final AnimationRunner getSkin() {
    	return this.skin;
    }

    @Override
    public final boolean isEnabled() {
    	return this.enabled;
    }

    /**
     * Accède à l'activité maître.
     */
    public final AbstractGalnotiaGameActivity getActivity() {
    	return this.activity;
    }

    @Override
    public final void select() {
        WidgetUtils.selectOnly(this);
    }

    @Override
    public final void refreshDisabled() {
        WidgetUtils.refreshDisabled(this);
    }

    @Override
    public final boolean isSelected() {
        return this.state == ButtonState.SELECTED;
    }

    @Override
    public final boolean isDefault() {
    	return this.config.isToggleable();
    }

    @Override
    public final ButtonSpec getSpec() {
    	return this.config;
    }
    
    protected abstract void showNormal();

    protected abstract void showSelected();

    protected abstract void showDisabled();
    
    protected abstract void showPressed();

    /**
     * Indique si un état peut s'afficher sur le bouton.
     *
     * @return True si l'état est autorisé sur cet objet.
     */
    protected boolean isStateAllowed() {
        // The decision depends on the current state, which is checked through the sprite source in
        // the configuration.
        return this.config.getSpriteSource().matches(this.state);
    }

    @Override
    public final ButtonState getState() {
    	return this.state;
    }

    @Override
    public ClickListener getListener() {
        return listener;
    }
}
