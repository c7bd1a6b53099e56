/*
 * Widget holding one value, optionally bound to a settings entry keyed by the spec's getSound()
 * PreferenceKey. At register, the stored entry is decoded into value before WidgetBase
 * registration runs. setValue ignores values equal to the current one. updateValue assigns the
 * value, writes its encoded form back to the SettingsStore, and notifies the listener.
 */
package com.galnotia.games.library.widget;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.cloudsave.SettingsStore;

public abstract class ValueWidget extends WidgetBase implements ValueSource {

    protected Object value;
    private ValueListener listener;

    public ValueWidget(final AbstractGalnotiaGameActivity pActivity,
            final ButtonSpec pSpec, final ClickListener pCallback) {
        super(pActivity, pSpec, pCallback);
    }

    /**
     * A non-null key means the value is persisted; otherwise it lives only in the value field.
     */
    private boolean hasBinding() {
        return getSpec().getSound() != null;
    }

    @Override
    protected final void register(final AbstractGalnotiaGameActivity pActivity) {
        // Decoding happens before super.register, so value is already set for whatever that
        // registration does.
        if (hasBinding()) {
            value = getSpec().getSound().decode(((SettingsStore)pActivity.getAdSettings())
                    .getValue(getSpec().getSound()));
        }
        super.register(pActivity);
    }

    /**
     * Check source upon update, and pass through to settings if changed.
     */
    public final void setValue(final Object pValue) {
        // Examples: value null and pValue null makes no update; value 3 and pValue 3 makes no
        // update; value 3 and pValue null runs updateValue, because equals is false.
        if (((value == null) && (pValue != null)) || (value != null && (!value.equals(pValue)))) {
            updateValue(pValue);
        }
    }

    /**
     * Has no change check of its own, so a direct call or a subclass override always assigns,
     * persists and notifies.
     */
    protected void updateValue(final Object pValue) {
        value = pValue;
        // Stores the encoded form; register decodes the same key.
        if (hasBinding()) {
            ((SettingsStore)getActivity().getAdSettings())
                    .setValue(getSpec().getSound(),
                            getSpec().getSound().encode(pValue));
        }
        // With no listener, only the field and the settings change.
        if (listener != null) {
            listener.onValueChanged(pValue);
        }
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
