/*
 * Shows the trophy sprite and attaches one entity per trophy slot for each difficulty the player
 * has won or is playing now, plus a mask entity when the very hard trophy counts. addTrophies
 * fills only empty slots, so calling it again adds new trophies without rebuilding the existing
 * ones. release tears down the mask and every slot so that the next addTrophies call builds them
 * afresh. The d override passes its flag on to the mask and the slots before the sprite itself.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.f.e;

import com.galnotia.games.library.sprite.Reloadable;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.texture.PackUnpacker;

final class TrophyCabinet extends ResourceSprite {

	private final TheNumbersMachine machine;

	/**
	 * Passed to every StyledTextEntity slot; the mask is built with 1.0 instead.
	 */
	private final float scale;

	private final int slotCount;

	/**
	 * Indexed by slot number: 0 holds very easy and very hard together, and other levels use
	 * level.code, so each code must be below slotCount.
	 */
	private final e[] slots;

	/**
	 * Set only while slot 0 is built with very hard counting; null otherwise.
	 */
	private StyledTextEntity mask;

	TrophyCabinet(final GameResources gameResources) throws MissingElementException {
		super(0, 0, gameResources, ImageAsset.TROPHY);
		this.scale = 2.5f;
		this.slotCount = 4;
		this.slots = new e[this.slotCount];
		this.machine = gameResources.getMachine();
	}

	/**
	 * Calls ah and then reload on each entity and clears its reference, so a later addTrophies
	 * call sees empty slots again. Every slot entry must implement Reloadable, or the cast throws.
	 */
	final void release() {
		if (this.mask != null) {
			this.mask.ah();
			this.mask.reload();
			this.mask = null;
		}
		for (int i = 0; i < this.slotCount; i++) {
			if (this.slots[i] != null) {
				this.slots[i].ah();
				((Reloadable)this.slots[i]).reload();
				this.slots[i] = null;
			}
		}
	}

	final void addTrophies(final Difficulty difficulty) {
		// The trophies come from the DATA01 pack, and only the mask uses DATA06.
		final PackUnpacker packUnpacker01 = new PackUnpacker(machine, DataPack.DATA01);
		final PackUnpacker packUnpacker06 = new PackUnpacker(machine, DataPack.DATA06);

		for (final Difficulty level : GameConstants.DIFFICULTIES) {
			final boolean flag = machine.getGameData().isWon(level);
			// Stays -1 outside slot 0, which keeps the mask step below from running for the other
			// slots.
			int position = -1;
			int index;
			// Very easy and very hard share the first slot
			if (Difficulty.VERY_EASY.equals(level) || Difficulty.VERY_HARD.equals(level)) {
				index = 0;
			} else {
				index = level.code;
			}
			// A level counts if it is won or is the difficulty being played now; a slot that is
			// already filled is left alone.
			if ((flag) || (level.equals(difficulty))) {
				if (slots[index] == null) {
					if (index == 0) {
						final SimpleTextEntity simpleTextEntity = new SimpleTextEntity(machine, packUnpacker01, level.getHairIcon(), DataPack.DATA01.getPackId());
						// Both flags come from game data and the current difficulty rather than
						// from level, so slot 0 gets the same position whichever of very easy or
						// very hard reaches it first.
						final boolean b01 = machine.getGameData().isWinVeryEasy() || (Difficulty.VERY_EASY.equals(difficulty));
						final boolean b02 = machine.getGameData().isWinVeryHard() || (Difficulty.VERY_HARD.equals(difficulty));
						// 0: both, 2: very easy only, 1: very hard only, -1: none
						if (b01 && b02) {
							position = 0;
						} else if (b01) {
							position = 2;
						} else if (b02) {
							position = 1;
						}
						slots[index] = simpleTextEntity;
						simpleTextEntity.b(position);
						// Offsets are scaled by the DATA01 pack scale, like the offsets of the
						// other slots.
						simpleTextEntity.c(-21.0f * DataPack.DATA01.getScale(), -141.0f * DataPack.DATA01.getScale());
					} else {
						final StyledTextEntity styledTextEntity = new StyledTextEntity(0, 0, machine, packUnpacker01, level.getHairIcon(), DataPack.DATA01.getPackId(), scale);
						slots[index] = styledTextEntity;
						if (level.equals(Difficulty.EASY)) {
							styledTextEntity.c(59.0f * DataPack.DATA01.getScale(), 168.0f * DataPack.DATA01.getScale());
						} else if (level.equals(Difficulty.NORMAL)) {
							styledTextEntity.c(-9.0f * DataPack.DATA01.getScale(), 71.0f * DataPack.DATA01.getScale());
						} else if (level.equals(Difficulty.HARD)) {
							styledTextEntity.c(0.0f * DataPack.DATA01.getScale(), 128.0f * DataPack.DATA01.getScale());
						}

					}
					b(slots[index]);
					// The hair and hat mask comes with the very hard trophy
					if ((position == 0) || (position == 1)) {
						final StyledTextEntity hairAndHatMask = new StyledTextEntity(18.0f * DataPack.DATA01.getScale(), 45.0f * DataPack.DATA01.getScale(), machine, packUnpacker06, TrophyImage.HAIR_AND_HAT_MASK_TROPHY, DataPack.DATA06.getPackId(), 1.0f);
						mask = hairAndHatMask;
						b(hairAndHatMask);
					}
				}
			}
		}
	}

	@Override
	public final void d(final boolean flag) {
		if (this.mask != null) {
			this.mask.d(flag);
		}
		for (final e s : this.slots) {
			if (s != null) {
				s.d(flag);
			}
		}
		super.d(flag);
	}

}
