/*
 * Fixed set of shared pairings of a CellBarType with an int count. The constructor is private, so
 * only the static constants below can ever exist. Because equals is not overridden, two styles are
 * equal only when they are the same constant. Constants whose name has no number use count 0; the
 * numbered ones carry 1, 2 or 3.
 */
package com.galnotia.games.thenumbersmachine;

final class CellBarStyle {
    static final CellBarStyle BAR_ADD = new CellBarStyle(CellBarType.ADD_CELL_BAR, 0);
    static final CellBarStyle BAR_SUB = new CellBarStyle(CellBarType.SUB_CELL_BAR, 0);
    static final CellBarStyle BAR_MUL = new CellBarStyle(CellBarType.MUL_CELL_BAR, 0);
    static final CellBarStyle BAR_ADD_SUB = new CellBarStyle(CellBarType.ADD_SUB_CELL_BAR, 0);
    static final CellBarStyle BAR_ADD_SUB_MUL = new CellBarStyle(
            CellBarType.ADD_SUB_MUL_CELL_BAR, 0);
    static final CellBarStyle BAR_ADD_1 = new CellBarStyle(CellBarType.ADD_CELL_BAR, 1);
    static final CellBarStyle BAR_ADD_2 = new CellBarStyle(CellBarType.ADD_CELL_BAR, 2);
    static final CellBarStyle BAR_SUB_1 = new CellBarStyle(CellBarType.SUB_CELL_BAR, 1);
    static final CellBarStyle BAR_SUB_2 = new CellBarStyle(CellBarType.SUB_CELL_BAR, 2);
    static final CellBarStyle BAR_MUL_2 = new CellBarStyle(CellBarType.MUL_CELL_BAR, 2);
    static final CellBarStyle BAR_MUL_3 = new CellBarStyle(CellBarType.MUL_CELL_BAR, 3);
    static final CellBarStyle BAR_ADD_SUB_2 = new CellBarStyle(CellBarType.ADD_SUB_CELL_BAR, 2);
    static final CellBarStyle BAR_ADD_SUB_MUL_2 = new CellBarStyle(
            CellBarType.ADD_SUB_MUL_CELL_BAR, 2);

    private final CellBarType type;
    /**
     * Count paired with the type; the constants shown use only 0, 1, 2 or 3.
     */
    private final int count;

    /**
     * @param type  The {@link CellBarType}.
     * @param count The count.
     */
    private CellBarStyle(CellBarType type, int count) {
        this.type = type;
        this.count = count;
    }

    /**
     * Retrieves the cell bar type.
     *
     * @return The cell bar type.
     */
    public final CellBarType getType() {
        return type;
    }

    /**
     * Retrieves the count.
     *
     * @return The count.
     */
    public final int getValue() {
        // Exposes the count field under the name getValue; no separate value is stored.
        return count;
    }
}
