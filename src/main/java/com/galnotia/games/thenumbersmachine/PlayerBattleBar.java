package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.texture.MissingElementException;
import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

/**
 * Barre affichant les noms, avatars et indicateurs des deux joueurs.
 */
final class PlayerBattleBar extends ResourceSprite {

	// ==========================================================
	// Fields
	// ==========================================================

	/** Scène de jeu */
	private final GameBoardScreen battle;

	/** Leds de bonus des joueurs */
	private final LedIndicator[] bonusLeds;

	/** Leds de malus des joueurs */
	private final LedIndicator[] malusLeds;

	/** Barre d'énergie des joueurs */
	private final ProtectionShield[] energyBars;

	/** Avatars des joueurs */
	private final PanelEntity[] avatars;

	/** Labels de difficulté du premier joueur */
	private final PanelEntity[] bonusLabels;

	/** Labels de difficulté du second joueur */
	private final PanelEntity[] malusLabels;

	/** Nom des joueurs */
	private final b_2[] nameTexts;

	// ==========================================================
	// Constructors
	// ==========================================================

	/**
	 * Constructeur.
	 *
	 * @param target
	 *            Scène de jeu
	 */
	public PlayerBattleBar(final GameBoardScreen target) throws MissingElementException {
		super(0, 0, target.getResources(), ImageAsset.PLAYER_BATTLE_BAR);

		// Scale factor applied to every layout coordinate in this bar.
		final float s = DataPack.DATA01.getProgress();

		battle = target;

		bonusLeds = new LedIndicator[] {
				new LedIndicator(12f * s, 44f * s, PlayerSide.PLAYER_1, battle
						.getResources(), ImageAsset.LED_BONUS),
				new LedIndicator(405f * s, 0.5f * s, PlayerSide.PLAYER_2,
						battle.getResources(), ImageAsset.LED_BONUS) };

		malusLeds = new LedIndicator[] {
				new LedIndicator(14f * s, 2f * s, PlayerSide.PLAYER_1, battle
						.getResources(), ImageAsset.LED_MALUS),
				new LedIndicator(383f * s, 41f * s, PlayerSide.PLAYER_2,
						battle.getResources(), ImageAsset.LED_MALUS) };

		energyBars = new ProtectionShield[] {
				new ProtectionShield(5f * s, 15f * s, PlayerSide.PLAYER_1, battle
						.getResources()),
				new ProtectionShield(445f * s, 7f * s, PlayerSide.PLAYER_2, battle
						.getResources()) };

		avatars = new PanelEntity[] {
				PlayerPhotoSprite.createCrown(battle, Constants.CROWN_STYLE),
				PlayerPhotoSprite.createCrown(battle, Constants.CROWN_STYLE) };

		bonusLabels = PlayerPhotoSprite.createBadgesRow(battle);
		malusLabels = PlayerPhotoSprite.createBadgesRow(battle);

		// Each group holds one player's difficulty labels, so they move, rotate and scale
		// together.
		a_2 bonusRange = new a_2();
		a_2 malusRange = new a_2();

		for (final PanelEntity bonus : bonusLabels) {
			bonus.a(0.7607843f, 0.5568628f, 0.5568628f);

			bonusRange.b(bonus);
		}
		bonusRange.c(183.3f * s, 21.9f * s);
		bonusRange.k(0.25f);

		for (final PanelEntity malus : malusLabels) {
			malus.a(0.7607843f, 0.5568628f, 0.5568628f);

			malusRange.b(malus);
		}
		malusRange.c(294.9f * s, 30.7f * s);
		// The second player's side is turned by 180 degrees, mirroring the first.
		malusRange.f(180f);
		malusRange.k(0.25f);

		nameTexts = new b_2[] {
				createNameText(21f, battle),
				createNameText(10f, battle) };

		// Player 2 elements are flipped or rotated so the two halves face each other.
		nameTexts[1].f(180f);

		avatars[1].ay();

		avatars[0].c(-9.9f * s, 2.2f * s);
		avatars[1].c(410.7f * s, -5.7f * s);

		bonusLeds[1].ay();
		malusLeds[1].ay();
		energyBars[1].f(180f);

		b(bonusRange);
		b(malusRange);

		// Initialisation des avatars
		for (int i = 0; i < 2; i++) {
			// Avatars start hidden; refreshPlayers() decides when to show them.
			avatars[i].d(false);
			avatars[i].k(0.25f);
			avatars[i].a(0.7607843f, 0.7294118f, 0.2509804f);
			b(avatars[i]);
			b(nameTexts[i]);
			b(bonusLeds[i]);
			b(malusLeds[i]);
			b(energyBars[i]);
		}
	}

