/*
 * Lists a slot's three states: enabled, locked empty, locked holding a ball.
 */
package com.galnotia.games.thenumbersmachine;

enum SlotState {
    ENABLED,
    LOCKED_AND_EMPTY,
    LOCKED_WITH_BALL
}
