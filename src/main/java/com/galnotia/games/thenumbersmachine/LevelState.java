/*
 * Maps the four level stages to stable codes 0 to 3 and back, so a stage can be stored as text and
 * restored with fromCode.
 */
package com.galnotia.games.thenumbersmachine;

enum LevelState {

	NOT_INITIALIZED(0),
	READY_TO_START(1),
	STARTED(2),
	ENDED(3);

	/**
	 * Must stay unique for fromCode to find one match.
	 */
	private final int code;

	private LevelState(final int code) { this.code = code; }

	/**
	 * Unparsable text or an unknown code both give NOT_INITIALIZED, so this never returns null.
	 */
	static LevelState fromCode(String codeString) {

		try {

			final int code = Integer.parseInt(codeString);

			final LevelState[] _gameStateList = values();

			// Walks the values backwards; the codes are unique, so the order does not change the
			// result.
			for (int i = _gameStateList.length; --i >= 0; ) {
				if (code == _gameStateList[i].code) {
					return _gameStateList[i];
				}
			}

			return NOT_INITIALIZED;

		} catch (NumberFormatException e) {
			return NOT_INITIALIZED;
		}

	}

	final int getCode() { return code; }
}
