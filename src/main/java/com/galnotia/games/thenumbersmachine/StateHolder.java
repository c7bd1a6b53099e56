/*
 * Contract for objects with a readable, replaceable BallType state and an int index.
 */
package com.galnotia.games.thenumbersmachine;

interface StateHolder {
    BallType getCurrentState();
    void setCurrentState(BallType state);
    int getIndex();
}
