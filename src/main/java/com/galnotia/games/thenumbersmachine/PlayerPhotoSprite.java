/*
 * Shows a player's photo on a sprite and supplies static builders for the crown, name label and
 * difficulty badges around it. The sprite keeps the current player id and a photo layer child;
 * setPlayer hands the work to a PlayerPhotoUpdater on the UI thread, which calls refreshPhoto and
 * then updatePlayerPhoto. updatePlayerPhoto compares ids so the same player is not reloaded, calls
 * cancelPhotoLoad and asks the machine's menu manager for the new image.
 */
package com.galnotia.games.thenumbersmachine;

import android.net.Uri;

import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.texture.MissingElementException;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.model.people.Person;

import org.andengine.c.a_2;

abstract class PlayerPhotoSprite extends org.andengine.c.f.f implements Theme {

	private final a_2 photoLayer;

	private String playerId;
	private boolean useLargeFrame;
	private final MachineSceneBase owner;

	/**
	 * The flag passed on comes from GameUtils.isFemale(person) and becomes useLargeFrame.
	 */
	PlayerPhotoSprite(MachineSceneBase owner, Player p, Person person) throws MissingElementException {
		this(owner, p, GameUtils.isFemale(person));
	}
	private PlayerPhotoSprite(MachineSceneBase owner, Player p, boolean female) throws MissingElementException {
		// The texture is PHOTO_PLAYER from the parent scene's first data pack; the parent scene
		// must be a GameResources.
		super(0, 0, (org.andengine.opengl.c.c.c) ((GameResources) owner.getParentScene()).getDataOne().getTexture(SpriteAsset.PHOTO_PLAYER), ((GameResources) owner.getParentScene()).getEngineOptions());

		this.owner = owner;
		this.useLargeFrame = female;
		photoLayer = new a_2();
		this.b(photoLayer);

		// setPlayer comes last, after owner and photoLayer are set, since the updater it posts
		// reaches both through getMachine and getScene.
		this.setPlayer(p);
	}

	static PanelEntity createCrown(MachineSceneBase owner, org.andengine.e.d.a toRecycle) throws MissingElementException {
		// Both coordinates, -10 and 152, are multiplied by the DATA01 progress, like every
		// position in these builders.
		PanelEntity w = new PanelEntity(-10 * DataPack.DATA01.getProgress(), 152.0f * DataPack.DATA01.getProgress(), owner.getMachine().sceneManager, SpriteAsset.WORLD_CHAMPION_CROWN);
		w.a_(0.1f);
		w.a(toRecycle);
		w.k(0.55f);
		w.d(false);

		return w;
	}

	static org.andengine.c.g.b_2 createNameLabel(MachineSceneBase scene) {
		org.andengine.c.g.b_2 n = new org.andengine.c.g.b_2(
				148 * DataPack.DATA01.getProgress(),
				20 * DataPack.DATA01.getProgress(),
				((GameResources) scene.getParentScene()).defaultTexture,
				"",
				7,
				PaletteTheme.TEXT_RIGHT_ALIGN_EDGE,
				scene.getMachine().getVertexBufferObjectManager());
		n.a(DARK_BROWN);
		n.k(0.8f);
		n.d(0, 0);
		n.n(0);
		n.f(-90);
		n.a_(0.65f);
		n.d(false);

		return n;
	}

	/**
	 * Attaches the holder's photo layer to the holder, as the sprite does with its own.
	 */
	static void attachPhoto(Theme holder) {
		holder.b(holder.getScene());
	}

