/*
 * Pointer sprite driven by a float value, where setValue maps the value linearly from startValue
 * to endValue. It then either passes the result straight to d or starts a
 * LevelPointerMoveModifier. Before each change the shared move filter is passed to a, and an
 * attached ProgressionBar is told about animated moves. The pointer is its own modifier listener:
 * its two callbacks switch the CurrentYear overlay when highlighting is on, and b also plays the
 * move sound.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

/**
 * Level bar pointer: moves between a start and an end position according to
 * a value from 0 to 100.
 */
final class LevelPointer extends org.andengine.c.f.e implements GameScene, org.andengine.c.a.j {

	/**
	 * Shared with LevelPointerMoveModifier, which passes it as the ease function of every animated
	 * move.
	 */
	static final org.andengine.e.h.a.s defaultEaseFunction = org.andengine.e.h.a.m.a();

	/**
	 * One stateless filter reused by every pointer; it matches only LevelPointerMoveModifier
	 * objects.
	 */
	private static final org.andengine.c.a.k moveFilter = new LevelPointerMoveFilter();

	private final MachineSceneBase context;
	private final float startValue;
	private final float endValue;
	/**
	 * Last value set, starting at 0.
	 */
	private float value;

	private final a_2 entityLayer;
	private final org.andengine.c.b.a.f positionVector;

	private ProgressionBar progressionBar;

	/**
	 * Taken from the highlight argument of each real change and read by both listener callbacks.
	 */
	private boolean highlightOnMove;

	LevelPointer(final float minValue,
			final float maxValue,
			final float y,
			final MachineSceneBase sceneContext) throws MissingElementException {

		super(minValue, y, sceneContext.getResources().getDataOne().getTexture(SpriteAsset.LEVEL_POINTER),
				sceneContext.getMachine().ar());

		context = sceneContext;
		startValue = minValue;
		endValue = maxValue;
		value = 0f;

		entityLayer = new a_2();
		positionVector = new org.andengine.c.b.a.f(0f, 0f);

		highlightOnMove = false;

		b(entityLayer);
	}

	@Override
	public final c_2 getChild() {
		return entityLayer;
	}

	@Override
	public final org.andengine.c.b.a.e getTexture() {
		return positionVector;
	}

	@Override
	public final GameManager getTimer() {
		return context.getResources().getGameState();
	}

	@Override
	public final void show() {
		CurrentYear.attachOverlay(this);
	}

	@Override
	public final void hide() {
		CurrentYear.updateOverlay(this);
	}

	final void addValue(final float amount, final int updatePerSecond) {

		final float newValue = value + amount;
		// Only the upper end is clamped: a value of 80 plus 30 gives 110, so 100 is set. The call
		// always highlights and animates.
		setValue(newValue > 100 ? 100 : newValue, true, updatePerSecond, true);
	}

	final void setValue(final float newValue, final boolean highlight, final int updatePerSecond, boolean animate) {

		// Equal values return early, so repeating a value neither moves the pointer nor changes
		// the highlight flag.
		if (value != newValue) {

			highlightOnMove = highlight;
			value = newValue;

			// With startValue 40, endValue 240 and newValue 25, targetX = 40 + 200 * 25 / 100 =
			// 90.
			final float targetX = (startValue + ((endValue - startValue) * newValue) / 100);

			a(moveFilter);

			if (animate) {

				if (updatePerSecond > 0 && progressionBar != null) {

					// Skipped when the rate is 0 or less, or when no bar was given through
					// setProgressionBar.
					progressionBar.setValue(A() - progressionBar.m_() / 2, updatePerSecond);
				}

				a(new LevelPointerMoveModifier(this, this, targetX));

			} else {

				d(targetX);
			}
		}
	}

	final void setProgressionBar(ProgressionBar progressionBar) {
		this.progressionBar = progressionBar;
	}

	@Override
	public final void a(final org.andengine.e.h.f modifier, final Object itemData) {

		// Highlighting is set per change, so a change made with highlight false leaves the overlay
		// alone in both callbacks.
		if (highlightOnMove) {

			CurrentYear.updateOverlay(this);
		}
	}

	@Override
	public final void b(final org.andengine.e.h.f modifier, final Object itemData) {

		// The sound plays in this callback whether or not the move is highlighted.
		context.getMachine().sceneManager.playSounds(new GameEffect[]{GameEffect.LEVEL_POINTER_MOVE});

		if (highlightOnMove) {

			CurrentYear.attachOverlay(this);
		}
	}
}
