package com.galnotia.games.library.widget;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.cloudsave.SettingsStore;

/**
 * Bouton portant une valeur.
 */
public abstract class ValueButton extends WidgetBase implements ValueSource {

    /**
     * Valeur du bouton
     */
    protected Object value;
    
    /**
     * Permet de signaler le changement de valeur du bouton.
     */
    private ValueListener valueListener;

    /**
     * Crée le bouton en compilant les informations nécessaires. La valeur courante est récupérée
     * depuis les paramètres enregistrés.
     *
     * @param activity Activité
     * @param config   Configuration de bouton
     * @param listener Code de rappel quand on clique sur le bouton
     */
    public ValueButton(final AbstractGalnotiaGameActivity activity, final ButtonSpec config, final ClickListener listener) {
        // Construction de la classe parente
        super(activity, config, listener);
    }

    /**
     * Indique si la valeur du bouton est enregistrée dans les paramètres
     */
    private boolean isSelectable() {
        // A button with no sound in its configuration is neither read from nor written to the
        // settings.
        return (this.getSpec().getSound() != null);
    }

    /**
     * Runs from the WidgetBase constructor, before this class's constructor body. value has no
     * initializer, so the value read here survives. Adding an initializer would overwrite it.
     */
    @Override
    protected final void register(final AbstractGalnotiaGameActivity activity)
    {
        // Si le bouton est configé pour être selectionnable
        if (this.isSelectable())
            // Récupère la valeur du bouton dans l'element persistant de l'activité
            this.value = this.getSpec().getSound().decode(((SettingsStore)activity.getAdSettings()).getValue(this.getSpec().getSound()));
        // Continue l'enregistrement du widget.
        super.register(activity);
    }

    /**
     * Défini le listener chargé de notifier de tout changement de valeur du bouton.
     * 
     * @param valueListener
     *            Listener
     */
    public final void setValueListener(final ValueListener valueListener) {
        this.valueListener = valueListener;
    }
    
    public final void setValue(final Object value) {
        // Si la valeur a été modifiée
        if (this.isValueChanged(value))
            // Applique la nouvelle valeur
            this.applyValue(value);
    }
    
    /**
     * Sets the field directly. The settings are not written back and valueListener is not
     * notified.
     */
    public final void refreshValue(final AbstractGalnotiaGameActivity activity) {
        // Reteste uniquement si le bouton peut changer de valeur
        if (this.isSelectable()) {
            // Récupère la valeur stockée et ne la définit que si elle a été modifiée.
            final Object value = this.getSpec().getSound().decode(((SettingsStore)activity.getAdSettings()).getValue(getSpec().getSound()));
            // Si la valeur a été modifiée
            if (this.isValueChanged(value)) {
                // Impose la nouvelle valeur directement au champs.
                this.value = value;
                // Actualise le visuel du widget.
                this.applyState(this.getState());
            }
        }
    }
    
    /**
     * Enregistre effectivement une nouvelle valeur pour le bouton.
     * @param value     Nouvelle valeur
     */
    protected void applyValue(final Object value) {
        // The value is saved first, then the listener receives it.
        this.value = value;
        // Si la valeur du bouton est enregistrée
        if (this.isSelectable())
            // Enregistre cette nouvelle valeur dans les paramètres
            ((SettingsStore)this.getActivity().getAdSettings()).setValue(this.getSpec().getSound(), this.getSpec().getSound().encode(value));
        // Si le bouton possède un listener
        if (this.valueListener != null)
            // Notifie du changement de valeur.
            this.valueListener.onValueChanged(this.value);
    }
    
    /**
     * Indique si une nouvelle valeur est différente de celle déjà stockée.
     * @param newValue  Nouvelle valeur testée
     * @return          True si la valeur est différente et doit donc être appliquée
     */
    private final boolean isValueChanged(final Object newValue) {
        // Null and non-null are treated as different. Two nulls are equal. Otherwise equals()
        // decides.
        return (this.value == null && newValue != null || this.value != null && !this.value.equals(newValue));
    }
    
    
    @Override
    public final Object getValue() {
        return this.value;
    }
    
}
