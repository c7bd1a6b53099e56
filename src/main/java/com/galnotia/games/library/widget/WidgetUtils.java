/*
 * Static helpers for widget buttons. They measure the longest label text, pick a neighbouring
 * button for a direction, move buttons between ButtonState values on touch, selection and enable
 * changes, and build filled long arrays. Neighbour lookup compares button centres after
 * computeAbsolutePosition adds offsets collected along the U() chain. handleTouch turns a PRESSED
 * state followed by a qualifying touch event into a ClickListener call.
 */
package com.galnotia.games.library.widget;

import android.app.Activity;

import org.andengine.c.c_2;

public final class WidgetUtils {

    /**
     * Returns the character count of the longest string among the spec's text ids, read from last
     * to first, or 0 when getTextIds is null or empty. Example: "Play" and "Options" give 7.
     */
    public static int measureLongestText(final Activity pActivity,
            final ButtonSpec pSpec) {
        int maxLength = 0;
        if (pSpec.getTextIds() != null) {
            for (int id = pSpec.getTextIds().length; --id >= 0;) {
                final int length = pActivity.getString(pSpec.getTextIds()[id])
                        .length();
                if (length > maxLength) {
                    maxLength = length;
                }
            }
        }
        return maxLength;
    }

    /**
     * For DEFAULT and SELECTED, returns the first button in pValues whose flag is set, or null,
     * and ignores pButton. Other directions score each candidate and return the lowest score, or
     * null if no candidate qualifies.
     */
    public static WidgetButton findNearestNeighbour(final Direction pDirection,
            final WidgetButton[] pValues, final WidgetButton pButton) {
        switch (pDirection) {
        case DEFAULT:
            // Every entry must be non-null, because isDefault is called on each one.
            for (int i = 0; i < pValues.length; i++) {
                if (pValues[i].isDefault()) {
                    return pValues[i];
                }
            }
            return null;
        case SELECTED:
            for (int i = 0; i < pValues.length; i++) {
                if (pValues[i].isSelected()) {
                    return pValues[i];
                }
            }
            return null;
        default: {
            // The reference point is A() plus half of m_() and B() plus half of n_(), then
            // adjusted by computeAbsolutePosition. Candidates get the same treatment.
            final float[] v1 = computeAbsolutePosition(pButton, pButton.A()
                    + pButton.m_() / 2, pButton.B()
                    + pButton.n_() / 2);
            int closestIndex = -1;
            int[] distances = new int[pValues.length];
            int i = 0;
            for (WidgetButton button : pValues) {
                final float[] v2 = computeAbsolutePosition(button,
                        button.A() + button.m_() / 2, button.B()
                                + button.n_() / 2);
                // distance along the direction counts twice the offset across it
                if (button != null && button.isEnabled()
                        && !pButton.equals(button)) {
                    // Only candidates on the requested side qualify, and equal coordinates count
                    // as that side. TOP example: v1 (100, 200) and v2 (130, 150) give 30 + 50 * 2
                    // = 130.
                    if (Direction.TOP.equals(pDirection) && v1[1] >= v2[1]) {
                        distances[i] = Math.round(Math.abs(v1[0] - v2[0])
                                + (v1[1] - v2[1]) * 2);
                    } else if (Direction.BOTTOM.equals(pDirection)
                            && v1[1] <= v2[1]) {
                        distances[i] = Math.round(Math.abs(v1[0] - v2[0])
                                + (v2[1] - v1[1]) * 2);
                    } else if (Direction.LEFT.equals(pDirection)
                            && v1[0] >= v2[0]) {
                        distances[i] = Math.round(Math.abs(v1[1] - v2[1])
                                + (v1[0] - v2[0]) * 2);
                    } else if (Direction.RIGHT.equals(pDirection)
                            && v1[0] <= v2[0]) {
                        distances[i] = Math.round(Math.abs(v1[1] - v2[1])
                                + (v2[0] - v1[0]) * 2);
                    } else {
                        // FIRST, LAST, NEXT and PREVIOUS never match a branch, so every candidate
                        // for them gets -1 and the result is null.
                        distances[i] = -1;
                    }
                } else {
                    // Disabled buttons and pButton itself get -1 and are never chosen.
                    distances[i] = -1;
                }
                i++;
            }
            i = 0;
            // A strict less-than keeps the earliest index on ties. -1 can serve as the sentinel
            // because a qualifying score is never below 0.
            for (int distance : distances) {
                if (distance != -1) {
                    if (closestIndex == -1) {
                        closestIndex = i;
                    } else {
                        if (distance < distances[closestIndex]) {
                            closestIndex = i;
                        }
                    }
                }
                i++;
            }
            return closestIndex != -1 ? pValues[closestIndex] : null;
        }
        }
    }