	static void cancelPhotoLoad(Theme holder) {
		// Acts only when the layer exists and af() is above 0; any exception from ai() is printed
		// and not thrown.
		if ((holder.getScene() != null) && (holder.getScene().af() > 0)) {
			try {
				holder.getScene().ai();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean updatePlayerPhoto(Theme holder, Player p) {
		boolean updated = false;

		// Returns false with no work when both the stored id and p are null, or when p's id equals
		// the stored one.
		if ((holder.getTitle() != null) || (p != null)) {
			if (p != null) {
				if ((holder.getTitle() == null) || (!p.getPlayerId().equals(holder.getTitle()))) {
					holder.setTitle(p.getPlayerId());
					PlayerPhotoSprite.cancelPhotoLoad(holder);
					Uri photoUri = CurrentYear.getPlayerIconUri(p);
					if (photoUri != null) {
						try {
							// A failed request is logged; the id stays stored and true is still
							// returned, as it is when no URI exists.
							holder.getMachine().getMenuManager().requestImage(photoUri, holder);
						} catch (Exception e) {
							com.galnotia.util.log.ExceptionLogger.logException(e);
						}
					}
					updated = true;
				}
			}
			else {
				// With no player, a stored id is cleared and cancelPhotoLoad runs, reported as an
				// update.
				holder.setTitle(null);
				PlayerPhotoSprite.cancelPhotoLoad(holder);
				updated = true;
			}
		}

		return updated;
	}

	static PanelEntity[] createBadges(MachineSceneBase owner) throws MissingElementException {
		// Badges are indexed by d.code, so codes must be distinct and below DIFFICULTIES.length.
		final PanelEntity[] badges = new PanelEntity[Constants.DIFFICULTIES.length];
		float y = 6 * DataPack.DATA01.getProgress();
		for (Difficulty d : Constants.DIFFICULTIES) {
			badges[d.code] = new PanelEntity(6 * DataPack.DATA01.getProgress(), y, owner.getMachine().sceneManager, d.getChallengeStamp());
			badges[d.code].a_(0.2f);
			badges[d.code].a(Constants.DEFAULT_FRAME);
			// Stacks the badges: the next y is this badge's B() plus n_() plus a 2-unit gap scaled
			// by progress.
			y = badges[d.code].B() + badges[d.code].n_() + (2.0f * DataPack.DATA01.getProgress());
			badges[d.code].d(false);
		}

		return badges;
	}

	static PanelEntity[] createBadgesRow(MachineSceneBase owner) throws MissingElementException {
		final PanelEntity[] badges = new PanelEntity[Constants.DIFFICULTIES.length];
		final float leftPadding = 2.0f * DataPack.DATA01.getProgress();
		float x = 0;
		for (Difficulty d : Constants.DIFFICULTIES) {
			badges[d.code] = new PanelEntity(x, 0, owner.getMachine().sceneManager, d.getChallengeStamp());
			badges[d.code].a_(0.2f);
			badges[d.code].a(Constants.DEFAULT_FRAME);
			// Lays the badges in a row: the next x is this badge's A() plus m_() plus leftPadding.
			x = badges[d.code].A() + badges[d.code].m_() + leftPadding;
			badges[d.code].d(false);
		}

		return badges;
	}

	@Override
	public final TheNumbersMachine getMachine() {
		return owner.getMachine();
	}

	@Override
	public final a_2 getScene() {
		return photoLayer;
	}


	@Override
	public final org.andengine.e.d.a getPictureEffect() {
		return null;
	}

	@Override
	public final String getTitle() {
		return playerId;
	}

	@Override
	public final void setTitle(String id) {
		playerId = id;
	}

	/**
	 * The flag picks the argument to b: 1 when set, 0 otherwise.
	 */
	protected final void refreshPhoto() {
		if (useLargeFrame) {
			this.b(1);
		}
		else {
			this.b(0);
		}
	}

	final void setLargeFrame(boolean largeFrame) {
		// Refreshes only on an actual change.
		if (useLargeFrame != largeFrame) {
			useLargeFrame = largeFrame;
			refreshPhoto();
		}
	}

	public final boolean setPlayer(Player p) {
		// The update runs through runOnUiThread; true is returned whether or not the photo
		// changes.
		this.getMachine().runOnUiThread(new PlayerPhotoUpdater(this, this, p));

		return true;
	}

}
