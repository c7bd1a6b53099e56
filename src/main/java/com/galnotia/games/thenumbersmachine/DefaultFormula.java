/*
 * Supplies one shared, stateless style for formula buttons: not toggleable but interactive, with
 * the BUTTON_FORMULA text style, the DATA02 pack and empty state sprites. It returns null for both
 * the sound and the text ids, so callers must accept null there. Neighbour lookup for directional
 * moves is passed to WidgetUtils.findNearestNeighbour.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.EmptyStateSprites;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;

final class DefaultFormula implements SceneMarker {
    private static final DefaultFormula INSTANCE = new DefaultFormula();
    
    private DefaultFormula() {}
    
    final static DefaultFormula getInstance() { return INSTANCE; }

    @Override public final boolean isToggleable() { return false; }
    @Override public final boolean isInteractive() { return true; }
    @Override public final PackLayer getTextStyle() { 
        return ImageAsset.BUTTON_FORMULA;
    }
    @Override public final PackSpec getFont() { return DataPack.DATA02; }
    @Override public final StateMatcher getSpriteSource() {
        return EmptyStateSprites.getInstance();
    }
    @Override public final PreferenceKey getSound() { return null; }
    @Override public final int[] getTextIds() { return null; }

    @Override
    public final WidgetButton findNeighbour(final WidgetButton[] collection,
            final WidgetButton sender, final Direction direction) {
        return WidgetUtils.findNearestNeighbour(direction, collection, sender);
    }
}