	// ==========================================================
	// Methods
	// ==========================================================

	private static b_2 createNameText(final float y, final GameBoardScreen source) {
		final float s = DataPack.DATA01.getProgress();
		final b_2 text = new b_2(0, y * s, source.getResources().packTexture,
				"", 30, PaletteTheme.TEXT_CENTER_ALIGN, source.getMachine().getEngine().f());

		text.a(org.andengine.e.d.a.b_3);
		text.at();
		text.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		text.a_(0.7f);
		text.k(0.7f);

		return text;
	}

	/**
	 * PlayerSide.getIndex() must be 0 or 1, the size of every array here.
	 */
	private void setAvatarVisible(final PlayerSide pPlayer, final boolean pVisible) {
		avatars[pPlayer.getIndex()].d(pVisible);
	}

	final LedIndicator getBonusLed(final PlayerSide player) {
		return bonusLeds[player.getIndex()];
	}

	final LedIndicator getMalusLed(final PlayerSide player) {
		return malusLeds[player.getIndex()];
	}

	final ProtectionShield getEnergyBar(final PlayerSide player) {
		return energyBars[player.getIndex()];
	}

	final void refreshPlayers() {

		// All labels are hidden first, so a missing or offline player leaves no stale flags.
		for (final Difficulty difficulty : Constants.DIFFICULTIES) {
			bonusLabels[difficulty.code].d(false);
			malusLabels[difficulty.code].d(false);
		}

		for (final PlayerSide player : Constants.PLAYERS) {

			// On cache d'abord l'avatar du joueur
			setAvatarVisible(player, false);

			// On va chercher la référence au joueur
			final BaseGame gamePlayer = battle.getGameController().getPlayer(player);

			// On récupère l'objet correspondant au nom du joueur
			final b_2 nameText = nameTexts[player.getIndex()];

			// A null player shows the default name; a player 2 who is not a MultiplayerPlayer
			// keeps a hidden avatar and no malus labels.
			if (gamePlayer != null) {

				// On rafraîchit le nom du joueur
				nameText.a(gamePlayer.getPlayerName(30));

				// S'il s'agit du premier joueur
				if (player.equals(PlayerSide.PLAYER_1)) {

					// Visibilité de l'avatar selon les données du jeu
					setAvatarVisible(player, gamePlayer.getActivity().getGameData().hasWorldChampionAllCategories());

					for (final Difficulty difficulty : Constants.DIFFICULTIES) {
						bonusLabels[difficulty.code].d(gamePlayer
								.getActivity().getGameData().isWon(difficulty));
					}

				} else if (gamePlayer
						instanceof MultiplayerPlayer) {

					final GameSnapshot connector = ((MultiplayerPlayer) gamePlayer)
							.getListener();

					if (connector != null) {

						// Visibilité de l'avatar selon l'état du joueur distant
						setAvatarVisible(player, connector.isOnline());

						for (final Difficulty difficulty : Constants.DIFFICULTIES) {
							malusLabels[difficulty.code].d(connector
									.isFlagFor(difficulty));
						}
					}
				}
			} else {

				// Sinon on lui attribut le nom par défaut
				nameText.a(battle.getMachine().getString(R.string.label_unknown));
			}

			// On place les label des joueurs dans chaque bande
			nameText.d(nameText.m_() / 2f, nameText.n_() / 2f);
			// Each name is centred on its quarter: the first at width/4, the second at 3*width/4.
			if (player.equals(PlayerSide.PLAYER_1)) {
				nameText.d(m_() / 4f - nameText.m_() / 2f);
			} else {
				nameText.d(m_() / 2f + m_() / 4f - nameText.m_()
						/ 2f);
			}
		}
	}
}
