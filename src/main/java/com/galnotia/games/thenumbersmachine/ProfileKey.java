/*
 * Names the values a VerificationCode record holds, each tied to the ValueType that getValueType
 * returns. The VerificationCode constructor passes its values to KeyedRecord in the same order as
 * these constants, after the timestamp, so keep the two in step when changing either.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.quests.ValueKey;
import com.galnotia.games.library.quests.ValueType;

public enum ProfileKey implements ValueKey {
	LEVEL_NUMBER(ValueType.INTEGER), 
	GAME_VERSION(ValueType.INTEGER), 
	DIFFICULTY(ValueType.INTEGER), 
	PLAYER_TITLE(ValueType.INTEGER),
	/**
	 * The two LONG keys are read back with getLong in encodeTimestamp, while the INTEGER and
	 * STRING keys there use getInt and getString.
	 */
	RESPONSE_TIME_IN_SECONDS(ValueType.LONG),
	NUMBER_OF_RESPONSE_FOUND(ValueType.LONG),
	WORLD_CHAMPION(ValueType.STRING),
	WIN_CHALLENGE(ValueType.STRING),
	CIRCLE_CHAMPION(ValueType.STRING),
	DAY_CHAMPION(ValueType.STRING),
	NUMBER_OF_ACHIEVEMENT_ACCOMPLISHED(ValueType.INTEGER),
	ACHIEVEMENT_ACCOMPLISHED(ValueType.INTEGER);

	private final ValueType type;

	private ProfileKey(ValueType type) {
		this.type = type;
	}

	@Override
	public final ValueType getValueType() {
		return type;
	}
}
