package com.galnotia.games.thenumbersmachine;

/**
 * Empty implementation of ScoreTables.
 */
final class NoOpBallListener implements ScoreTables {

}
