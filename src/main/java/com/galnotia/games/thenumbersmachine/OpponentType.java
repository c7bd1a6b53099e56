/*
 * Plain constants with no fields, so code that uses them branches on the constant alone.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Who plays the second side of a battle: a second player on the same device, an online
 * opponent, or the machine.
 */
enum OpponentType {
    LOCALE_VS_LOCALE,
    LOCALE_VS_ONLINE,
    LOCALE_VS_AI
}
