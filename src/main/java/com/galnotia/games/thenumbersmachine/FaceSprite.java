/*
 * Builds a face from child sprites (head, eyes, mouth, two eyebrows, hair and three kinds of
 * facial hair) and animates them to show a mood. Each child is made the first time it is asked for
 * and is found again by a fixed number, so repeated refreshes reuse it rather than adding another.
 * The game data's win flags for each difficulty choose the hair frame and remove facial hair. The
 * same flags, weighted, shift the mood's tilts and expression frames. applyMood gives the head,
 * mouth and both eyebrows a move-into-place step followed by a repeated wobble. For the mock mood
 * it also registers a handler whose listener plays laughs.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.util.log.ExceptionLogger;

final class FaceSprite extends org.andengine.c.f.e {
	/**
	 * Gives access to the parent scene, for textures and sounds, and to the machine, for the game
	 * data and scene manager; BarberacLaughListener reaches sounds through it.
	 */
	final MachineSceneBase scene;
	/**
	 * The resting y that each mood's head position is measured from.
	 */
	private final float baseY;
	/**
	 * Worked out again on each applyMood from the win flags: very easy and easy count 1 each,
	 * normal 2, hard 3 and very hard 5, so the value runs from 0 to 12.
	 */
	private int accessoryCount;
	private final boolean useBlend;
	/**
	 * Starts at 0 and is moved only by nextExpressionIndex, so it stays in the range 0 to 2.
	 */
	private int expressionIndex;

	FaceSprite(final float x, final float y,
			final MachineSceneBase scene) throws MissingElementException {
		super(x, y, ((GameResources)scene.getParentScene()).getDataOne().getTexture
				(SpriteAsset.HEAD), scene.getMachine().ar());
		this.useBlend = false;
		this.baseY = y;
		this.scene = scene;
		this.h(this.n_() + 5.0f * DataPack.DATA01.h());
		// Eyes, mouth and eyebrows are always created here, while the refresh calls add only the
		// hair and facial hair that the current win flags allow.
		this.getEyes();
		this.getMouth();
		this.refreshHair();
		final PanelEntity lebrow = this.getLeftEyebrow();
		lebrow.g(lebrow.n_());
		final PanelEntity rebrow = this.getRightEyebrow();
		rebrow.g(rebrow.n_() / 6.0f);
		this.refreshGoatee();
		this.refreshSideWhiskers();
		this.refreshMustache();
	}

	/**
	 * Returns the tiled child with this number and creates it at (x, y), scaled by DATA01.h(), if
	 * it does not exist yet. Later calls ignore x, y and asset.
	 */
	private TiledElement getOrAddFeature(final int idx, final int x,
			final int y, final SpriteAsset asset) {
		TiledElement elem = (TiledElement) this.i(idx);
		if (elem == null) {
			elem = new TiledElement(
					x * DataPack.DATA01.h(), y * DataPack.DATA01.h(),
					this.scene.getMachine(),
					asset);
			if (this.useBlend) {
				elem.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				elem.at();
			}
			elem.g(idx);
			this.b(elem);
		}
		return elem;
	}

	private PanelEntity getLeftEyebrow() {
		return this.getOrAddDetail(105, 0, 27, SpriteAsset.LEFT_EYEBROW);
	}

	/**
	 * Works like getOrAddFeature, but a TexturePackException is logged instead of thrown. In that
	 * case the method returns null and the part is created again on the next call.
	 */
	private PanelEntity getOrAddDetail(final int idx, final int x,
			final int y, final SpriteAsset asset) {
		PanelEntity elem = (PanelEntity) this.i(idx);
		if (elem == null) {
			try {
				elem = new PanelEntity(x
						* DataPack.DATA01.h(), y * DataPack.DATA01.h(),
						this.scene.getMachine().sceneManager,
						asset);
				if (this.useBlend) {
					elem.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					elem.at();
				}
				elem.g(idx);
				this.b(elem);
			} catch (TexturePackException e) {
				ExceptionLogger.logException(e);
			}
		}
		return elem;
	}

	private PanelEntity getRightEyebrow() {
		return this.getOrAddDetail(106, 29, 24, SpriteAsset.RIGHT_EYEBROW);
	}

	/**
	 * Winning easy makes the goatee call ah() if it exists and return null; otherwise the goatee
	 * is made sure to exist at (17, 80).
	 */
	private PanelEntity refreshGoatee() {
		PanelEntity elem;
		if (this.scene.getMachine().getGameData().isWinEasy()) {
			elem = (PanelEntity) this.i(109);
			if (elem != null) {
				elem.ah();
			}
			elem = null;
		} else {
			elem = this.getOrAddDetail(109, 17, 80, SpriteAsset.GOATEE);
		}
		return elem;
	}

	/**
	 * Works like refreshGoatee, but depends on the normal win and uses the side whiskers at (-9,
	 * 35).
	 */
	private PanelEntity refreshSideWhiskers() {
		PanelEntity elem;
		if (this.scene.getMachine().getGameData().isWinNormal()) {
			elem = (PanelEntity) this.i(108);
			if (elem != null) {
				elem.ah();
			}
			elem = null;
		} else {
			elem = this.getOrAddDetail(108, -9, 35, SpriteAsset.SIDE_WHISKERS);
		}
		return elem;
	}

	/**
	 * Works like refreshGoatee, but depends on the hard win and uses the mustache at (-7, 48).
	 */
	private PanelEntity refreshMustache() {
		PanelEntity elem;
		if (this.scene.getMachine().getGameData().isWinHard()) {
			elem = (PanelEntity) this.i(107);
			if (elem != null) {
				elem.ah();
			}
			elem = null;
		} else {
			elem = this.getOrAddDetail(107, -7, 48, SpriteAsset.MUSTACHE);
		}
		return elem;
	}

	private TiledElement getEyes() {
		return this.getOrAddFeature(102, 13, 37, SpriteAsset.EYES);
	}

	private TiledElement getMouth() {
		return this.getOrAddFeature(103, 16, 68, SpriteAsset.MOUTH);
	}

	/**
	 * Chooses the hair frame from two flags: very easy alone gives frame 1, very hard alone gives
	 * frame 2, neither gives frame 0, and both make the hair call ah() with no frame set.
	 */
	private TiledElement refreshHair() {
		final TheNumbersMachine machine = this.scene.getMachine
				();
		int idx;
		if (machine.getGameData().isWinVeryEasy() && machine.getGameData().isWinVeryHard()) {
			idx = -1;
		} else if (machine.getGameData().isWinVeryEasy()) {
			idx = 1;
		} else if (machine.getGameData().isWinVeryHard()) {
			idx = 2;
		} else {
			idx = 0;
		}
		TiledElement elem;
		if (idx == -1) {
			elem = (TiledElement) this.i(104);
			if (elem != null) {
				elem.ah();
			}
			elem = null;
		} else {
			elem = this.getOrAddFeature(104, -14, -54, SpriteAsset.HAIR_AND_HAT);
			elem.b(idx);
		}
		return elem;
	}

	/**
	 * Moves the index forward and wraps after 2, so calls on a new face return 1, 2, 0, 1…
	 */
	public final int nextExpressionIndex() {
		++this.expressionIndex;
		if (this.expressionIndex > 2) {
			this.expressionIndex = 0;
		}
		return this.expressionIndex;
	}

	final void applyMood(final Mood ch) {
		float targetY;
		float mouthScaleSwing;
		float headTiltSwing;
		float headBobSwing;
		float mouthScale;
		float jump;
		float browTiltDivisor;
		int loops;
		int mbrd;
		int browOffset;
		int mthBrd;
		float browTiltSwing;
		float headTiltDivisor;
		float mouthBobSwing;
		int eyeBrd;
		// Every branch sets the same parameters. targetY is the head's resting y, and jump is
		// added to the head and left-brow tilts and taken from the right-brow tilt. The divisors
		// scale how much accessoryCount tilts the head and brows. The swings and loops drive the
		// repeated wobble. mbrd, browOffset, mthBrd and eyeBrd shift the mouth y, the brow y, and
		// the frame choices for mouth and eyes. Only the mock mood has non-zero swings and loops.
		if (ch.equals(Mood.NO_PARTICULAR_MOOD)) {
			targetY = this.baseY;
			mouthScaleSwing = 0.0f;
			headTiltSwing = 0.0f;
			headBobSwing = 0.0f;
			mouthScale = 1.0f;
			jump = 0.0f;
			browTiltDivisor = 2.0f;
			loops = 0;
			mbrd = 0;
			browOffset = 0;
			mthBrd = 0;
			browTiltSwing = 0.0f;
			headTiltDivisor = 2.0f;
			mouthBobSwing = 0.0f;
			eyeBrd = 0;
		} else if (ch.equals(Mood.NEUTRAL_MOOD)) {
			targetY = this.baseY;
			mouthScaleSwing = 0.0f;
			headTiltSwing = 0.0f;
			headBobSwing = 0.0f;
			mouthScale = 0.85f;
			jump = 0.0f;
			browTiltDivisor = 2.5f;
			loops = 0;
			mbrd = 2;
			browOffset = 0;
			mthBrd = 0;
			browTiltSwing = 0.0f;
			headTiltDivisor = 2.5f;
			mouthBobSwing = 0.0f;
			eyeBrd = 0;
		} else if (ch.equals(Mood.HAPPY_MOOD)) {
			targetY = this.baseY - 2.0f * DataPack.DATA01.h();
			mouthScaleSwing = 0.0f;
			headTiltSwing = 0.0f;
			headBobSwing = 0.0f;
			mouthScale = 1.1f;
			jump = 1.0f;
			browTiltDivisor = 4.0f;
			loops = 0;
			mbrd = 3;
			browOffset = -2;
			mthBrd = -4;
			browTiltSwing = 0.0f;
			headTiltDivisor = 4.0f;
			mouthBobSwing = 0.0f;
			eyeBrd = -4;
		} else if (ch.equals(Mood.SURPRISINGLY_MOOD)) {
			targetY = this.baseY + 2.0f * DataPack.DATA01.h();
			mouthScaleSwing = 0.0f;
			headTiltSwing = 0.0f;
			headBobSwing = 0.0f;
			mouthScale = 1.5f;
			jump = 2.0f;
			browTiltDivisor = -12.0f;
			loops = 0;
			mbrd = 2;
			browOffset = -4;
			mthBrd = -5;
			browTiltSwing = 0.0f;
			headTiltDivisor = 10.0f;
			mouthBobSwing = 0.0f;
			eyeBrd = -6;
		} else if (ch.equals(Mood.VERY_HAPPY_MOOD)) {
			targetY = this.baseY - 2.0f * DataPack.DATA01.h();
			mouthScaleSwing = 0.0f;
			headTiltSwing = 0.0f;
			headBobSwing = 0.0f;
			mouthScale = 1.3f;
			jump = 3.0f;
			browTiltDivisor = 12.0f;
			loops = 0;
			mbrd = 4;
			browOffset = -3;
			mthBrd = -6;
			browTiltSwing = 0.0f;
			headTiltDivisor = 12.0f;
			mouthBobSwing = 0.0f;
			eyeBrd = -8;
		} else if (ch.equals(Mood.MOCK_MOOD)) {
			targetY = this.baseY + 6.0f * DataPack.DATA01.h();
			headBobSwing = -3.0f * DataPack.DATA01.h();
			mouthScaleSwing = 0.25f;
			headTiltSwing = 0.55f;
			mouthScale = 0.75f;
			jump = -2.0f;
			browTiltDivisor = 1.0f;
			loops = 3;
			mbrd = 3;
			browOffset = 4;
			mthBrd = 10;
			browTiltSwing = 1.95f;
			headTiltDivisor = 8.0f;
			mouthBobSwing = 1.0f;
			eyeBrd = 10;
		} else {
			targetY = this.baseY + 4.0f * DataPack.DATA01.h();
			mouthScaleSwing = 0.0f;
			headTiltSwing = 0.0f;
			headBobSwing = 0.0f;
			mouthScale = 0.95f;
			jump = -2.0f;
			browTiltDivisor = 1.0f;
			loops = 0;
			mbrd = 1;
			browOffset = 4;
			mthBrd = 10;
			browTiltSwing = 0.0f;
			headTiltDivisor = 1.0f;
			mouthBobSwing = 0.0f;
			eyeBrd = 10;
		}
		// each accessory worn shifts the expression by its weight
		this.accessoryCount = 0;
		if (this.scene.getMachine().getGameData().isWinVeryEasy()) {
			++this.accessoryCount;
		}
		if (this.scene.getMachine().getGameData().isWinEasy()) {
			++this.accessoryCount;
		}
		if (this.scene.getMachine().getGameData().isWinNormal()) {
			this.accessoryCount += 2;
		}
		if (this.scene.getMachine().getGameData().isWinHard()) {
			this.accessoryCount += 3;
		}
		if (this.scene.getMachine().getGameData().isWinVeryHard()) {
			this.accessoryCount += 5;
		}
		this.al();
		// head: tilt and move into place, then bob and tilt in a loop
		final float headTilt = -this.accessoryCount / headTiltDivisor + jump;
		// Passing A() as both x ends keeps x fixed, so only y changes, moving from B() to targetY
		// over 1.45 while the tilt runs alongside it. The wobble phases last about 0.207 up and
		// 0.242 down, and with all swings at zero they leave the head still.
		this.a(new org.andengine.c.a.r(new org.andengine.c.a.o(
				new org.andengine.c.a.p(1.45f, this.X(), headTilt,
						org.andengine.e.h.a.c.a()),
				new org.andengine.c.a.m(1.45f, this.A(), this.A(), this.B(),
						targetY, org.andengine.e.h.a.c.a())),
				new org.andengine.c.a.l(new org.andengine.c.a.r(
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.20714286f, this.A(),
										this.A(), targetY, targetY + headBobSwing,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.p(0.20714286f, headTilt,
										headTilt + headTiltSwing,
										org.andengine.e.h.a.c.a())),
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.24166667f, this.A(),
										this.A(), targetY + headBobSwing, targetY,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.p(0.20714286f,
										headTilt + headTiltSwing, headTilt,
										org.andengine.e.h.a.c.a()))), loops)));
		// Surprised and neutral force eye frames 0 and 1, and mock forces frame 2. Other moods use
		// accessoryCount + eyeBrd: below 3 gives frame 0, below 6 gives frame 1, otherwise frame
		// 2. For example, happy with weight 4 gives 0, so frame 0, while the last branch's +10
		// always reaches frame 2.
		final TiledElement eyes = this.getEyes();
		if (ch.equals(Mood.SURPRISINGLY_MOOD)) {
			eyes.b(0);
		} else if (ch.equals(Mood.NEUTRAL_MOOD)) {
			eyes.b(1);
		} else if (!ch.equals(Mood.MOCK_MOOD)) {
			if (this.accessoryCount + eyeBrd < 3) {
				eyes.b(0);
			} else if (this.accessoryCount + eyeBrd < 6) {
				eyes.b(1);
			} else {
				eyes.b(2);
			}
		} else {
			eyes.b(2);
		}
		// Very happy and mock use frame 1, surprised uses 3 and neutral uses 4. Otherwise
		// accessoryCount + mthBrd picks: 0 or less gives 0, 1 gives 1, 2–3 gives 2, 4–5 gives 4,
		// 6–7 gives 5, 8–9 gives 6, and 10 or more gives 7, so only surprise reaches frame 3. For
		// example, happy (mthBrd -4) with weight 5 gives 1, so frame 1.
		final TiledElement mouth = this.getMouth();
		if (ch.equals(Mood.VERY_HAPPY_MOOD)) {
			mouth.b(1);
		} else if (ch.equals(Mood.SURPRISINGLY_MOOD)) {
			mouth.b(3);
		} else if (ch.equals(Mood.NEUTRAL_MOOD)) {
			mouth.b(4);
		} else if (ch.equals(Mood.MOCK_MOOD)) {
			mouth.b(1);
		} else if (this.accessoryCount + mthBrd <= 0) {
			mouth.b(0);
		} else if (this.accessoryCount + mthBrd < 2) {
			mouth.b(1);
		} else if (this.accessoryCount + mthBrd < 4) {
			mouth.b(2);
		} else if (this.accessoryCount + mthBrd < 6) {
			mouth.b(4);
		} else if (this.accessoryCount + mthBrd < 8) {
			mouth.b(5);
		} else if (this.accessoryCount + mthBrd < 10) {
			mouth.b(6);
		} else {
			mouth.b(7);
		}
		mouth.al();
		// mouth: scale and move into place, then bob and pulse in a loop
		final float mouthY = (mbrd + 68) * DataPack.DATA01.h();
		mouth.a(new org.andengine.c.a.r(new org.andengine.c.a.o(
				new org.andengine.c.a.q(1.25f, mouth.Y(), mouthScale,
						org.andengine.e.h.a.c.a()),
				new org.andengine.c.a.m(1.25f, mouth.A(), mouth.A(),
						mouth.B(), mouthY, org.andengine.e.h.a.c.a())),
				new org.andengine.c.a.l(new org.andengine.c.a.r(
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.17857143f, mouth.A(),
										mouth.A(), mouthY, mouthY + mouthBobSwing,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.q(0.17857143f, mouthScale,
										mouthScale + mouthScaleSwing,
										org.andengine.e.h.a.c.a())),
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.20833333f, mouth.A(),
										mouth.A(), mouthY + mouthBobSwing, mouthY,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.q(0.17857143f,
										mouthScale + mouthScaleSwing, mouthScale,
										org.andengine.e.h.a.c.a()))), loops)));
		// Reads the win flags again so the hair now, and the facial hair below, match the current
		// game data and not the data from construction.
		this.refreshHair();
		final PanelEntity lebrow = this.getLeftEyebrow();
		// Uses the head's formula with browTiltDivisor; surprised's negative divisor makes the
		// accessory part positive. For example, surprised with weight 6 gives -6 / -12 + 2 = 2.5.
		final float leftBrowTilt = -this.accessoryCount / browTiltDivisor + jump;
		// browOffset is measured from the left brow's creation y of 27, so happy's -2 puts it at
		// 25 units.
		final float leftBrowY = (browOffset + 27) * DataPack.DATA01.h();
		lebrow.al();
		// Both ends of each repeated move are the same y, so during the wobble the brow only
		// changes its p value, by browTiltSwing.
		lebrow.a(new org.andengine.c.a.r(new org.andengine.c.a.o(
				new org.andengine.c.a.p(2.45f, lebrow.X(), leftBrowTilt,
						org.andengine.e.h.a.c.a()),
				new org.andengine.c.a.m(2.45f, lebrow.A(), lebrow.A(),
						lebrow.B(), leftBrowY, org.andengine.e.h.a.c.a())),
				new org.andengine.c.a.l(new org.andengine.c.a.r(
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.245f, lebrow.A(),
										lebrow.A(), leftBrowY, 0.0f + leftBrowY,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.p(0.245f, leftBrowTilt,
										leftBrowTilt + browTiltSwing,
										org.andengine.e.h.a.c.a())),
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.245f, lebrow.A(),
										lebrow.A(), 0.0f + leftBrowY, leftBrowY,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.p(0.245f,
										leftBrowTilt + browTiltSwing, leftBrowTilt,
										org.andengine.e.h.a.c.a()))), loops)));
		final PanelEntity rebrow = this.getRightEyebrow();
		// Mirrors the left brow: the accessory part is halved and positive, jump is subtracted,
		// the y uses half of browOffset from 24, and the wobble swing is halved. For example, very
		// happy with weight 4 gives 4 / 24 - 3 ≈ -2.83.
		final float rightBrowTilt = this.accessoryCount / (2.0f * browTiltDivisor) - jump;
		final float rightBrowY = (browOffset * 0.5f + 24.0f) * DataPack.DATA01.h();
		rebrow.al();
		rebrow.a(new org.andengine.c.a.r(new org.andengine.c.a.o(
				new org.andengine.c.a.p(2.45f, rebrow.X(), rightBrowTilt,
						org.andengine.e.h.a.c.a()),
				new org.andengine.c.a.m(2.45f, rebrow.A(), rebrow.A(),
						rebrow.B(), rightBrowY, org.andengine.e.h.a.c.a())),
				new org.andengine.c.a.l(new org.andengine.c.a.r(
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.245f, rebrow.A(),
										rebrow.A(), rightBrowY, 0.0f + rightBrowY,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.p(0.245f, rightBrowTilt,
										browTiltSwing / 2.0f + rightBrowTilt,
										org.andengine.e.h.a.c.a())),
						new org.andengine.c.a.o(
								new org.andengine.c.a.m(0.245f, rebrow.A(),
										rebrow.A(), 0.0f + rightBrowY, rightBrowY,
										org.andengine.e.h.a.c.a()),
								new org.andengine.c.a.p(0.245f,
										browTiltSwing / 2.0f + rightBrowTilt,
										rightBrowTilt,
										org.andengine.e.h.a.c.a()))), loops)));
		this.refreshGoatee();
		this.refreshSideWhiskers();
		this.refreshMustache();
		// Only mocking registers a handler with a BarberacLaughListener, which plays the next
		// laugh each time the handler calls it.
		if (Mood.MOCK_MOOD.equals(ch)) {
			this.a(new org.andengine.b.b.c.b(0.3f, true,
					new BarberacLaughListener(this)));
		}
	}
}
