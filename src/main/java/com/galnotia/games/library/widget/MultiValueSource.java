/*
 * A value source that also exposes its options and its read-only and multi-select flags.
 */
package com.galnotia.games.library.widget;

public interface MultiValueSource extends ValueSource {

    Object[] getOptions();

    boolean isReadOnly();

    boolean isMultiSelect();

}
