/*
 * Catalogues every sound-and-vibration effect the game plays. Each constant has a numeric code, a
 * sound effect, left and right volumes, a playback rate, and a flag for whether it vibrates. The
 * enum serves both as the sound description (volumes, rate, no looping) and as the vibration
 * pattern, so one constant can be handed to either player. fromCode turns a received code back
 * into a constant, and getPattern scales a base pattern by a power.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.vibration.Identifiable;
import com.galnotia.games.library.vibration.VibrationPattern;

/**
 * Feedback of a game event: the sound played (with its stereo volumes and rate) and, for the
 * events that should be felt, a short vibration. Codes start at 1; 0 is sent over the network
 * for "no effect" (BonusMessageSprite).
 */
enum GameEffect implements VibrationPattern {

    /**
     * Variants of one sound differ only in rate. For example, CLICK_ON_GAME_RESET_RESULT reuses
     * the metal click at 0.8, lower than CLICK_ON_BALL at 1.
     */
    CLICK(1, SoundEffect.SOUND_EFFECT_BUTTON_CLIC, 1f, 1f, 1f, false),
    CLICK_ON_BALL(2, SoundEffect.SOUND_EFFECT_METAL_CLIC, 1f, 1f, 1f, false),
    CLICK_ON_GAME_RESET_RESULT(3, SoundEffect.SOUND_EFFECT_METAL_CLIC, 1f, 1f, 0.8f, false),
    CLICK_ON_VALVE(4, SoundEffect.SOUND_EFFECT_TURN_VALVE, 1f, 1f, 1f, false),
    CLICK_ON_CHAIN(5, SoundEffect.SOUND_EFFECT_CHAIN_MOVE, 1f, 1f, 1f, false),
    CLICK_ON_GAME_MODE_CHAIN(6, SoundEffect.SOUND_EFFECT_CHAIN_MOVE, 1f, 1f, 0.9f, false),
    CLICK_ON_VAPOR_SHARE(7, SoundEffect.SOUND_EFFECT_STEAM_HISS_BAR, 1f, 1f, 1f, false),
    /**
     * Up and down change only the rate (1.1 and 0.9) at 0.8 volume. Left and right pan by halving
     * the opposite channel; SELECT_LEFT, for example, plays left at 1 and right at 0.5.
     */
    SELECT_UP(8, SoundEffect.SOUND_EFFECT_BUTTON_CLIC, 0.8f, 0.8f, 1.1f, false),
    SELECT_DOWN(9, SoundEffect.SOUND_EFFECT_BUTTON_CLIC, 0.8f, 0.8f, 0.9f, false),
    SELECT_LEFT(10, SoundEffect.SOUND_EFFECT_BUTTON_CLIC, 1f, 0.5f, 1f, false),
    SELECT_RIGHT(11, SoundEffect.SOUND_EFFECT_BUTTON_CLIC, 0.5f, 1f, 1f, false),
    STEAM_HISS(12, SoundEffect.SOUND_EFFECT_STEAM_HISS_BOARD, 1f, 1f, 1f, false),
    /**
     * The vibrating effects are the blocked, shield-used, failure and alarm ones. All others keep
     * vibrates false and report priority 0.
     */
    CELL_LOCKED(13, SoundEffect.SOUND_EFFECT_BLOCKED, 1f, 1f, 1f, true),
    CELL_UNLOCKED(14, SoundEffect.SOUND_EFFECT_METAL_CLIC, 1f, 1f, 1.2f, false),
    OPEN_BOARD_DOOR(15, SoundEffect.SOUND_EFFECT_STEAM_HISS_BOARD, 1f, 1f, 1f, false),
    CLOSE_BOARD_DOOR(16, SoundEffect.SOUND_EFFECT_STEAM_HISS_BOARD, 1f, 1f, 0.8f, false),
    OPEN_BAR_DOOR(17, SoundEffect.SOUND_EFFECT_STEAM_HISS_BAR, 1f, 1f, 1f, false),
    CLOSE_BAR_DOOR(18, SoundEffect.SOUND_EFFECT_STEAM_HISS_BAR, 1f, 1f, 0.8f, false),
    BLOCKED_BALL_IN_MACHINE(19, SoundEffect.SOUND_EFFECT_BLOCKED, 1f, 1f, 1f, true),
    BONUS_BALL_ADDED(20, SoundEffect.SOUND_EFFECT_BONUS, 1f, 1f, 1f, false),
    ADD_SHIELD(21, SoundEffect.SOUND_EFFECT_SHIELD_ADDED, 1f, 1f, 1f, false),
    USE_SHIELD(22, SoundEffect.SOUND_EFFECT_SHIELD_USED, 1f, 1f, 1f, true),
    ADD_RESET_RESULT_TOKEN(23, SoundEffect.SOUND_EFFECT_BONUS, 1f, 1f, 1.1f, false),
    USE_RESET_RESULT_TOKEN(24, SoundEffect.SOUND_EFFECT_METAL_CLIC, 1f, 1f, 1f, false),
    BLOCKED_RESET_RESULT_TOKEN(25, SoundEffect.SOUND_EFFECT_BLOCKED, 1f, 1f, 1f, true),
    BATTLE_COUNTER(26, SoundEffect.SOUND_EFFECT_SCORE_GEAR_CLIC, 1f, 1f, 1f, false),
    GAME_FAILED(27, SoundEffect.SOUND_EFFECT_GAME_OVER, 1f, 1f, 1f, true),
    GAME_SUCCESS(28, SoundEffect.SOUND_EFFECT_LEVEL_UP, 1f, 1f, 1f, false),
    LEVEL_FAILED(29, SoundEffect.SOUND_EFFECT_GAME_OVER, 1f, 1f, 1.1f, true),
    LEVEL_SUCCESS(30, SoundEffect.SOUND_EFFECT_LEVEL_UP, 1f, 1f, 1.1f, false),
    LEVEL_SUCCESS_WITH_UNLOCK_NEXT_LEVEL(31, SoundEffect.SOUND_EFFECT_LEVEL_UP, 1f, 1f, 1.2f, false),
    GAME_GEAR_TURN(32, SoundEffect.SOUND_EFFECT_SCORE_GEAR_CLIC, 1f, 1f, 0.8f, false),
    LEVEL_AND_PUSH_BALL_GEAR_TURN(33, SoundEffect.SOUND_EFFECT_SCORE_GEAR_CLIC, 1f, 1f, 0.9f, false),
    BALL_GEAR_TURN(34, SoundEffect.SOUND_EFFECT_SCORE_GEAR_CLIC, 1f, 1f, 1.1f, false),
    SCORE_GEAR_BONUS_TURN(35, SoundEffect.SOUND_EFFECT_SCORE_GEAR_CLIC, 1f, 1f, 1.2f, false),
    SCORE_GEAR_MALUS_TURN(36, SoundEffect.SOUND_EFFECT_SCORE_GEAR_CLIC, 1f, 1f, 0.7f, false),
    MALUS_FIRST_ALARM(37, SoundEffect.SOUND_EFFECT_ALARM, 1f, 1f, 1f, true),
    PAPER_STAMPED(38, SoundEffect.SOUND_EFFECT_STAMP, 1f, 1f, 1f, false),
    APPEARS_OF_THE_BALL(39, SoundEffect.SOUND_EFFECT_METAL_CLIC, 0.6f, 0.6f, 1.2f, false),
    DISAPPEARS_OF_THE_BALL(40, SoundEffect.SOUND_EFFECT_METAL_CLIC, 0.6f, 0.6f, 0.8f, false),
    EXIT_OF_THE_BALL(41, SoundEffect.SOUND_EFFECT_CHAIN_MOVE, 0.6f, 0.6f, 1.2f, false),
    LEVEL_POINTER_MOVE(42, SoundEffect.SOUND_EFFECT_CHAIN_MOVE, 0.8f, 0.8f, 1.1f, false),
    BARBERAC_LAUGH_1(43, SoundEffect.SOUND_EFFECT_BARBERAC_LAUGH, 1f, 1f, 1f, false),
    BARBERAC_LAUGH_2(44, SoundEffect.SOUND_EFFECT_BARBERAC_LAUGH, 1f, 1f, 0.9f, false),
    BARBERAC_LAUGH_3(45, SoundEffect.SOUND_EFFECT_BARBERAC_LAUGH, 1f, 1f, 1.1f, false),
    /**
     * Silver win variants play the same base sounds at 0.9 and gold ones at 1.1. The series wins
     * spread their rates from 0.85 to 1.2 over a single sound.
     */
    WIN_WITH_NORMAL_BALL(46, SoundEffect.SOUND_EFFECT_WIN_BALL, 1f, 1f, 1f, false),
    WIN_WITH_NORMAL_PAIR_BALL(47, SoundEffect.SOUND_EFFECT_WIN_PAIR_BALL, 1f, 1f, 1f, false),
    WIN_WITH_NORMAL_SUITE_BALL(48, SoundEffect.SOUND_EFFECT_WIN_SUITE_BALL, 1f, 1f, 1f, false),
    WIN_WITH_SILVER_BALL(49, SoundEffect.SOUND_EFFECT_WIN_BONUS_BALL, 1f, 1f, 0.9f, false),
    WIN_WITH_SILVER_PAIR_BALL(50, SoundEffect.SOUND_EFFECT_WIN_BONUS_PAIR_BALL, 1f, 1f, 0.9f, false),
    WIN_WITH_SILVER_SUITE_BALL(51, SoundEffect.SOUND_EFFECT_WIN_BONUS_SUITE_BALL, 1f, 1f, 0.9f, false),
    WIN_WITH_GOLD_BALL(52, SoundEffect.SOUND_EFFECT_WIN_BONUS_BALL, 1f, 1f, 1.1f, false),
    WIN_WITH_GOLD_PAIR_BALL(53, SoundEffect.SOUND_EFFECT_WIN_BONUS_PAIR_BALL, 1f, 1f, 1.1f, false),
    WIN_WITH_GOLD_SUITE_BALL(54, SoundEffect.SOUND_EFFECT_WIN_BONUS_SUITE_BALL, 1f, 1f, 1.1f, false),
    WIN_WITH_MIXED_BALL(55, SoundEffect.SOUND_EFFECT_WIN_BONUS_BALL, 1f, 1f, 1f, false),
    WIN_WITH_SERIALS_SAME_BALL(56, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 1f, false),
    WIN_WITH_SERIALS_SUITE_BALL(57, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 1.05f, false),
    WIN_WITH_SERIALS_SAME_SILVER_BALL(58, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 0.9f, false),
    WIN_WITH_SERIALS_SUITE_SILVER_BALL(59, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 0.95f, false),
    WIN_WITH_SERIALS_SILVER_BALL(60, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 0.85f, false),
    WIN_WITH_SERIALS_SAME_GOLD_BALL(61, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 1.1f, false),
    WIN_WITH_SERIALS_SUITE_GOLD_BALL(62, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 1.15f, false),
    WIN_WITH_SERIALS_GOLD_BALL(63, SoundEffect.SOUND_EFFECT_WIN_SERIES_BALL, 1f, 1f, 1.2f, false),
    /**
     * Codes run without gaps from 1 to 64. A new constant needs an unused code, because fromCode
     * returns the first match.
     */
    COUNTER_DIGIT_CHANGE(64, SoundEffect.SOUND_EFFECT_SCORE_GEAR_CLIC, 0.6f, 0.6f, 1.3f, false);

