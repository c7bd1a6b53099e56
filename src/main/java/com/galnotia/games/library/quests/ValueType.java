/*
 * Converts the four supported kinds between text and objects for KeyedRecord: parse reads text,
 * format writes it, and coerce checks an object's type. For missing values, format and parse
 * aren't exact inverses.
 */
package com.galnotia.games.library.quests;

/**
 * Enumération différentiant les types de données supportées.
 */
public enum ValueType {
    /** Données entières */
    INTEGER,
    /** Donnée longues. */
    LONG,
    /** Caractères uniques */
    CHAR,
    /** Chaîne de caractères */
    STRING;

    /**
     * Analyser sintaxiquement le paramètre.
     */
    public final Object parse(String value) {
        // INTEGER gives "12" as 12 and "x" as null; STRING returns the text unchanged, even null.
        Object out = null;

        if (this.equals(ValueType.STRING)) {
            out = value;
        }
        else if (this.equals(ValueType.CHAR)) {
            // Only the first character is kept, so "xy" gives 'x'.
            if ((value == null) || (value.length() == 0)) {
                out = null;
            }
            else {
                out = value.charAt(0);
            }
        }
        else if (this.equals(ValueType.INTEGER)) {
            out = null;

            try {
                // Null input also throws NumberFormatException here, so it yields null.
                out = Integer.parseInt(value);
            }
            catch (NumberFormatException exc) {
                out = null;
            }
        }
        else if (this.equals(ValueType.LONG)) {
            out = null;

            try {
                out = Long.parseLong(value);
            }
            catch (NumberFormatException exc) {
                out = null;
            }
        }
        else {
            // Should NEVER happen!!!
            out = null;
        }

        return out;
    }

    /**
     * Enregistrer dans une chaîne de caractères lisible le résultat.
     * @param value Valeur à stocker.
     */
    public final String format(Object value) {
        // Null becomes "" for STRING and CHAR and "0" for numbers, so a null LONG reads back as 0L
        // and a null STRING reads back as "".
        String out = null;

        if (this.equals(ValueType.STRING)) {
            out = (value == null) ? "" : (String)value;
        }
        else if (this.equals(ValueType.CHAR)) {
            out = (value == null) ? "" : ((Character)value).toString();
        }
        else if (this.equals(ValueType.INTEGER)) {
            out = (value == null) ? "0" : ((Integer)value).toString();
        }
        else if (this.equals(ValueType.LONG)) {
            out = (value == null) ? "0" : ((Long)value).toString();
        }
        else {
            // Should NEVER happen!!!
            out = null;
        }

        return out;
    }

    /**
     * Convertir un objet en valeur correcte.
     */
    public final Object coerce(Object value) {
        // Casts without converting, so a Long passed to INTEGER throws a ClassCastException; null
        // always passes through.
        Object out = null;

        if (value == null) {
            out = null;
        }
        else if (this.equals(ValueType.STRING)) {
            out = (String)value;
        }
        else if (this.equals(ValueType.CHAR)) {
            out = (Character)value;
        }
        else if (this.equals(ValueType.INTEGER)) {
            out = (Integer)value;
        }
        else if (this.equals(ValueType.LONG)) {
            out = (Long)value;
        }
        else {
            // Should NEVER happen!!!
            out = null;
        }

        return out;
    }
}