    /**
     * Ends in SELECTED after passing through PRESSED, so whatever setState does for PRESSED runs
     * once.
     */
    public static void pulseSelected(final WidgetButton pButton) {
        pButton.setState(ButtonState.SELECTED);
        pButton.setState(ButtonState.PRESSED);
        pButton.setState(ButtonState.SELECTED);
    }

    /**
     * Sets SELECTED only for an enabled button when pSelected is true. In every other case m() is
     * called instead.
     */
    static void updateSelection(final WidgetButton pButton,
            final boolean pSelected) {
        if (pSelected && pButton.isEnabled()) {
            pButton.setState(ButtonState.SELECTED);
        } else {
            pButton.m();
        }
    }

    /**
     * Disabled buttons are forced to DISABLED. On an enabled button, f() sets PRESSED. A later
     * event that passes the i() and a() checks and has g() set calls l() and the listener, but
     * only if the state is still PRESSED. An event failing those checks resets to NORMAL and
     * cancels the click.
     */
    static boolean handleTouch(final WidgetButton pButton,
            final org.andengine.input.a.a_2 pTouch, final float localX,
            final float localY) {
        if (pButton.isEnabled()) {
            if (pTouch.f()) {
                pButton.setState(ButtonState.PRESSED);
            } else {
                if (pTouch.i()
                        || !pButton.a(pTouch.b(),
                                pTouch.c())) {
                    pButton.setState(ButtonState.NORMAL);
                } else if (pTouch.g()) {
                    if (pButton.getState() == ButtonState.PRESSED) {
                        pButton.l();
                        if (pButton.getListener() != null) {
                            // True only when both local coordinates are exactly 0. Example: (0, 0)
                            // gives true; (0, 5) gives false.
                            final boolean real = localX == 0 && localY == 0;
                            pButton.getListener().onClick(pButton, localX, localY,
                                    real);
                        }
                    }
                }
            }
        } else {
            pButton.setState(ButtonState.DISABLED);
        }
        // Returns true for every touch, whether the button is enabled or not.
        return true;
    }

    /**
     * Starts from (pX, pY) and adds A() and B() of each object reached through U(). It stops at
     * null or before an org.andengine.c.d.f instance, whose values are not added.
     */
    private static float[] computeAbsolutePosition(final WidgetButton pButton,
            final float pX,
            final float pY) {
        float[] xy = new float[] { pX, pY };
        c_2 p = pButton;
        while (p.U() != null
                && !(p.U() instanceof org.andengine.c.d.f)) {
            p = p.U();
            xy[0] += p.A();
            xy[1] += p.B();
        }
        return xy;
    }

    /**
     * Returns a new array of pSize copies of pValue. A pSize of 0 gives an empty array; a negative
     * pSize throws NegativeArraySizeException.
     */
    public static long[] createLongArray(final int pSize, final long pValue) {
        long[] a = new long[pSize];
        for (int i = 0; i < a.length; i++) {
            a[i] = pValue;
        }
        return a;
    }

    /**
     * An interactive toggleable button becomes selected, another interactive button goes to
     * NORMAL, and a non-interactive button is hidden. isEnabled is not consulted.
     */
    static void updateEnabled(final WidgetButton pButton) {
        if (pButton.getSpec().isInteractive()) {
            if (pButton.getSpec().isToggleable()) {
                pButton.setSelected(true);
            } else {
                pButton.setState(ButtonState.NORMAL);
            }
        } else {
            pButton.setVisible(false);
        }
    }

    /**
     * Selects pButton and deselects every other member of its group, comparing with equals. Does
     * nothing when getGroup is null. pButton ends up selected only if it is in its own group.
     */
    static void selectOnly(final WidgetButton pButton) {
        WidgetButton[] buttons = pButton.getGroup();
        if (buttons != null) {
            for (WidgetButton button : buttons) {
                button.setSelected(button.equals(pButton));
            }
        }
    }

    /**
     * Sets NORMAL or DISABLED from isEnabled, replacing any PRESSED or SELECTED state.
     */
    static void refreshDisabled(WidgetButton pButton) {
        if (pButton.isEnabled()) {
            pButton.setState(ButtonState.NORMAL);
        } else {
            pButton.setState(ButtonState.DISABLED);
        }
    }

}