    /** Vibration of the felt events, in units of this many milliseconds. */
    private static final long VIBRATION_UNIT = 40L;

    private final int code;
    private final SoundEffect sound;
    private final float leftVolume, rightVolume, rate;
    private final boolean vibrates;

    GameEffect(int code, SoundEffect sound, float leftVolume, float rightVolume, float rate, boolean vibrates) {
        this.code = code;
        this.sound = sound;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.rate = rate;
        this.vibrates = vibrates;
    }

    final int getCode() {
        return code;
    }

    /** Null for 0 (no effect) and for any unknown code. */
    static GameEffect fromCode(int code) {
        // Scans Constants.gameEffects in order. For example, 17 gives OPEN_BAR_DOOR, while 0 or 65
        // fall through to null, so callers must check the result before use.
        for (GameEffect effect : Constants.gameEffects) {
            if (effect.code == code) {
                return effect;
            }
        }
        return null;
    }

    @Override
    public final Identifiable getType() {
        // The SoundEffect is returned as the pattern's Identifiable type, so SoundEffect has to
        // implement that interface.
        return sound;
    }

    @Override
    public final float getDelay() {
        // No constant waits before its vibration starts.
        return 0;
    }

    @Override
    public final float getDuration() {
        // Returns the 40 ms unit as a float, the same for every effect whatever its pattern
        // length.
        return VIBRATION_UNIT;
    }

