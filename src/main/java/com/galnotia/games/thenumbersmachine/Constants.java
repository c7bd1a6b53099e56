/*
 * Gathers shared constants into one interface that also extends six other constant interfaces, so
 * implementing classes see all of them unqualified. It holds cached enum value arrays, the
 * challenge mode's levels, a set of objects each built from three float arguments, and a few other
 * fixed values. As interface fields they are all implicitly public, static and final, and the ones
 * that are not compile-time constants are computed when the interface is first initialized.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.DeviceConstants;
import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.texture.ActivityPackListener;

interface Constants extends DeviceConstants, CachingSource, SpriteCatalog, GameColors, NoCachingSpec, GameConstants
{
	/**
	 * Each values() call returns a fresh array, so these are taken once and shared; any write into
	 * one of them is seen by every user.
	 */
	MachineAchievement[] achievements = MachineAchievement.values();
	ChallengeLeaderboard[] rankings = ChallengeLeaderboard.values();
	Difficulty[] difficulties = Difficulty.values();
	PlayMode[] gameModes = PlayMode.values();
	Operator[] operators = Operator.values();
	ResetToken[] resetTokens = ResetToken.values();
	AdversaryMessage[] adversaryMessages = AdversaryMessage.values();
	BallType[] ballTypes = BallType.values();
	LedValue[] ledValues = LedValue.values();
	CellBarType[] barTypes = CellBarType.values();
	OnlineStatus[] onlineStatuses = OnlineStatus.values();
	PlayerRank[] playerRanks = PlayerRank.values();
	MissionType[] missionTypes = MissionType.values();
	GameEvent[] gameEvents = GameEvent.values();
	GameToken[] gameTokens = GameToken.values();
	PlayerSide[] players = PlayerSide.values();
	LayerType[] layerTypes = LayerType.values();
	/**
	 * The cast throws ClassCastException during initialization if getLevels does not return an
	 * actual Level array.
	 */
	Level[] levels = (Level[]) PlayMode.THE_CHALLENGE.getLevels();
	ActivityPackListener[] dataPacks = DataPack.values();
	GameEffect[] gameEffects = GameEffect.values();
	/**
	 * Not a compile-time constant, so it holds the clock at the moment this interface is
	 * initialized, which is on first use of such a field rather than at process start.
	 */
	public static final long startTime = System.currentTimeMillis();

	org.andengine.e.d.a OLIVE = new org.andengine.e.d.a( 0.42745098F, 0.41960785F, 0.25490198F );
	org.andengine.e.d.a DARK_OLIVE = new org.andengine.e.d.a( 0.28235295F, 0.28235295F, 0.18039216F );
	/**
	 * Refers to the same instance as DARK_OLIVE, not a copy, so any change made through one is
	 * seen through the other.
	 */
	org.andengine.e.d.a DARK_OLIVE_ALT = DARK_OLIVE;
	org.andengine.e.d.a RED_BROWN = new org.andengine.e.d.a( 0.63529414F, 0.23921569F, 0.21960784F );
	org.andengine.e.d.a ORANGE_BROWN = new org.andengine.e.d.a( 0.5803922F, 0.3137255F, 0.27058825F );
	org.andengine.e.d.a DARK_MAROON = new org.andengine.e.d.a( 0.27058825F, 0.18431373F, 0.1764706F );
	org.andengine.e.d.a YELLOW_GREEN = new org.andengine.e.d.a( 0.61960787F, 0.6156863F, 0.22745098F );
	org.andengine.e.d.a OLIVE_YELLOW = new org.andengine.e.d.a( 0.39215687F, 0.3882353F, 0.0F );
	org.andengine.e.d.a GREY_BROWN = new org.andengine.e.d.a( 0.3647059F, 0.30980393F, 0.28627452F );
	org.andengine.e.d.a PEACH = new org.andengine.e.d.a( 0.77254903F, 0.5647059F, 0.4392157F );
	org.andengine.e.d.a PALE_YELLOW = new org.andengine.e.d.a( 0.84705883F, 0.827451F, 0.34117648F );
	org.andengine.e.d.a SLATE_GREY = new org.andengine.e.d.a( 0.47058824F, 0.49019608F, 0.4745098F );
	org.andengine.e.d.a RUST = new org.andengine.e.d.a( 0.5019608F, 0.23529412F, 0.19215687F );
	byte[] SEED_BYTES = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	long[] weights = new long[] { 0, 1, 1, 3, 1, 2 };
	/**
	 * Computed once from the main activity class when the interface is initialized.
	 */
	String TAG = GameUtils.getClassKey( TheNumbersMachine.class );
}
