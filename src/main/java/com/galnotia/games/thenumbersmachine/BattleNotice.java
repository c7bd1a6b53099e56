/*
 * A message type built on BaseMessage, either from text data plus an AdversaryMessage (optionally
 * with extra fields) or from a GameManager with two strings; toFlag turns a boolean into a "1" or
 * "0" field.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.multiplayer.message.BaseMessage;

final class BattleNotice extends BaseMessage {

	public BattleNotice(final String data, final AdversaryMessage message) {
		super(data, message);
	}

	public BattleNotice(final String data, final AdversaryMessage message, final String... extra) {
		super(data, message, extra);
	}

	public BattleNotice(final GameManager gameManager, final String data, final String rtData) {
		super(gameManager, data, rtData);
	}

	/** A flag as a message field: "1" when set, read back by isFlagSet. */
	static String toFlag(final boolean flag) {
		return flag ? "1" : "0";
	}

}
