/*
 * Lists the game's sound effects with ids 0x00 through 0x16, 23 constants in all, exposed through
 * Identifiable.getId; getName derives each one's packed file name from that id.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.vibration.Identifiable;
import com.galnotia.games.pack.PackUtils;

enum SoundEffect implements Identifiable
{
    // SCORE
    SOUND_EFFECT_TURN_VALVE(
            0x00),

    SOUND_EFFECT_CHAIN_MOVE(
            0x01),

    SOUND_EFFECT_METAL_CLIC(
            0x02),

    SOUND_EFFECT_SCORE_GEAR_CLIC(
            0x03),

    // MESSAGES
    SOUND_EFFECT_STEAM_HISS_BAR(
            0x04),

    SOUND_EFFECT_STEAM_HISS_BOARD(
            0x05),

    // BUTTONS
    SOUND_EFFECT_BUTTON_CLIC(
            0x06),

    // SCORES
    SOUND_EFFECT_WIN_BALL(
            0x07),

    SOUND_EFFECT_WIN_PAIR_BALL(
            0x08),

    SOUND_EFFECT_WIN_SUITE_BALL(
            0x09),

    SOUND_EFFECT_WIN_BONUS_BALL(
            0x0A),

    SOUND_EFFECT_WIN_BONUS_PAIR_BALL(
            0x0B),

    SOUND_EFFECT_WIN_BONUS_SUITE_BALL(
            0x0C),

    SOUND_EFFECT_LEVEL_UP(
            0x0D),

    SOUND_EFFECT_GAME_OVER(
            0x0E),

    SOUND_EFFECT_BONUS(
            0x0F),

    SOUND_EFFECT_ALARM(
            0x10),

    SOUND_EFFECT_BLOCKED(
            0x11),

    SOUND_EFFECT_BARBERAC_LAUGH(
            0x12),

    SOUND_EFFECT_WIN_SERIES_BALL(
            0x13),

    SOUND_EFFECT_STAMP(
            0x14),

    SOUND_EFFECT_SHIELD_USED(
            0x15),

    SOUND_EFFECT_SHIELD_ADDED(
            0x16);

    /**
     * Un simple cache de valeurs pour éviter la génération d'un nouveau
     * tableau chaque fois que values() est appelée.
     */
    static final SoundEffect[] VALUES = values();
    /**
     * Each id equals the constant's ordinal, so VALUES[id] returns the matching constant, e.g.
     * VALUES[0x15] is SOUND_EFFECT_SHIELD_USED.
     */
    private final int value;

    private SoundEffect(final int pValue)
    {
        value = pValue;
    }

    @Override
    public final int getId()
    {
        return value;
    }

    @Override
    public final String getName()
    {
        // Names are offset by 10 from the id before packing: SOUND_EFFECT_TURN_VALVE (0) asks for
        // packFileName(10), and SOUND_EFFECT_SHIELD_ADDED (0x16, 22) for packFileName(32).
        return PackUtils.packFileName(value + 10);
    }
}
