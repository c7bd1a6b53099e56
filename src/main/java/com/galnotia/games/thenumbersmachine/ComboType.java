/*
 * Four combo kinds, each tied to a fixed int code from 1 to 4 that getValue returns and fromValue
 * maps back.
 */
package com.galnotia.games.thenumbersmachine;

public enum ComboType {
	SAME_VALUE(1),
	STRAIGHT(2),
	IS_SILVER(3),
	IS_GOLD(4);

	private final int value;

	private ComboType(int value) {
		this.value = value;
	}

	/**
	 * Scans from the last constant down, so fromValue(2) checks IS_GOLD, then IS_SILVER, then
	 * matches STRAIGHT. A code with no match, such as 0 or 5, returns null rather than throwing.
	 */
	static ComboType fromValue(int value) {
		ComboType[] types = values();
		int index = types.length;

		while(true) {
			--index;
			if (index < 0) {
				return null;
			}

			ComboType type = types[index];
			if (type.value == value) {
				return type;
			}
		}
	}

	final int getValue() {
		return this.value;
	}
}
