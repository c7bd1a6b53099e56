/*
 * TrackedItem that is always enabled, is labelled by LayerType.MAIN_LAYER for the held activity,
 * and has an empty value and a fixed duration of 1.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.social.action.TrackedItem;

final class ReviewMenuItem implements TrackedItem {
    private final TheNumbersMachine activity;
    public ReviewMenuItem(final TheNumbersMachine activity) { this.activity = activity; }
    @Override
    public final boolean isEnabled() {
        return true;
    }
    @Override
    public final String getLabel() {
        return LayerType.MAIN_LAYER.getLabel(activity);
    }
    @Override
    public final String getSummary() {
        // Prefixes the resource text, so a resource reading review gives go_to_review.
        return "go_to_" + activity.getString(R.string.variable_name_write_a_review);
    }
    @Override
    public final String getValue() {
        return "";
    }
    @Override
    public final long getDuration() {
        return 1L;
    }
}
