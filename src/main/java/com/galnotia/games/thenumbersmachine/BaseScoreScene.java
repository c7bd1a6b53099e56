package com.galnotia.games.thenumbersmachine;

/**
 * Shared base type for score scenes; it adds nothing to MalusEventHandler.
 */
abstract class BaseScoreScene extends MalusEventHandler {
}
