/*
 * One board cell of the grid that can be locked, unlocked and filled with a ball. placeBall takes
 * a sprite from the session's pool wrapped around a RandomBall and applies a reveal action. unlock
 * and lock set the slot state and play the appear animation, player-view effect and optional
 * bonus; lock does so only when smoke is true and also shakes the scene. onStateChanged picks the
 * value passed to g from the new state and the ball held, and the pulse modifier is one shared
 * instance reset on each request.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

final class GridCell extends BoardCell {
    private final org.andengine.c.a.i pulseModifier;
    protected final BallAppearSprite appearSprite;

    GridCell(final int i, final BaseGame game)
            throws MissingElementException {
        super(i, GameManager.getDoorBoardBackground(), game);
        appearSprite = new BallAppearSprite(this);
        pulseModifier = new org.andengine.c.a.r(
                new org.andengine.c.a.q(0.0375f, 1.0f, 1.2f),
                new org.andengine.c.a.q(0.0375f, 1.2f, 1.0f),
                new org.andengine.c.a.q(0.075f, 1.0f, 1.2f),
                new org.andengine.c.a.q(0.15f, 1.2f, 1.0f,
                        org.andengine.e.h.a.j.a()));
    }


    @Override
    final int computeSlot(final SlotState state) {
        // Only ENABLED maps to 0; every other state gives 8.
        return (state.equals(SlotState.ENABLED)) ? 0
                : 8;
    }

    final void placeBall(final BallType spec, final Integer value) {
        final SpritePool pool = getGame().getGameManager().getSessionHandler();
        final NoOpBallListener listener = pool.getCache();
        final BallSprite ball = pool.obtainSprite(this,
                true, new RandomBall(listener, spec, value, getGame()));
        applyState(new BallRevealAction(ball));
    }

    final void unlock(final BonusMessageSprite bonus) {
        setState(SlotState.ENABLED);
        appearSprite.playAnimation();
        getGame().getGameManager().showPlayerView(getGame(), GameEffect.CELL_UNLOCKED);
        if (bonus != null) {
            bonus.showBonus((GameEffect) null, 26);
        }
    }

    final void lock(final BonusMessageSprite bonus,
            final boolean smoke) {
        setState(SlotState.LOCKED_AND_EMPTY);
        if (smoke) {
            getGame().getGameManager()
                    .showPlayerView(getGame(), GameEffect.CELL_LOCKED);
            appearSprite.playAnimation();
            getGame().getGameScene().playShakeEffect(getGame());
            if (bonus != null) {
                bonus.showBonus((GameEffect) null, 27);
            }
        }
    }

    @Override
    final void onStateChanged(final SlotState newState) {
        if (SlotState.ENABLED.equals(newState)) {
            if (isEmpty()) {
                // Empty enabled cells pass 8099 and filled ones pass the ball index plus 8200
                // (index 3 gives 8203); any other state passes 8098.
                g(8099);
            } else {
                g(getBall().getIndex()
                        + 8200);
            }
        } else {
            g(8098);
        }
    }

    @Override
    final void onReset() {
        getGame().emptyHook();
    }

    final void playSmoke() {
        appearSprite.playAnimation();
    }

    final org.andengine.c.a.i getPulseModifier() {
        // Every caller gets this same instance, reset with d() before it is returned.
        pulseModifier.d();
        return pulseModifier;
    }
}
