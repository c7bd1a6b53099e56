/*
 * Holds a list of Slot records as an "is" XML element whose "dm" attribute is the time of the last
 * change. Every stat getter except getAverageScore adds the same getter up over all slots, so an
 * empty group reports zero and int sums can wrap. Subclasses supply the slot factory, the PlayMode
 * used for lookups and the Difficulty. Reading adds one slot per "glv" child, mergeFrom folds
 * another group in, and Slot.markChanged calls touch.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.ArrayList;

import com.galnotia.xml.model.ContainerElement;
import com.galnotia.xml.model.XmlElement;
import org.xml.sax.Attributes;

abstract class SlotGroup extends ContainerElement implements BaseEventListener {

	@Override
	public void reset() {
		// Drops all slots but keeps lastUpdate.
		slots.clear();
	}

	/**
	 * Kept in the order slots were added by createChild or mergeFrom, not by index, which is why
	 * getMaxSlot and getMinSlot scan.
	 */
	protected final ArrayList<Slot> slots;

	protected SlotGroup() {
		this.slots = new ArrayList<>();
	}

	@Override
	public final int getResetCount() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getResetCount();
		}
		return result;
	}

	@Override
	public final int getStat1() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat1();
		}
		return result;
	}

	@Override
	public final int getStat2() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat2();
		}
		return result;
	}

	@Override
	public final int getStat3() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat3();
		}
		return result;
	}

	@Override
	public final int getStat4() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat4();
		}
		return result;
	}

	@Override
	public final int getStat6() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat6();
		}
		return result;
	}

	@Override
	public final int getStat7() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat7();
		}
		return result;
	}

	@Override
	public final int getStat8() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat8();
		}
		return result;
	}

	@Override
	public final int getStat9() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat9();
		}
		return result;
	}

	@Override
	public final int getStat10() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat10();
		}
		return result;
	}

	@Override
	public final int getStat11() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat11();
		}
		return result;
	}

	@Override
	public final int getStat12() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat12();
		}
		return result;
	}

	@Override
	public final int getStat13() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat13();
		}
		return result;
	}

	@Override
	public final int getStat14() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat14();
		}
		return result;
	}

	@Override
	public final int getStat15() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat15();
		}
		return result;
	}

	@Override
	public final int getStat16() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat16();
		}
		return result;
	}

	@Override
	public final int getStat17() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat17();
		}
		return result;
	}

	@Override
	public final int getStat18() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat18();
		}
		return result;
	}

	@Override
	public final int getStat19() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat19();
		}
		return result;
	}

	@Override
	public final int getStat20() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat20();
		}
		return result;
	}

	@Override
	public final int getStat21() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat21();
		}
		return result;
	}

	@Override
	public final int getStat22() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat22();
		}
		return result;
	}

	@Override
	public final int getStat23() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat23();
		}
		return result;
	}

	@Override
	public final int getStat24() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat24();
		}
		return result;
	}

	@Override
	public final int getStat25() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat25();
		}
		return result;
	}

	@Override
	public final int getStat26() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat26();
		}
		return result;
	}

	@Override
	public final int getStat27() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat27();
		}
		return result;
	}

	@Override
	public final int getStat28() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat28();
		}
		return result;
	}

	@Override
	public final int getStat29() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat29();
		}
		return result;
	}

	@Override
	public final int getStat30() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat30();
		}
		return result;
	}

	@Override
	public final int getStat31() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat31();
		}
		return result;
	}

	@Override
	public final int getStat32() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat32();
		}
		return result;
	}

	@Override
	public final int getStat33() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat33();
		}
		return result;
	}

	@Override
	public final int getStat34() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat34();
		}
		return result;
	}

	@Override
	public final int getStat35() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat35();
		}
		return result;
	}

	@Override
	public final int getStat36() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat36();
		}
		return result;
	}

	@Override
	public final int getStat37() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat37();
		}
		return result;
	}

	@Override
	public final long getTotalScore() {
		long result = 0;
		for (final Slot slot : slots) {
			result += slot.getTotalScore();
		}
		return result;
	}

	@Override
	public final int getMaxCombo() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getMaxCombo();
		}
		return result;
	}

	@Override
	public final int getStat41() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat41();
		}
		return result;
	}

	@Override
	public final int getStat42() {
		int result = 0;
		for (final Slot slot : slots) {
			result += slot.getStat42();
		}
		return result;
	}

	// Mean of the per-slot averages
	@Override
	public final long getAverageScore() {
		// Unweighted: a slot averaging 100 over 1 score and one averaging 200 over 9 give 150; the
		// size check avoids dividing by zero, so an empty group returns 0.
		long result = 0;
		if (slots.size() > 0) {
			long sum = 0;
			for (final Slot slot : slots) {
				sum += slot.getAverageScore();
			}
			// Integer division truncates, e.g. averages 100 and 201 give 150.
			result = sum / slots.size();
		}
		return result;
	}

	@Override
	public final long getScoreCount() {
		long result = 0;
		for (final Slot slot : slots) {
			result += slot.getScoreCount();
		}
		return result;
	}

	@Override
	public final long getTotalTime() {
		long result = 0;
		for (final Slot slot : slots) {
			result += slot.getTotalTime();
		}
		return result;
	}

	@Override
	public final long getAddedPoints() {
		long result = 0;
		for (final Slot slot : slots) {
			result += slot.getAddedPoints();
		}
		return result;
	}

	@Override
	public final long getSpentPoints() {
		long result = 0;
		for (final Slot slot : slots) {
			result += slot.getSpentPoints();
		}
		return result;
	}

	@Override
	protected final void onClose() {
		// Trims spare capacity left by createChild's adds.
		slots.trimToSize();
	}

	@Override
	protected final String getTagName() {
		return "is";
	}

	@Override
	protected final void writeContent(final StringBuilder sb) {
		XmlElement.appendAttribute(sb, "dm", Long.toString(lastUpdate));
	}

	@Override
	protected final XmlElement createChild(final String tagName, final Attributes attributes) {
		Slot result = null;
		// Each "glv" child becomes a new slot with index 0, replaced when Slot.readAttributes
		// reads its "ln" attribute; any other tag gets null.
		if ("glv".equals(tagName)) {
			result = createSlot(0);
			slots.add(result);
		}
		return result;
	}

	/**
	 * Used by Slot.getKey to find a level by index.
	 */
	abstract PlayMode getLookup();

	/**
	 * Factory used by createChild with 0 and by mergeFrom with the source slot's index.
	 */
	protected abstract Slot createSlot(final int index);

	@Override
	protected final void writeBody(final StringBuilder sb) {
		// Slots are written in list order.
		for (final Slot slot : slots) {
			slot.write(sb);
		}
	}

	@Override
	protected final void readAttributes(final Attributes attributes) {
		try {
			// A missing or unparsable "dm" gives 0.
			lastUpdate = Long.parseLong(attributes.getValue("dm"));
		} catch (Exception e) {
			lastUpdate = 0;
		}
	}

	private long lastUpdate;

	final Slot findSlot(final LevelProvider key) {
		// A null key finds nothing; otherwise the first slot whose getKey equals key wins, by a
		// linear scan.
		if (key != null) {
			for (final Slot level : slots) {
				if (key.equals(level.getKey())) {
					return level;
				}
			}
		}
		return null;
	}

	// Adds slots missing here; an existing slot takes the other's data when
	// that one has a higher stat41 value, keeping the best combo seen.
	final void mergeFrom(final SlotGroup data) {
		// lastUpdate only moves forward: the later of the two times is kept.
		if (data.lastUpdate > lastUpdate) {
			lastUpdate = data.lastUpdate;
		}
		for (final Slot level : data.slots) {
			Slot target = findSlot(level.getKey());
			// A slot with no match here is rebuilt at the other slot's index and takes over its
			// data.
			if (target == null) {
				target = createSlot(level.getIndex());
				target.copyFrom(level);
				slots.add(target);
			} else {
				// The three calls raise the max combo to the largest of its own, the other's, and
				// both stat41 values before the comparison; e.g. target stat41 10, combo 4 and
				// other stat41 15, combo 6 give 10, then stay at 10, then 15.
				target.updateMaxCombo(target.getStat41());
				target.updateMaxCombo(level.getMaxCombo());
				target.updateMaxCombo(level.getStat41());
				final int currentMax = target.getMaxCombo();
				// When the other's stat41 is higher, copyFrom overwrites the combo with the
				// other's (6 in the example), so currentMax (15) is put back afterwards; on a tie
				// or lower value nothing else changes.
				if (level.getStat41() > target.getStat41()) {
					target.copyFrom(level);
					target.updateMaxCombo(currentMax);
				}
			}
		}
		slots.trimToSize();
	}

	protected void touch() {
		// Wall-clock time of the latest change in any slot, written as "dm".
		lastUpdate = System.currentTimeMillis();
	}

	protected void resetAllChanges() {
		// Each slot that was changed stamps a new time and touches this group; afterwards no slot
		// is changed.
		for (final Slot level : slots) {
			level.resetChanges();
		}
	}

	/**
	 * Passed to LevelProvider.getTotalFor by Slot.getTimeKey.
	 */
	abstract Difficulty getDifficulty();

	final Slot[] toArray() {
		// A fresh array each call, so Slot.update iterates a snapshot rather than the list.
		final Slot[] result = new Slot[slots.size()];
		slots.toArray(result);
		return result;
	}

	public final Slot getMaxSlot() {
		Slot result = null;
		for (final Slot level : slots) {
			// Strict comparison keeps the first slot in list order on equal indexes; an empty
			// group returns null.
			if (result == null || level.getIndex() > result.getIndex()) {
				result = level;
			}
		}
		return result;
	}

	public final Slot getMinSlot() {
		Slot result = null;
		for (final Slot level : slots) {
			// Same scan for the lowest index, with null for an empty group.
			if (result == null || level.getIndex() < result.getIndex()) {
				result = level;
			}
		}
		return result;
	}
}
