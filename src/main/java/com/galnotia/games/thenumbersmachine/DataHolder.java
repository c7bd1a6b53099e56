/*
 * A scene marker that also exposes a tooltip Placement for its leaderboard.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.tooltip.Placement;

interface DataHolder extends SceneMarker {

	Placement getLeaderboard();
}
