/*
 * Ball data whose value is picked at random unless one is given; X_BALL balls always have value 0,
 * whatever value is passed.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Ball data created with a random value unless a value is given. X balls have no value.
 */
final class RandomBall implements StateHolder {

	private BallType ballType;
	private final int value;
	final NoOpBallListener owner;

	RandomBall(final NoOpBallListener listener, final BallType type, final Integer value, final BaseGame context) {
		this.owner = listener;
		context.getLevel();
		context.getDifficulty();
		// maxValue is the level's count for the game's current difficulty and sets the upper bound
		// of random values.
		final int maxValue = context.getLevel().getLevelCount(context.getDifficulty());
		this.ballType = type;
		if (!this.ballType.equals(BallType.X_BALL)) {
			if (value == null) {
				// Random values fall in 1 to maxValue - 1; for example, maxValue 10 gives 1 to 9.
				// A maxValue of 1 or less makes nextInt throw IllegalArgumentException.
				this.value = RandomProvider.getRandom().nextInt(maxValue - 1) + 1;
			} else {
				// A given value is unboxed and used as is, with no range check.
				this.value = value;
			}
		} else {
			this.value = 0;
		}
	}

	@Override
	public final BallType getCurrentState() {
		return ballType;
	}

	@Override
	public final void setCurrentState(final BallType ballType) {
		this.ballType = ballType;
	}

	@Override
	public final int getIndex() {
		return value;
	}

}
