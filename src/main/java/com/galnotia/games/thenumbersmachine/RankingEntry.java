/*
 * One row of a SavedGame ranking table, holding the level reached on top of the GeoScoreRecord
 * data. The level is written as the "lvde" attribute ahead of the base content and read back from
 * it. getDescription looks up its label through the owning table's mode and difficulty, and
 * appendRow formats the row as one tab-separated text line.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.snapshot.GeoScoreRecord;
import com.galnotia.xml.model.XmlElement;

import java.text.DateFormat;

import org.xml.sax.Attributes;

final class RankingEntry extends GeoScoreRecord {
	private Title title;
	private int level;

	public RankingEntry(final SavedGame game) {
		super(game);
	}

	@Override
	protected final XmlElement createChild(String childName, Attributes attributes) {
		return null;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	final void setTitle(Title title) {
		this.title = title;
	}

	@Override
	protected final void writeBody(StringBuilder builder) {
	}

	@Override
	protected final void writeContent(StringBuilder builder) {
		// The level goes out under "lvde", the same name readAttributes reads back, before the
		// base class content.
		appendAttribute(builder, "lvde", Integer.toString(level));
		super.writeContent(builder);
	}

	@Override
	protected final void readAttributes(Attributes attributes) {
		// A missing or non-numeric "lvde" value makes parseInt throw, so the level falls back to
		// 1.
		try {
			level = Integer.parseInt(attributes.getValue("lvde"));
		} catch (Exception e) {
			level = 1;
		}
		super.readAttributes(attributes);
	}

	final void appendRow(StringBuilder builder) {
		final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
		// Columns are left-aligned at widths 3, 40, 8 and 12, matching the header that
		// SavedGame.getRankingText writes, with a bullet before the position.
		builder.append(String.format("%1$-3s\t%2$-40s\t%3$-8s\t%4$-12s\n", "•" + getPosition(), df.format(getDate()), Integer.toString(level),
				AdsUtils.formatCount((TheNumbersMachine) ((SavedGame) getOwner()).getActivity(), getTimeMillis())));
	}

	public final int getLevel() {
		return level;
	}

	/**
	 * Label of the level reached, shown after the level number in the ranking: the level's formula
	 * in the table's mode and difficulty.
	 */
	final String getDescription() {
		final SavedGame game = (SavedGame) getOwner();
		return game.getGameType().findLevel(level).getLabel(game.getDifficulty());
	}

	@Override
	protected final void onClose() {
	}

}
