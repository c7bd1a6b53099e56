/*
 * Shows a bonus message sprite whose tile is chosen from a ball-scoring result. computeBonus turns
 * the ball type, the count and the extra-bonus flags into a tile index and hands it to showBonus.
 * showBonus accepts only 0 through MAX_TILE_INDEX. It stores tileIndex, restarts the shared
 * entranceModifier and, when the player's game logic is a ScoreSubmitter, passes the bonus and
 * effect code to submitScore. handleMessage replays the same display from an incoming
 * BattleNotice. The a and b callbacks act only on modifiers of type r, and b applies the stored
 * tileIndex.
 */
package com.galnotia.games.thenumbersmachine;

import android.opengl.GLES20;

import com.galnotia.games.asset.SizedAsset;
import com.galnotia.games.library.texture.MissingElementException;

final class BonusMessageSprite extends org.andengine.c.f.f implements org.andengine.c.a.j {
	/**
	 * Upper bound for showBonus, taken from the BONUS_MESSAGE asset's area; the check against it
	 * is inclusive.
	 */
	private static final int MAX_TILE_INDEX = ((SizedAsset) SpriteAsset.BONUS_MESSAGE.getAsset()).getArea();

	private int tileIndex;
	private final org.andengine.c.a.r entranceModifier;
	private final GameSceneBase scene;
	private final PlayerSide game;

	BonusMessageSprite(final PlayerSide game, final GameSceneBase gameScene) throws MissingElementException {
		super(0, 0, (org.andengine.opengl.c.c.c) gameScene.getResources().getDataOne().getTexture(SpriteAsset.BONUS_MESSAGE), gameScene.getMachine().getVertexBufferObjectManager());
		a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		d(false);
		this.game = game;
		scene = gameScene;
		// One modifier instance is built here and reused by every showBonus call, which calls d()
		// on it before registering it again.
		entranceModifier = new org.andengine.c.a.r(this,
			new org.andengine.c.a.o(
				new org.andengine.c.a.g(.1f, org.andengine.e.h.a.n.a()),
				new org.andengine.c.a.r(
					new org.andengine.c.a.q(.1f, .0f, 1f, org.andengine.e.h.a.j.a()),
				                                                           new org.andengine.c.a.q(.2f, 1f, 1.5f))),
			                                  new org.andengine.c.a.o(this,
					new org.andengine.c.a.r(
						new org.andengine.c.a.a(.25f, 1f, .2f, org.andengine.e.h.a.h.a()),
				                                                           new org.andengine.c.a.a(1 / 6f, .2f, .0f)),
				                                                           new org.andengine.c.a.q(.5f, 1.5f, 2f, 1.5f, 2.04f, org.andengine.e.h.a.f.a())));
	}

	private BaseGame getGame() {
		return scene.getGameController().getPlayer(game);
	}

	final void showBonus(GameEffect effect, int bonus) {
		// Any index outside 0..MAX_TILE_INDEX shows nothing and submits nothing, including the -1
		// that computeBonus leaves for unmatched cases.
		if(bonus >= 0 && bonus <= MAX_TILE_INDEX) {
			al();
			BaseGame gameLogic = getGame();

			// Stored before the modifier is registered; b later reads it through b(tileIndex).
			this.tileIndex = bonus;
			entranceModifier.d();
			a(entranceModifier);
			if (gameLogic instanceof ScoreSubmitter) {
				// A null effect is sent as code 0.
				int effectId = 0;
				if(effect != null) {
					effectId = effect.getCode();
				}
				((ScoreSubmitter) gameLogic).submitScore(AdversaryMessage.ADVERSARY_SCORING_BALL_BONUS_INFO_APPEARS, Integer.toString(bonus), Integer.toString(effectId));
			}
		}
	}

	/**
	 * Maps a scoring result to a tile index. A single silver or gold ball gives 24 or 25. Triple
	 * extra gives 10, 16 or 4 plus count for silver, gold or other types, and double extra gives
	 * 13, 19 or 7 plus count. Otherwise silver gives count - 2 and gold gives count + 1. For
	 * example, silver with count 3 and tripleExtraBonus gives 13. A count of 0 or less does
	 * nothing.
	 */
	final void computeBonus(GameEffect effect, BallType type, final int count, final boolean tripleExtraBonus, final boolean doubleExtraBonus) {
		if (count > 0) {
			int bonus = -1;
			if (type != null) {
				if (count == 1) {
					if (BallType.SILVER_BALL.equals(type)) {
						bonus = 24;
					} else if (BallType.GOLD_BALL.equals(type)) {
						bonus = 25;
					}
				} else if (tripleExtraBonus) {
					if (BallType.SILVER_BALL.equals(type)) {
						bonus = 10 + count;
					} else if (BallType.GOLD_BALL.equals(type)) {
						bonus = 16 + count;
					} else {
						bonus = 4 + count;
					}
				} else if (doubleExtraBonus) {
					if (BallType.SILVER_BALL.equals(type)) {
						bonus = 13 + count;
					} else if (BallType.GOLD_BALL.equals(type)) {
						bonus = 19 + count;
					} else {
						bonus = 7 + count;
					}
				} else if (BallType.SILVER_BALL.equals(type)) {
					// Silver with a count of 2 gives tile 0. Other types without an extra bonus,
					// and a null type, keep -1.
					bonus = count - 2;
				} else if (BallType.GOLD_BALL.equals(type)) {
					bonus = count + 1;
				}
			}
			showBonus(effect, bonus);
		}
	}

	final void handleMessage(BattleNotice message) {
		final AdversaryMessage msgType = (AdversaryMessage) message.getType();
		if(AdversaryMessage.ADVERSARY_SCORING_BALL_BONUS_INFO_APPEARS.equals(msgType)) {
			// Field 1 holds the bonus and field 2 the effect code, the same order in which
			// submitScore sends them after the message type.
			int bonus = message.getIntField(1);
			GameEffect effect = GameEffect.fromCode(message.getIntField(2));
			// When fromCode gives null, the player view is skipped but the bonus is still shown.
			if(effect != null) {
				getGame().getGameManager().showPlayerView(getGame(), effect);
			}
			showBonus(effect, bonus);
		}
	}

	@Override
	public final void a(org.andengine.e.h.f modifier, Object item) {
		if (modifier instanceof org.andengine.c.a.r) {
			d(false);
		}
	}

	@Override
	public final void b(org.andengine.e.h.f modifier, Object item) {
		if (modifier instanceof org.andengine.c.a.r) {
			// Takes half of U()'s m_() minus half of this sprite's m_(), and does the same with
			// p_() and n_(). For example, 800 and 200 give x = 300.
			float xPosition = ((org.andengine.c.e.a) U()).m_() / 2 - m_() / 2;
			float yPosition = ((org.andengine.c.e.a) U()).p_() / 2 - n_() / 2;

			this.b(tileIndex);
			this.a_(0f);
			this.k(0f);
			this.c(xPosition, yPosition);
			d(true);
		}
	}
}
