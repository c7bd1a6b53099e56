/*
 * Adds no members to ButtonSpec; DataHolder builds on it.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonSpec;

interface SceneMarker extends ButtonSpec {}
