/*
 * Collects, as implicitly static final fields, the value arrays of the game's enums and a few
 * colours, so each array is built once, when the interface is first used. The arrays themselves
 * stay mutable and are shared by every reader.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.ActivityPackListener;
import com.galnotia.games.library.widget.ButtonState;

/**
 * Configuration of the game: its name, the packs, the Play Games events, leaderboards and
 * achievements, the grades, levels, players and layers, and a few shared colours.
 */
interface GameConstants {
    /**
     * Taken from the activity class's simple name, so renaming that class changes the game name.
     */
    String GAME_NAME = TheNumbersMachine.class.getSimpleName();

    ActivityPackListener[] PACK_LISTENERS = DataPack.values();
    GameEvent[] EVENTS = GameEvent.values();
    ChallengeLeaderboard[] LEADERBOARDS = ChallengeLeaderboard.values();
    MachineAchievement[] ACHIEVEMENTS = MachineAchievement.values();

    /**
     * DIFFICULTY_LEVELS below refers to this same array, not a copy.
     */
    Difficulty[] DIFFICULTIES = Difficulty.values();
    /** The challenge levels in order; level n is LEVELS[n - 1]. */
    Level[] LEVELS = Level.values();
    PlayerSide[] PLAYERS = PlayerSide.values();
    /** Children of the scene manager, in the order of their ids. */
    LayerType[] LAYERS = LayerType.values();

    /** Items of the cycling difficulty button. */
    Object[] DIFFICULTY_LEVELS = DIFFICULTIES;
    /** Items of the two-state (normal / pressed) buttons. */
    Object[] BUTTON_ITEMS = ButtonState.values();

    /**
     * Has the same components as CROWN_TINT in GameColors. MISSION_TITLE_COLOR matches
     * SELECTED_TINT, and the verified and unverified score colours match TEXT_COLOR and
     * NEGATIVE_COLOR.
     */
    org.andengine.e.d.a HIGHLIGHT_COLOR = new org.andengine.e.d.a(0.84705883F, 0.827451F, 0.34117648F);
    org.andengine.e.d.a MISSION_TITLE_COLOR = new org.andengine.e.d.a(0.77254903F, 0.5647059F, 0.4392157F);
    /** Colour of a score whose tag passed the verification. */
    org.andengine.e.d.a VERIFIED_SCORE_TEXT = new org.andengine.e.d.a(0.28235295F, 0.28235295F, 0.18039216F);
    /** Colour of a score whose tag failed the verification. */
    org.andengine.e.d.a UNVERIFIED_SCORE_TEXT = new org.andengine.e.d.a(0.63529414F, 0.23921569F, 0.21960784F);
}
