package com.galnotia.games.library.widget;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.library.texture.TexturePackException;

public abstract class TextureButton extends org.andengine.c.f.e implements WidgetButton {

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
     */
    public TextureButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config) {
        this(activity, config, null);
    }

    /**
     * Crée le bouton en compilant les informations nécessaires.
     *
     * @param activity Activité
     * @param config   Configuration de bouton
     * @param listener Code de rappel quand on clique sur le bouton
     */
    public TextureButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config, final ClickListener listener) {
        // loadTexture may return null after logging a TexturePackException.
        super(0f, 0f, TextureButton.loadTexture(activity, config), activity.getEngine().f());
        /* Préremplie les champs essentiels */
        this.activity = activity;
        // Must be set before register(), which updates the button from its enabled state.
        this.enabled = true;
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
    private static org.andengine.opengl.c.c.b loadTexture(final GameActivityBase activity, final ButtonSpec config) {
        org.andengine.opengl.c.c.b texture = null;

        try {
            texture = activity.getScene().selectPack(config.getFont()).getTexture(config.getTextStyle());
        } catch (TexturePackException ex) {
            ExceptionLogger.logException(ex);
        }
        return texture;
    }

    @Override
    public final WidgetButton getNeighbour(final Direction direction) {
        return config.findNeighbour(getGroup(), this, direction);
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
        if (state != this.state && this.state != state) {
            this.state = state;
            applyState(this.state);
        }
    }

    @Override
    public final void setSelected(final boolean select) {
        WidgetUtils.updateSelection(this, select);
    }

    @Override
    public final boolean a(final float x, final float y) {
        if (!this.S())
            return false;
        return super.a(x, y);
    }

    @Override
    public final boolean a(final org.andengine.input.a.a_2 event, final float local_x, final float local_y) {
        return WidgetUtils.handleTouch(this, event, local_x, local_y);
    }

    /**
     * Cette fonction rafraichit l'affichage selon l'état local du bouton
     *
     * @param state Nouvel état
     */
    protected void applyState(final ButtonState state) {
        final ButtonState currentstate = this.state;

        // Tests the field, which setState() has already updated.
        if (ButtonState.NORMAL == this.state)
            this.showNormal();
        else if (ButtonState.DISABLED == this.state)
            this.showDisabled();
        else if (ButtonState.SELECTED == this.state)
            this.showSelected();
        else if (ButtonState.PRESSED == this.state)
            this.showPressed();
    }

    @Override
    public final void setVisible(final boolean value) {
        // Only a real change switches the state: NORMAL when enabled, DISABLED otherwise.
        if (enabled != value) {
            enabled = value;
            if (value)
                this.setState(ButtonState.NORMAL);
            else
                this.setState(ButtonState.DISABLED);
        }
    }

    public final void refresh() {
        WidgetUtils.pulseSelected(this);
    }

    /**
     * Accède à l'activité.
     */
    public final AbstractGalnotiaGameActivity getActivity() {
        return this.activity;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    protected abstract void showNormal();

    protected abstract void showPressed();

    protected abstract void showSelected();

    protected abstract void showDisabled();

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

    @Override
    public final ButtonState getState() {
        return this.state;
    }

    @Override
    public final ClickListener getListener() {
        return listener;
    }
}
