package com.galnotia.games.thenumbersmachine;

/**
 * Shared base type for score scenes; it adds nothing to CellAnimation.
 */
abstract class BaseScoreScene extends CellAnimation {
}
