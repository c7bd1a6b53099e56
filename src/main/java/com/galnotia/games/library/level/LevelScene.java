/*
 * Loading screen that runs a timed intro sequence while a second scene loads on a background
 * thread, then calls that scene's load. onLoaded(PackListener) creates the font, textures and
 * sound, optimizeInBackground builds the entities from them, and load starts LoadRunnable and the
 * IntroSequence chain. The package-private fields are shared with those callbacks and runnables,
 * which read and write them from the load thread and the intro callbacks.
 */
package com.galnotia.games.library.level;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.library.ResourceIds;
import com.galnotia.games.library.StringResources;
import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.library.cloudsave.SettingsStore;
import com.galnotia.games.library.orientation.ScreenOrientation;
import com.galnotia.games.library.scaling.ImageScaler;
import com.galnotia.games.library.scaling.Size;
import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.scene.DefaultSceneConfig;
import com.galnotia.games.library.scene.EmptyScene;
import com.galnotia.games.library.scene.GameNode;
import com.galnotia.games.library.scene.PlainScene;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.sprite.ClearingSprite;
import com.galnotia.games.library.texture.PackListener;
import com.galnotia.games.pack.LayerSource;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.ScaleMode;
import com.galnotia.util.log.ExceptionLogger;

import org.andengine.a.c.a_2;
import org.andengine.c.g.b_2;

public final class LevelScene extends PlainScene implements PackListener {

	/**
	 * Holds the status and round text, or loadingError on failure; setMessage replaces its text.
	 */
	b_2 scoreText;
	b_2 versionText;
	org.andengine.c.f.e mascotSprite;
	org.andengine.c.f.e overlaySprite;
	b_2 titleText;
	a_2 sound;
	ProgressBar progressBar;
	/**
	 * LoadRunnable loads this scene and FadeCallback starts it; set it through setLoader before
	 * load runs.
	 */
	BaseScene loader;

	/**
	 * Round counter for the status text. optimizeInBackground sets it to 1 and getRoundCount(),
	 * and onPackLoaded advances it.
	 */
	private int maxRounds;
	private int currentRound;

	// Textures, texture regions and fonts
	private org.andengine.opengl.c.c.b backgroundTexture;
	private org.andengine.opengl.c.c.b maskTextureRegion;
	private org.andengine.opengl.c.a.a.a_2 bufferTexture;
	private org.andengine.opengl.c.a.a.a_2 maskTexture;
	private org.andengine.opengl.a.a_2 font;
	private org.andengine.opengl.c.a.a.a_2 fontTexture;

	/**
	 * Keeps a second LoadRunnable from being started.
	 */
	private boolean loadStarted = false;
	/**
	 * LoadRunnable writes this as its last step, and IntroSecondStep reads it.
	 */
	boolean readyToStart = false;
	/**
	 * IntroSecondStep sets this whenever it runs, not only on failure. LoadRunnable reads it to
	 * learn that the intro has reached that step.
	 */
	boolean hasError = false;
	private boolean entered = false;

	boolean fadeFinished = false;

	// exceptions
	Exception loadException = null;

	private org.andengine.c.a_2 rootScene;

	private String logTag;

	/**
	 * Replaces the text, then calls c with (display width − m_()) / 2 and the current B(); m_() is
	 * read only after a(message). A width of 1280 and an m_() of 300 give 490.
	 */
	void setMessage(String message) {
		this.scoreText.a(message);
		this.scoreText.c(
				(this.getActivity().getDisplayHelper().getWidth() - this.scoreText.m_())
						/ 2, this.scoreText.B());
	}

	// Constructors
	public LevelScene(GameActivityBase activity) {
		super(activity);
		this.a(new org.andengine.c.d.a.a());

	}

