/*
 * Keeps typed values in key order plus a timestamp, encoded as a "~"-separated string whose first
 * field is a prefix that the subclass derives from the timestamp. parse reads the string back and
 * accepts it only if that prefix still matches the timestamp.
 */
package com.galnotia.games.library.quests;

/**
 * Données chronologiques et clef
 */
public abstract class KeyedRecord {

    /**
     * Key order fixes both the index into values and the field order in the encoded text.
     */
    private final ValueKey[] keys;

    private final Object[] values;

    private String keyPrefix;

    private long timestamp;

    /**
     * There must be at least as many values as keys; extra values are ignored, and a value of the
     * wrong type fails with a ClassCastException in coerce.
     */
    private void storeValues(Object... values) {
        int i = 0;
        ValueKey[] allKeys = this.keys;
        for(ValueKey key : allKeys) {
            ValueType type = key.getValueType();
            Object value = type.coerce(values[i]);
            this.values[i] = value;
            i++;
        }
    }

    private Object findValue(ValueKey valueKey) {
        int i = 0;
        ValueKey[] allKeys = this.keys;
        for(ValueKey foundKey : allKeys) {
            if(foundKey.equals(valueKey)) {
                return this.values[i];
            }

            i++;
        }

        return null;
    }

    public KeyedRecord(ValueKey[] keys) {
        this(keys, null, null);
    }

    public abstract String encodeTimestamp(long timestamp);

    /**
     * encodeTimestamp is called here, during construction, before a subclass's own field
     * initialisers have run.
     */
    public KeyedRecord(ValueKey[] keys, Long time, Object... values) {
        this.keys = keys;
        this.values = new Object[this.keys.length];

        if (values != null) {
            this.storeValues(values);
        }

        if (time != null) {
            this.keyPrefix = encodeTimestamp(time);
            this.timestamp = time;
        }
        else {
            this.timestamp = 0;
        }
    }

    /**
     * With keys INTEGER then STRING, "AB~7~x" gives prefix "AB", 7 and "x", and the result is true
     * only if encodeTimestamp(timestamp) also gives "AB". The timestamp is always stored. A
     * missing field clears everything and returns false, while an unparsable number just becomes
     * null.
     */
    public final boolean parse(long timestamp, String data) {
        try {
            // [0] est le préfixe calculé depuis le timestamp, le reste contient les valeurs.
            String[] split = data.split("~");
            this.keyPrefix = split[0];
            int i = 0;
            ValueKey[] allKeys = this.keys;
            for(ValueKey key : allKeys) {
                ValueType type = key.getValueType();
                String part = split[i + 1];
                Object temp = type.parse(part);
                this.values[i] = temp;

                i++;
            }
        }
        catch (Exception err) {
            this.keyPrefix = null;

            for (int i = 0; i < this.keys.length; i++) {
                this.values[i] = null;
            }
        }

        this.timestamp = timestamp;
        if(this.keyPrefix != null) {
            String test = this.encodeTimestamp(timestamp);
            return this.keyPrefix.equals(test);
        }
        else {
            return false;
        }
    }

    /**
     * Null numbers are written as "0" and read back as 0; a string holding "~" would shift the
     * later fields on parse.
     */
    public final String encode() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.keyPrefix);
        int i = 0;

        Object[] allValues = this.values;
        for(Object value : allValues) {
            sb.append("~");
            String text = this.keys[i].getValueType().format(value);
            sb.append(text);
            i++;
        }

        return sb.toString();
    }

    /**
     * Lire une information de type chaîne de caractères.
     * @param key Clef de l'information.
     * @return Valeur associée à la clef.  Si elle n'est pas trouvée, on renvoie une chaîne vide.
     */
    public final String getString(ValueKey key) {
        Object foundValue = findValue(key);

        if(foundValue == null) {
            return "";
        }

        return (String)foundValue;
    }

    public final int getInt(ValueKey key) {
        Object foundValue = findValue(key);

        if(foundValue == null) {
            return 0;
        }

        return ((Integer)foundValue);
    }

    public final long getLong(ValueKey key) {
        Object foundValue = findValue(key);

        if(foundValue == null) {
            return (long)0;
        }

        return (Long)foundValue;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

}
