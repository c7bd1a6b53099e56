/*
 * Per-level save record written as a "glv" XML element: an index, a LevelState, a changed flag
 * with its timestamp, and a SaveData of counters. BallEventListener callbacks bump single
 * counters, the add methods accumulate, recordScore keeps a running mean and updateMaxCombo a
 * maximum, while copyFrom and the XML pair move the values in and out. update makes this slot the
 * one changed slot of its SlotGroup, and each timestamp change also touches the group so its own
 * time follows.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.xml.model.ContainerElement;
import com.galnotia.xml.model.XmlElement;
import org.xml.sax.Attributes;

abstract class Slot extends ContainerElement implements BallEventListener {

	@Override
	public void reset() {
		// Clears state, flag, time and counters but keeps group and index, so the slot still maps
		// to the same level through getKey.
		state = LevelState.NOT_INITIALIZED;
		changed = false;
		lastChangeTime = 0;
		stats.reset();
	}

	/**
	 * Owner group; update walks its slots, markChanged touches it, and getKey and getTimeKey look
	 * the level up through it.
	 */
	private final SlotGroup group;
	private final SaveData stats;

	/**
	 * Not final because readAttributes replaces it; SlotGroup.createChild builds slots with 0 and
	 * relies on the "ln" attribute to set the real index.
	 */
	private int index;
	private LevelState state = LevelState.NOT_INITIALIZED;

	Slot(final SlotGroup group, final int index) {
		this.group = group;
		this.index = index;
		this.stats = new SaveData();
	}

	@Override
	public final int getResetCount() {
		// stat40 is raised only by countReset and taken over by copyFrom.
		return stats.stat40;
	}

	@Override
	public final int getStat1() {
		return stats.stat1;
	}

	@Override
	public final int getStat2() {
		return stats.stat2;
	}

	@Override
	public final int getStat3() {
		return stats.stat3;
	}

	@Override
	public final int getStat4() {
		return stats.stat4;
	}

	@Override
	public final int getStat6() {
		return stats.stat6;
	}

	@Override
	public final int getStat7() {
		return stats.stat7;
	}

	@Override
	public final int getStat8() {
		return stats.stat8;
	}

	@Override
	public final int getStat9() {
		return stats.stat9;
	}

	@Override
	public final int getStat10() {
		return stats.stat10;
	}

	@Override
	public final int getStat11() {
		return stats.stat11;
	}

	@Override
	public final int getStat12() {
		return stats.stat12;
	}

	@Override
	public final int getStat13() {
		return stats.stat13;
	}

	@Override
	public final int getStat14() {
		return stats.stat14;
	}

	@Override
	public final int getStat15() {
		return stats.stat15;
	}

	@Override
	public final int getStat16() {
		return stats.stat16;
	}

	@Override
	public final int getStat17() {
		return stats.stat17;
	}

	@Override
	public final int getStat18() {
		return stats.stat18;
	}

	@Override
	public final int getStat19() {
		return stats.stat19;
	}

	@Override
	public final int getStat20() {
		return stats.stat20;
	}

	@Override
	public final int getStat21() {
		return stats.stat21;
	}

	@Override
	public final int getStat22() {
		return stats.stat22;
	}

	@Override
	public final int getStat23() {
		return stats.stat23;
	}

	@Override
	public final int getStat24() {
		return stats.stat24;
	}

	@Override
	public final int getStat25() {
		return stats.stat25;
	}

	@Override
	public final int getStat26() {
		return stats.stat26;
	}

	@Override
	public final int getStat27() {
		return stats.stat27;
	}

	@Override
	public final int getStat28() {
		return stats.stat28;
	}

	@Override
	public final int getStat29() {
		return stats.stat29;
	}

	@Override
	public final int getStat30() {
		return stats.stat30;
	}

	@Override
	public final int getStat31() {
		return stats.stat31;
	}

	@Override
	public final int getStat32() {
		return stats.stat32;
	}

	@Override
	public final int getStat33() {
		return stats.stat33;
	}

	@Override
	public final int getStat34() {
		return stats.stat34;
	}

	@Override
	public final int getStat35() {
		return stats.stat35;
	}

	@Override
	public final int getStat36() {
		return stats.stat36;
	}

	@Override
	public final int getStat37() {
		return stats.stat37;
	}

	@Override
	public final long getTotalScore() {
		return stats.stat5;
	}

	@Override
	public final int getMaxCombo() {
		// stat48 only rises, through updateMaxCombo.
		return stats.stat48;
	}

	@Override
	public final int getStat41() {
		return stats.stat41;
	}

	@Override
	public final int getStat42() {
		return stats.stat42;
	}

	@Override
	public final long getAverageScore() {
		// Truncated running mean kept by recordScore, with getScoreCount as its weight.
		return stats.stat43;
	}

	@Override
	public final long getScoreCount() {
		return stats.stat44;
	}

	@Override
	public final long getTotalTime() {
		return stats.stat45;
	}

	@Override
	public final long getAddedPoints() {
		return stats.stat46;
	}

	@Override
	public final long getSpentPoints() {
		return stats.stat47;
	}

	@Override
	public final void onMatchOne() {
		stats.stat6++;
	}

	@Override
	public final void onMatchTwo() {
		stats.stat7++;
	}

	@Override
	public final void onMatchThree() {
		stats.stat8++;
	}

	@Override
	public final void onMatchFour() {
		stats.stat8++;
	}

	public final void incrementStat10() {
		stats.stat10++;
	}

	@Override
	public final void onPairWin() {
		stats.stat11++;
	}

	@Override
	public final void onThreeOfAKindWin() {
		stats.stat12++;
	}

	@Override
	public final void onFourOfAKindWin() {
		stats.stat13++;
	}

	@Override
	public final void onLittleStraightWin() {
		stats.stat14++;
	}

	@Override
	public final void onStraightWin() {
		stats.stat15++;
	}

	@Override
	public final void onRoyalStraightWin() {
		stats.stat16++;
	}

	@Override
	public final void onSilverMatchOne() {
		stats.stat17++;
	}

	@Override
	public final void onSilverMatchTwo() {
		stats.stat18++;
	}

	@Override
	public final void onSilverMatchThree() {
		stats.stat19++;
	}

	@Override
	public final void onSilverMatchFour() {
		stats.stat20++;
	}

	@Override
	public final void onSilverPairWin() {
		stats.stat21++;
	}

	@Override
	public final void onSilverThreeOfAKindWin() {
		stats.stat22++;
	}

	@Override
	public final void onSilverFourOfAKindWin() {
		stats.stat23++;
	}

	@Override
	public final void onSilverLittleStraightWin() {
		stats.stat24++;
	}

	@Override
	public final void onSilverStraightWin() {
		stats.stat25++;
	}

	@Override
	public final void onSilverRoyalStraightWin() {
		stats.stat26++;
	}

	@Override
	public final void onGoldMatchOne() {
		stats.stat27++;
	}

	@Override
	public final void onGoldMatchTwo() {
		stats.stat28++;
	}

	@Override
	public final void onGoldMatchThree() {
		stats.stat29++;
	}

	@Override
	public final void onGoldMatchFour() {
		stats.stat30++;
	}

	@Override
	public final void onGoldPairWin() {
		stats.stat31++;
	}

	@Override
	public final void onGoldThreeOfAKindWin() {
		stats.stat32++;
	}

	@Override
	public final void onGoldFourOfAKindWin() {
		stats.stat33++;
	}

	@Override
	public final void onGoldLittleStraightWin() {
		stats.stat34++;
	}

	@Override
	public final void onGoldStraightWin() {
		stats.stat35++;
	}

	@Override
	public final void onGoldRoyalStraightWin() {
		stats.stat36++;
	}

	final void setState(final LevelState state) {
		this.state = state;
	}

	public final Performance getPerformance() {
		// Rated from the totals fed by addToStat41 and addToStat42.
		return Performance.fromScore(stats.stat41, stats.stat42);
	}

	final String toText(final TheNumbersMachine machine) {
		// Text form built by ShareHelper.appendLevelStatistics from this slot and the machine.
		final StringBuilder sb = new StringBuilder();
		ShareHelper.appendLevelStatistics(machine, this, sb);
		return sb.toString();
	}

	public final void addToStat1(final int data) {
		stats.stat1 += data;
	}

	public final void addToStat2(final int data) {
		stats.stat2 += data;
	}

	public final void addToStat3(final int data) {
		stats.stat3 += data;
	}

	public final void addToStat4(final int data) {
		stats.stat4 += data;
	}

	// Adds to the total and keeps a running average over all recorded scores
	public final void recordScore(final long score, final int time) {
		stats.stat5 += score;
		// The old mean is weighted by the count before stat44 is raised, so this order matters;
		// e.g. mean 100 over 2 scores plus 130 gives (200 + 130) / 3 = 110, and mean 100 over 1
		// score plus 101 gives 201 / 2 = 100, as long division truncates.
		stats.stat43 = (stats.stat43 * stats.stat44 + score) /
				(stats.stat44 + 1);
		stats.stat44++;
		stats.stat45 += time;
	}

	@Override
	public final void addPoints(final long points) {
		stats.stat46 += points;
	}

	@Override
	public final void spendPoints(final long points) {
		stats.stat47 += points;
	}

	public final boolean updateMaxCombo(final int combo) {
		// Returns true only when combo is strictly higher; an equal or lower value leaves stat48
		// as it is and returns false.
		boolean result = false;
		if (combo > stats.stat48) {
			stats.stat48 = combo;
			result = true;
		}
		return result;
	}

	public final void addToStat41(final int points) {
		stats.stat41 += points;
	}

	public final void addToStat42(final int balls) {
		stats.stat42 += balls;
	}

	public void countReset(final ResetToken token) {
		// The token is not read; each call counts one reset.
		stats.stat40++;
	}

	void copyFrom(final Slot data) {
		// Takes over state, change time and each counter read through the getters, but keeps this
		// slot's own index and group and sets changed to false, so a copied slot never claims to
		// be its group's changed one.
		state = data.state;
		changed = false;
		lastChangeTime = data.lastChangeTime;
		stats.stat40 = data.getResetCount();
		stats.stat1 = data.getStat1();
		stats.stat2 = data.getStat2();
		stats.stat3 = data.getStat3();
		stats.stat4 = data.getStat4();
		stats.stat6 = data.getStat6();
		stats.stat7 = data.getStat7();
		stats.stat8 = data.getStat8();
		stats.stat9 = data.getStat9();
		stats.stat5 = data.getTotalScore();
		stats.stat41 = data.getStat41();
		stats.stat42 = data.getStat42();
		stats.stat48 = data.getMaxCombo();
		stats.stat43 = data.getAverageScore();
		stats.stat44 = data.getScoreCount();
		stats.stat45 = data.getTotalTime();
		stats.stat46 = data.getAddedPoints();
		stats.stat47 = data.getSpentPoints();
		stats.stat10 = data.getStat10();
		stats.stat11 = data.getStat11();
		stats.stat12 = data.getStat12();
		stats.stat13 = data.getStat13();
		stats.stat14 = data.getStat14();
		stats.stat15 = data.getStat15();
		stats.stat16 = data.getStat16();
		stats.stat17 = data.getStat17();
		stats.stat18 = data.getStat18();
		stats.stat19 = data.getStat19();
		stats.stat20 = data.getStat20();
		stats.stat21 = data.getStat21();
		stats.stat22 = data.getStat22();
		stats.stat23 = data.getStat23();
		stats.stat24 = data.getStat24();
		stats.stat25 = data.getStat25();
		stats.stat26 = data.getStat26();
		stats.stat27 = data.getStat27();
		stats.stat28 = data.getStat28();
		stats.stat29 = data.getStat29();
		stats.stat30 = data.getStat30();
		stats.stat31 = data.getStat31();
		stats.stat32 = data.getStat32();
		stats.stat33 = data.getStat33();
		stats.stat34 = data.getStat34();
		stats.stat35 = data.getStat35();
		stats.stat36 = data.getStat36();
		stats.stat37 = data.getStat37();
	}

	@Override
	protected final void writeContent(final StringBuilder sb) {
		// "cl" is written only when true and "ls" only when the state is set, so a missing
		// attribute means the default that readAttributes falls back to.
		XmlElement.appendAttribute(sb, "ln", Integer.toString(index));
		XmlElement.appendAttribute(sb, "lm", Long.toString(lastChangeTime));
		if (changed) {
			XmlElement.appendAttribute(sb, "cl", Boolean.toString(changed));
		}
		if (!LevelState.NOT_INITIALIZED.equals(state)) {
			XmlElement.appendAttribute(sb, "ls", Integer.toString(state.getCode()));
		}
		stats.writeContent(sb);
	}

	@Override
	protected final void readAttributes(final Attributes attributes) {
		// Each attribute is parsed in its own try, so one missing or bad value does not stop the
		// rest; a missing "ln" or "lm" makes parseInt or parseLong throw and becomes 0.
		try {
			index = Integer.parseInt(attributes.getValue("ln"));
		} catch (Exception e) {
			index = 0;
		}
		try {
			lastChangeTime = Long.parseLong(attributes.getValue("lm"));
		} catch (Exception e) {
			lastChangeTime = 0;
		}
		try {
			// parseBoolean returns false for a missing value without throwing.
			changed = Boolean.parseBoolean(attributes.getValue("cl"));
		} catch (Exception e) {
			changed = false;
		}
		try {
			state = LevelState.fromCode(attributes.getValue("ls"));
		} catch (Exception e) {
			state = LevelState.NOT_INITIALIZED;
		}
		stats.readAttributes(attributes);
	}

	@Override
	protected final String getTagName() {
		// Must match the tag SlotGroup.createChild looks for, or saved slots are not read back.
		return "glv";
	}

	@Override
	protected final void onClose() {
	}

	protected final SaveData getStats() {
		return stats;
	}

	private boolean changed;
	private long lastChangeTime;

	// Marks this slot as the changed one and clears the flag on the others
	void update(final boolean force) {
		// Does nothing when already the changed slot; otherwise this slot's time is stamped first,
		// then every other slot of the group gets resetChanges, which stamps only those that were
		// changed, and the flag is set last.
		if (!changed) {
			markChanged();
			for (final Slot level : group.toArray()) {
				if (!equals(level)) {
					level.resetChanges();
				}
			}
			changed = true;
		}
	}

	final boolean isChanged() {
		return changed;
	}

	final void resetChanges() {
		// Only a slot that was changed gets a new time and touches the group; an unchanged one is
		// left alone.
		if (changed) {
			markChanged();
			changed = false;
		}
	}

	protected final void markChanged() {
		// Stamps the current wall-clock time and moves the group's own time through touch, so the
		// group's "dm" attribute follows every change.
		lastChangeTime = System.currentTimeMillis();
		group.touch();
	}

	final int getIndex() {
		return index;
	}

	final LevelProvider getKey() {
		// Looks the level up by index in the group's PlayMode; SlotGroup.findSlot matches slots on
		// this value with equals.
		return group.getLookup().findLevel(index);
	}

	final long getTimeKey() {
		// Total for the group's difficulty, taken from the level found by getKey.
		return getKey().getTotalFor(group.getDifficulty());
	}

	final LevelState getState() {
		return state;
	}

	final SlotGroup getGroup() {
		return group;
	}

}