	@Override
	protected final GameNode buildChild(DefaultSceneConfig options,
			SceneChangeListener sceneChangeListener) {
		return new EmptyScene(options, null);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final void onElementLoading(PackLayer layer) {
		(new StringBuilder(String.valueOf(logTag))).append(layer.toString())
				.toString();
	}

	/**
	 * Sizes the progress bar to the source's layer count. Any exception, including one from a
	 * progressBar that is still null, is only logged.
	 */
	@Override
	public final void onLoaded(LayerSource source) {
		try {
			progressBar.reset(source.getLayers().length);
		} catch (Exception e1) {
			ExceptionLogger.logException(e1);
		}
		(new StringBuilder(String.valueOf(logTag))).append(" START").toString();
	}

	/**
	 * Creates what optimizeInBackground needs: the font, the background and logo textures and,
	 * when the setting is on, the sound. super.onLoaded is called only after they are created.
	 */
	@Override
	public final void onLoaded(PackListener callback) {

		this.a(new org.andengine.c.d.a.a());

		ImageScaler scaler = new ImageScaler(this.getActivity().getDisplayHelper(),
				1280, 800);
		Size size = scaler.computeSize(270, 412, ScaleMode.NORMAL);
		Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

		this.fontTexture = new org.andengine.opengl.c.a.a.a_2(this
				.getActivity().getEngine().g(), 512, 512,
				org.andengine.opengl.c.f.f);
		// The font size is 16 × the scaler's scale, so a scale of 1.5 gives 24.
		this.font = new org.andengine.opengl.a.a_2(this.getActivity()
				.getEngine().h(), this.fontTexture, tf,
				16.0f * scaler.getScale(), Color.LTGRAY);
		this.fontTexture.f();
		this.getActivity().getEngine().h().a(this.font);

		// wtmp ends as the larger display side and htmp as the smaller one, so an 800 × 1280
		// display gives 1280 and 800 and the background is always landscape.
		int wtmp = this.getActivity().getDisplayHelper().getWidth();
		int htmp = this.getActivity().getDisplayHelper().getHeight();
		if (wtmp < htmp) {
			wtmp = htmp;
			htmp = this.getActivity().getDisplayHelper().getWidth();
		}

		this.bufferTexture = new org.andengine.opengl.c.a.a.a_2(this
				.getActivity().getEngine().g(), wtmp, htmp,
				org.andengine.opengl.c.b.a.RGBA_8888,
				org.andengine.opengl.c.f.b);
		this.backgroundTexture = org.andengine.d.a.c.a.a.a.a_2
				.a(this.bufferTexture, SvgIcons
						.backgroundSvg(this.getActivity()), wtmp, htmp);
		this.maskTexture = new org.andengine.opengl.c.a.a.a_2(this
				.getActivity().getEngine().g(), size.getWidth(),
				size.getHeight(), org.andengine.opengl.c.f.f);
		this.getActivity();
		this.maskTextureRegion = org.andengine.d.a.c.a.a.a.a_2
				.a(this.maskTexture, SvgIcons
						.logoSvg(), size.getWidth(), size.getHeight());
		this.bufferTexture.f();
		this.maskTexture.f();

		// If the sound can't be created, the failure is logged and sound stays null, which
		// IntroFirstStep checks before playing it.
		if (this.getActivity().getSettingsStore().isSoundEnabled()) {
			try {
				this.sound = org.andengine.a.c.b.a(this.getActivity()
						.getEngine().i(), (Context) this.getActivity(),
						ResourceIds.sound);
			} catch (Exception e) {
				ExceptionLogger.logException(e);
			}
		}

		super.onLoaded(callback);
	}

	@Override
	public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Advances the progress bar by one per element. Exceptions are logged and the method still
	 * returns normally.
	 */
	@Override
	public final void onElementLoaded(PackLayer layer) {
		try {
			progressBar.increment();
		} catch (Exception e1) {
			ExceptionLogger.logException(e1);
		}
		(new StringBuilder(String.valueOf(logTag))).append(layer.toString())
				.append(" ENDED").toString();
	}

	/**
	 * Call this before load. A null loader makes loader.onLoaded throw in LoadRunnable, the
	 * exception is stored in loadException, and the scene takes the loadingError path.
	 */
	public final void setLoader(BaseScene scene) {
		loader = scene;
	}

	/**
	 * Builds every entity from the font and textures made in onLoaded(PackListener), so that
	 * method must run first. Placement is chained: the bar uses titleText.n_() and scoreText uses
	 * the bar's B(), so the three are built in that order. Title, bar, score text and overlay
	 * start with a_(0) and d(false) until the intro callbacks pass true to d.
	 */
	@Override
	public final void optimizeInBackground() {
		currentRound = 1;
		maxRounds = this.getActivity().getRoundCount();

		// create root scene and add entities
		this.rootScene = new org.andengine.c.a_2(0.0F, 0.0F);
		Object ctmp = b_2.a_4;
		this.getActivity();
		this.titleText = new b_2(0.0F, 0.0F, this.font,
				CryptoUtils.getCopyright(), this.getEngineOptions());
		this.titleText.a(org.andengine.e.a_2.CENTER);
		// The second argument is height − 2 × n_(), so a height of 800 and an n_() of 20 give 760.
		this.titleText.c(
				(this.getActivity().getDisplayHelper().getWidth() - this.titleText.m_())
						/ 2, this.getActivity().getDisplayHelper().getHeight()
						- this.titleText.n_() * 2.0F);
		this.titleText.a_(0);
		this.titleText.d(false);
		this.progressBar = new ProgressBar(this.getActivity().getDisplayHelper()
				.percentWidth(70), this.getActivity().getDisplayHelper().percentHeight(0.5f),
				this.getEngineOptions());
		// The second argument is height − (3 × title n_() + bar n_()), so 800, 20 and 4 give 736.
		this.progressBar.c(
				this.getActivity().getDisplayHelper().centerX(this.progressBar),
				this.getActivity().getDisplayHelper().getHeight()
						- (this.titleText.n_() * 3.0F + this.progressBar
								.n_()));
		this.progressBar.a_(0);
		this.progressBar.a(0.7f, 0.7f, 0.7f);
		this.progressBar.d(false);
		this.progressBar.resetFillColor();
		this.scoreText = new b_2(
				0.0F,
				0.0F,
				this.font,
				this.getActivity()
						.getContext()
						.getString(StringResources.loadingStatus,
								this.getActivity().getDisplayHelper().getWidth(),
								this.getActivity().getDisplayHelper().getHeight(),
								this.currentRound, this.maxRounds), this
						.getEngineOptions());
		this.scoreText.a(org.andengine.e.a_2.CENTER);
		// The second argument is the bar's B() minus 1.35 × this text's n_(), so 736 and 20 give
		// 709.
		this.scoreText.c(
				(this.getActivity().getDisplayHelper().getWidth() - this.scoreText.m_())
						/ 2, this.progressBar.B() - this.scoreText.n_()
						* 1.35F);
		this.scoreText.a_(0);
		this.scoreText.d(false);

		// Version Info
		StringBuilder v = new StringBuilder();
		// getPackageInfo is the first call here that can throw, so if the package is not found, v
		// stays empty.
		try {
			PackageInfo pinfo = this
					.getActivity()
					.getContext()
					.getPackageManager()
					.getPackageInfo(this.getActivity().getContext().getPackageName(),
							0);
			ActivityInfo ainfo = this.getActivity().getActivityInfo();

			v.append(this.getActivity().getContext().getString(ainfo.labelRes));
			v.append("\u00AE V").append(pinfo.versionName)
					.append(this.getActivity().getVersion().getCode());

		} catch (PackageManager.NameNotFoundException e) {
			ExceptionLogger.logException(e);
		}
		this.versionText = new b_2(0.0F, 0.0F, this.font, v,
				this.getEngineOptions());
		this.versionText.c(this.getActivity().getDisplayHelper()
				.centerX(this.versionText), this.getActivity().getDisplayHelper()
				.bottomY(this.versionText, 0.0F));

		this.mascotSprite = new ClearingSprite(this.backgroundTexture,
				this.getEngineOptions());
		this.overlaySprite = new org.andengine.c.f.e(0.0F, 0.0F,
				this.maskTextureRegion, this.getEngineOptions());
		this.overlaySprite.at();
		this.overlaySprite.a(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA);
		this.overlaySprite.c(
				this.getActivity().getDisplayHelper()
						.centerX(this.overlaySprite),
				this.getActivity().getDisplayHelper()
						.centerY(this.overlaySprite)
						- this.getActivity().getDisplayHelper().percentHeight(1.0f));
		this.mascotSprite.a_(0);

		// check orientation on device
		if (this.getActivity().getDisplayHelper().getOrientation()
				.equals(ScreenOrientation.PORT)) {
			this.mascotSprite.f(90.0F);
			this.mascotSprite.c(-((this.mascotSprite.m_() - this.mascotSprite
					.n_()) / 2.0F), (this.mascotSprite.m_() - this.mascotSprite
					.n_()) / 2.0F);
		}
		this.overlaySprite.a_(0);
		this.overlaySprite.d(false);
		this.rootScene.b(this.mascotSprite);
		this.rootScene.b(this.overlaySprite);
		this.rootScene.b(this.titleText);
		this.rootScene.b(this.progressBar);
		this.rootScene.b(this.scoreText);
		this.rootScene.b(this.versionText);

		// A non-zero version number doubles as a string resource id, and that string's text is
		// added as an extra entity.
		if (this.getActivity().getVersion().getNumber() != 0) {
			float ytmp = this.getActivity().getDisplayHelper().percentHeight(5.0F);
			b_2 AlphaText = new b_2(0.0F, ytmp, this.font, this
					.getActivity().getContext()
					.getString(this.getActivity().getVersion().getNumber()),
					this.getEngineOptions());
			AlphaText.d(this.getActivity().getDisplayHelper().centerX(AlphaText));
			this.rootScene.b(AlphaText);

		}
		// display root scene
		this.b(this.rootScene);

		super.optimizeInBackground();
	}

	/**
	 * entered makes repeat calls do nothing. loadException is cleared before the thread starts,
	 * and IntroSequence is registered right after, so the intro and the load run side by side.
	 */
	@Override
	public final void load() {
		if (!this.entered) {
			this.entered = true;
			if (!this.loadStarted) {
				this.loadException = null;
				this.loadStarted = true;
				Thread thread = new Thread(new LoadRunnable(this));
				thread.setPriority(4);
				thread.start();
			}

			this.a(new org.andengine.b.b.c.b(1.0F, true, new IntroSequence(this)));
		}
	}

	@Override
	public final void unload() {
	}

	/**
	 * ResetRunnable calls this after the fade. It passes the three textures to the engine's g().b
	 * and the sound to i().b, clearing each field; the sound call happens only when the setting is
	 * on, the same condition under which the sound was created.
	 */
	@Override
	public final void dispose() {
		super.dispose();
		this.rootScene.ah();
		this.progressBar = null;

		this.backgroundTexture = null;
		this.maskTextureRegion = null;
		this.font = null;

		this.getActivity().getEngine().g()
				.b(this.fontTexture);
		this.fontTexture = null;

		this.getActivity().getEngine().g()
				.b(this.bufferTexture);
		this.bufferTexture = null;

		this.getActivity().getEngine().g()
				.b(this.maskTexture);
		this.maskTexture = null;

		if (this.getActivity().getSettingsStore().isSoundEnabled()) {
			this.getActivity().getEngine().i()
					.b(this.sound);
		}
		this.sound = null;
	}

	public final LevelScene self() {
		return this;
	}

	/**
	 * Advances the round and rewrites the status text, emptying it once currentRound passes
	 * maxRounds. With maxRounds 3, the calls show round 2, then round 3, then an empty string.
	 * Exceptions are only logged.
	 */
	@Override
	public final void onPackLoaded() {

		currentRound++;
		try {
			if (currentRound > maxRounds) {
				this.scoreText.a("");
			} else {
				this.scoreText.a(getActivity().getContext().getString(
						StringResources.loadingStatus,
						this.getActivity().getDisplayHelper().getWidth(),
						this.getActivity().getDisplayHelper().getHeight(),
						currentRound, maxRounds));
			}
		} catch (Exception e) {
			ExceptionLogger.logException(e);
		}

		(new StringBuilder(String.valueOf(logTag))).append(" ENDED").toString();
	}

}
