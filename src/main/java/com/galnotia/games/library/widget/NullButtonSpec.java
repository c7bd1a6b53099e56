/*
 * Singleton ButtonSpec with no text ids, font, style or preference key, and with toggling and
 * interaction both off. Its sprite source is the EmptyStateSprites singleton. Neighbour lookup
 * delegates to WidgetUtils.findNearestNeighbour, which takes the direction as its first argument.
 */
package com.galnotia.games.library.widget;

import com.galnotia.prefs.store.PreferenceKey;
import com.galnotia.games.library.widget.animation.EmptyStateSprites;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;

public final class NullButtonSpec implements ButtonSpec {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final NullButtonSpec INSTANCE = new NullButtonSpec();

    private NullButtonSpec() {
        // no-op
    }

    public static final NullButtonSpec getInstance() {
        return INSTANCE;
    }

    @Override
    public final int[] getTextIds() {
        // Returns null, not an empty array. WidgetUtils.measureLongestText treats null as length
        // 0, but LabeledWidget indexes the array directly.
        return null;
    }

    @Override
    public final PackSpec getFont() {
        return null;
    }

    @Override
    public final StateMatcher getSpriteSource() {
        return EmptyStateSprites.getInstance();
    }

    @Override
    public final PackLayer getTextStyle() {
        return null;
    }

    @Override
    public final WidgetButton findNeighbour(final WidgetButton[] pValues,
            final WidgetButton pButton, final Direction pDirection) {
        return WidgetUtils.findNearestNeighbour(pDirection, pValues, pButton);
    }

    @Override
    public final PreferenceKey getSound() {
        return null;
    }

    @Override
    public final boolean isToggleable() {
        return false;
    }

    @Override
    public final boolean isInteractive() {
        // Because this is false, WidgetUtils.updateEnabled hides a button with this spec instead
        // of setting its state.
        return false;
    }

}
