/*
 * Checks that a PreferenceStore subclass over two keys returns a key's default before any set, and
 * that a saved value and the instance id survive into a new store on the same activity.
 */
package com.galnotia.prefs.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    enum Key implements PreferenceKey {
        LEVEL(ValueType.INT, 1), NAME(ValueType.STRING, null);

        final ValueType type;
        final Object defaultValue;

        Key(ValueType type, Object defaultValue) {
            this.type = type;
            this.defaultValue = defaultValue;
        }

        /**
         * Encoding and decoding are identity, so the stored value is compared with 7 without any
         * conversion.
         */
        public Object encode(Object object) { return object; }
        public Object decode(Object object) { return object; }
        public String getName() { return name(); }
        public ValueType getType() { return type; }
        public Object getDefaultValue() { return defaultValue; }
        public String toDisplayString(Object object) { return String.valueOf(object); }
    }

    static final class Store extends PreferenceStore {
        Store(Activity activity) { super(activity); }
        @Override protected PreferenceKey[] getKeys() { return Key.values(); }
    }

    @Test
    public void keepsAValueAndTheInstanceIdAcrossANewInstance() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Store store = new Store(activity);
        assertEquals(1, store.getValue(Key.LEVEL));
        store.setValue(Key.LEVEL, 7);
        store.saveIfDirty(false);

        // A second store on the same activity must read what saveIfDirty wrote; equal instance ids
        // show that the id was loaded, not made anew.
        Store reread = new Store(activity);
        assertEquals(7, reread.getValue(Key.LEVEL));
        assertEquals(store.getInstanceId(), reread.getInstanceId());
    }
}
