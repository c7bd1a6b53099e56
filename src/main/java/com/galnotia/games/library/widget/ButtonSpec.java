/*
 * Describes how a widget button is built and behaves: its text, font and style, its state sprites,
 * how it finds neighbours, the PreferenceKey that ValueWidget binds a value to, and its toggle and
 * interaction flags.
 */
package com.galnotia.games.library.widget;

import com.galnotia.prefs.store.PreferenceKey;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;

public interface ButtonSpec {

    int[] getTextIds();

    PackSpec getFont();

    PackLayer getTextStyle();

    StateMatcher getSpriteSource();

    WidgetButton findNeighbour(WidgetButton[] pValues, WidgetButton pButton,
            Direction pDirection);

    PreferenceKey getSound();

    boolean isToggleable();

    boolean isInteractive();

}