    @Override
    public final int getRepeat() {
        // -1: the pattern plays once.
        return -1;
    }

    @Override
    public final float getIntensity() {
        // Intensity is fixed at 1, so in getPattern the odd-entry factor depends only on the
        // power.
        return 1f;
    }

    /** SHORT_PATTERN in VIBRATION_UNIT steps, the vibrations lengthened by the power (0 to 1). */
    @Override
    public final long[] getPattern(float power) {
        // Each call builds a new array the length of SHORT_PATTERN, so callers may keep or change
        // it.
        final long[] pattern = new long[SHORT_PATTERN.length];
        for (int i = 0; i < pattern.length; i++) {
            // Odd indices get the factor 0.5 + power; even ones keep 1. With power 1, an odd entry
            // of 2 units becomes 2 × 40 × 1.5 = 120 ms, and with power 0 it becomes 40 ms. An even
            // entry of 3 stays at 120 ms.
            final float factor = (i % 2 == 1) ? getIntensity() * (0.5f + power) : 1f;
            // The cast truncates toward zero, so fractional milliseconds are dropped.
            pattern[i] = (long) (SHORT_PATTERN[i] * VIBRATION_UNIT * factor);
        }
        return pattern;
    }

    @Override
    public final byte getPriority() {
        // Gives 1 for vibrating effects and 0 otherwise, matching isEnabled.
        return (byte) (vibrates ? 1 : 0);
    }

    @Override
    public final boolean isEnabled() {
        return vibrates;
    }

    @Override
    public final float getLeftVolume() {
        return leftVolume;
    }

    @Override
    public final float getRightVolume() {
        return rightVolume;
    }

    @Override
    public final float getRate() {
        return rate;
    }

    @Override
    public final int getLoopCount() {
        // A loop count of 0, so each sound is played without looping.
        return 0;
    }
}
