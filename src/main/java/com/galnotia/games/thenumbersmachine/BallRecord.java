/*
 * Holds a ball's type, value and cell position so a saved game can rebuild it, and reads and
 * writes them as an XML element tagged "b" with attributes "v", "t" and "p". BallSprite.recordTo
 * fills an instance through setValues, and the XmlElement base drives readAttributes and
 * writeContent. The value is also exposed as the StateHolder index.
 */
package com.galnotia.games.thenumbersmachine;

import org.xml.sax.Attributes;

import com.galnotia.xml.model.XmlElement;

/**
 * Memento representing the state of a ball inside the Machine (value + decorative skin). Instances of this class are used to
 * restore the state of a saved game.
 */
final class BallRecord extends XmlElement implements StateHolder {

	private int value;
	private BallType type;
	private int position;

	/**
	 * A blank record is an OUT_GAME_BALL with value and position 0.
	 */
	BallRecord() {
		reset();
	}

	BallRecord(final BallType type, final int value, final int position) {
		setValues(type, value, position);
	}

	@SuppressWarnings("unused")
	final BallRecord copy() {
		return new BallRecord(type, value, position);
	}

	@Override
	public final int getIndex() {
		return value;
	}

	@Override
	public final BallType getCurrentState() {
		return type;
	}

	@Override
	public final void setCurrentState(final BallType param) {
		type = param;
	}

	final int getPosition() {
		return position;
	}

	final void setValues(final BallType type, final int value, final int position) {
		this.type = type;
		this.value = value;
		this.position = position;
	}

	@Override
	protected final String getTagName() {
		return "b";
	}

	@Override
	protected final XmlElement createChild(final String localName, final Attributes attributes) {
		return null;
	}

	@Override
	protected final void onClose() {

	}

	@Override
	protected final void readAttributes(final Attributes attributes) {
		try {
			// A missing or unparseable "v" gives value 0, which matches writeContent leaving out a
			// zero value.
			value = Integer.parseInt(attributes.getValue("v"));
		} catch (final Exception e) {
			value = 0;
		}
		this.type = BallType.fromCode(attributes.getValue("t"));
		try {
			// When "p" is missing or unparseable, the position is rebuilt from the "r" and "c"
			// attributes.
			this.position = Integer.parseInt(attributes.getValue("p"));
		} catch (final Exception e) {
			// old attribute
			this.position = 0;
			try {
				final byte row = Byte.parseByte(attributes.getValue("r"));
				final byte column = Byte.parseByte(attributes.getValue("c"));
				// The row is scaled by THE_CHALLENGE's player count and the column is added, plus
				// 1. For example, with a count of 4, row 1 and column 2 give 1*4 + 2 + 1 = 7. If
				// either attribute fails to parse, the position stays 0.
				this.position = (row * PlayMode.THE_CHALLENGE.getPlayerCount()) + column + 1;
			} catch (final Exception e2) {
				// invalid value
			}
		}
	}

	@Override
	protected final void writeContent(final StringBuilder builder) {
		// Default values are left out to keep the element short: value 0, NORMAL_BALL type and
		// position 0. On reading, a missing "v" or "p" comes back as 0.
		if (value != 0) {
			appendAttribute(builder, "v", Integer.toString(value));
		}
		if (!BallType.NORMAL_BALL.equals(type)) {
			appendAttribute(builder, "t", Byte.toString(type.code));
		}
		if (position != 0) {
			appendAttribute(builder, "p", Integer.toString(position));
		}
	}

	@Override
	public final void reset() {
		this.type = BallType.OUT_GAME_BALL;
		this.value = 0;
		this.position = 0;
	}

}
