package com.galnotia.games.thenumbersmachine;

import com.galnotia.prefs.store.PreferenceKey;
import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.DefaultStateSprites;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;

/**
 * Enummération indiquant les différents boutons dans le Navigation Bar.
 */
enum NavigationBarButton implements SceneMarker {

	// Ces constantes permettent d'initialiser les boutons de la barre de
	// navigation.

	/** Menu Item permettant de valider une action dans la scène en cours. */
	NAVIGATION_BAR_VALID(
			// identifiant du bouton
			6005,

			// position x dans le navigation bar
			358,

			// position y dans le navigation bar
			53,

			// indique le bord du navigation bar
			ButtonSide.NONE,

			// type du bouton si connu
			null,

			// référence au décalque associé au bouton
			SpriteAsset.NAVIGATION_BAR_VALID_BUTTON,

			// Référence au séléctionneur d'état du décalque
			DefaultStateSprites.getInstance(),

			// Ancrage pour le info bulle
			Placement.LEFT,

			// Identifiant de la traduction de l'info bulle
			R.string.label_ok),

	/** Menu Item permettant de revenir au menu principal */
	NAVIGATION_BAR_HOME(
			// identifiant du bouton
			6002,

			// position x dans le navigation bar
			12,

			// position y dans le navigation bar
			58,

			// indique le bord du navigation bar
			ButtonSide.NONE,

			// type du bouton si connu
			null,

			// référence au décalque associé au bouton
			SpriteAsset.NAVIGATION_BAR_HOME_BUTTON,

			// Référence au séléctionneur d'état du décalque
			DefaultStateSprites.getInstance(),

			// Ancrage pour le info bulle
			Placement.RIGHT,

			// Identifiant de la traduction de l'info bulle
			R.string.label_return_to_main_menu),

	/** Menu Item permettant d'annuler une action dans le jeu. */
	NAVIGATION_BAR_REFUSE(
			// identifiant du bouton
			6004,

			// position x dans le navigation bar
			12,

			// position y dans le navigation bar
			58,

			// indique le bord du navigation bar
			ButtonSide.NONE,

			// type du bouton si connu
			null,

			// référence au décalque associé au bouton
			SpriteAsset.NAVIGATION_BAR_REFUSE_BUTTON,

			// Référence au séléctionneur d'état du décalque
			DefaultStateSprites.getInstance(),

			// Ancrage pour le info bulle
			Placement.RIGHT,

			// Identifiant de la traduction de l'info bulle
			R.string.label_cancel),

	/** Menu Item permettant de revenir à l'écran précédent */
	NAVIGATION_BAR_PREVIOUS(
			// identifiant du bouton
			6000,

			// position x dans le navigation bar
			20,

			// position y dans le navigation bar
			-10,

			// indique le bord du navigation bar
			ButtonSide.LEFT,

			// type du bouton si connu
			ButtonType.PREVIOUS_BUTTON,

			// référence au décalque associé au bouton
			SpriteAsset.BUTTON,

			// Référence au séléctionneur d'état du décalque
			StateHandlerFactory.getInstance(),

			// Ancrage pour le info bulle
			Placement.TOP_RIGHT,

			// Identifiant de la traduction de l'info bulle
			R.string.label_previous),

	/** Bouton permettant d'accéder à la configuration */
	NAVIGATION_BAR_CONFIGURATION(
			// identifiant du bouton
			6009,

			// position x dans le navigation bar
			20,

			// position y dans le navigation bar
			-10,

			// indique le bord du navigation bar
			ButtonSide.LEFT,

			// type du bouton si connu
			ButtonType.CONFIGURATION_BUTTON,

			// référence au décalque associé au bouton
			SpriteAsset.BUTTON,

			// Référence au séléctionneur d'état du décalque
			StateHandlerFactory.getInstance(),

			// Ancrage pour le info bulle
			Placement.TOP_RIGHT,

			// Identifiant de la traduction de l'info bulle
			R.string.label_configuration),

	/** Bouton permettant de passer à l'écran suivant */
	NAVIGATION_BAR_NEXT(
			// identifiant du bouton
			6001,

			// position x dans le navigation bar
			25,

			// position y dans le navigation bar
			-10,

			// indique le bord du navigation bar
			ButtonSide.RIGHT,

			// type du bouton si connu
			ButtonType.NEXT_BUTTON,

			// référence au décalque associé au bouton
			SpriteAsset.BUTTON,

			// Référence au séléctionneur d'état du décalque
			StateHandlerFactory.getInstance(),

			// Ancrage pour le info bulle
			Placement.TOP_LEFT,

			// Identifiant de la traduction de l'info bulle
			R.string.label_next),

	/** Menu Item permettant de partager un résultat dans Google+ */
	NAVIGATION_BAR_GOOGLE_PLUS(
			// identifiant du bouton
			6006,

			// position x dans le navigation bar
			310,

			// position y dans le navigation bar
			63,

			// indique le bord du navigation bar
			ButtonSide.NONE,

			// type du bouton si connu
			null,

			// référence au décalque associé au bouton
			SpriteAsset.NAVIGATION_BAR_GOOGLE_PLUS_BUTTON,

			// Référence au séléctionneur d'état du décalque
			DefaultStateSprites.getInstance(),

			// Ancrage pour le info bulle
			Placement.BOTTOM,

			// Identifiant de la traduction de l'info bulle
			R.string.label_share),

	/** Menu Item permettant de partager un résultat dans Facebook */
	NAVIGATION_BAR_FACEBOOK(
			// identifiant du bouton
			6008,

			// position x dans le navigation bar
			260,

			// position y dans le navigation bar
			63,

			// indique le bord du navigation bar
			ButtonSide.NONE,

			// type du bouton si connu
			null,

			// référence au décalque associé au bouton
			SpriteAsset.NAVIGATION_BAR_FACEBOOK_BUTTON,

			// Référence au séléctionneur d'état du décalque
			DefaultStateSprites.getInstance(),

			// Ancrage pour le info bulle
			Placement.BOTTOM,

			// Identifiant de la traduction de l'info bulle
			R.string.label_share),

	/** Menu Item permettant de partager un résultat par un moyen externe */
	NAVIGATION_BAR_SHARE(
			// identifiant du bouton
			6007,

			// position x dans le navigation bar
			374,

			// position y dans le navigation bar
			55,

			// indique le bord du navigation bar
			ButtonSide.NONE,

			// type du bouton si connu
			null,

			// référence au décalque associé au bouton
			SpriteAsset.NAVIGATION_BAR_SHARE_BUTTON,

			// Référence au séléctionneur d'état du décalque
			DefaultStateSprites.getInstance(),

			// Ancrage pour le info bulle
			Placement.RIGHT,

			// Identifiant de la traduction de l'info bulle
			R.string.label_share);

	// ==========================================================
	// Fields
	// ==========================================================

	/** Identifiant */
	private final int id;

	/** Sprite associé au bouton */
	private final PackLayer iconRegion;

	/** Descripteur d'état du sprite associé au bouton */
	private final StateMatcher iconDescriptor;

	/** Identifiants des labels à afficher */
	private final int[] extraIds;

	/** Ancrage du placement de l'info bulle */
	private final Placement alignment;

	/** Position du bouton en X dans la grille */
	private final int x;

	/** Position du bouton en Y dans la grille */
	private final int y;

	/** Indique le côté du bord du navigation bar concerné */
	private final ButtonSide side;

	/** Type du bouton si connu */
	private final ButtonType buttonType;

	// ==========================================================
	// Constructors
	// ==========================================================

	/**
	 * Constructeur du bouton à utiliser dans la barre de navigation.
	 * 
	 * @param id
	 *            Identifiant du bouton
	 * @param x
	 *            Position en X dans la grille
	 * @param y
	 *            Position en Y dans la grille
	 * @param side
	 *            Indique le côté du bord du navigation bar concerné
	 * @param buttonType
	 *            Type du bouton si connu
	 * @param iconRegion
	 *            Sprite associé au bouton
	 * @param iconDescriptor
	 *            Sélectionneur du sprite associé au bouton
	 * @param alignment
	 *            Ancrage de l'info bulle
	 * @param param
	 *            Identifiant de la traduction de l'info bulle
	 */
	private NavigationBarButton(final int id, final int x, final int y,
			final ButtonSide side, final ButtonType buttonType,
			final PackLayer iconRegion, final StateMatcher iconDescriptor,
			final Placement alignment, final int... param) {

		// On conserve si besoin l'identifiant du bouton
		this.id = id;

		// On conserve une référence vers le sprite du bouton
		this.iconRegion = iconRegion;

		// On conserve une référence vers le sélectionneur de sprite du bouton
		this.iconDescriptor = iconDescriptor;

		// On conserve les identifiants des labels à afficher si besoin
		this.extraIds = param;

		// On conserve l'alignement de l'info bulle
		this.alignment = alignment;

		// Initialisation de la position du bouton en X dans la grille
		this.x = x;

		// Initialisation de la position du bouton en Y dans la grille
		this.y = y;

		// Initialisation du côté du bouton concerné
		this.side = side;

		// Initialisation du type du bouton si connu
		this.buttonType = buttonType;
	}

	// ==========================================================
	// Getter & Setter
	// ==========================================================

	final Placement getAlignment() {
		// Side of the button on which the tooltip is anchored.
		return alignment;
	}

	/**
	 * Grid position; NavigationBar multiplies it by the DATA01 progress factor.
	 */
	final int getX() {
		return x;
	}

	final int getY() {
		return y;
	}

	/**
	 * LEFT or RIGHT makes NavigationBar create a side panel and attach the button to it; NONE
	 * attaches it to the bar itself.
	 */
	final ButtonSide getSide() {
		return side;
	}

	/**
	 * Null for the buttons that have no side panel.
	 */
	public final ButtonType getButtonType() {
		return buttonType;
	}

	// ==========================================================
	// Methods for/from SuperClass/Interfaces
	// ==========================================================

	@Override
	public final WidgetButton findNeighbour(final WidgetButton[] buttons,
			final WidgetButton current, final Direction direction) {
		// Focus moves to the nearest button in the given direction among those on the bar.
		return WidgetUtils.findNearestNeighbour(direction, buttons, current);
	}

	@Override
	public final boolean isToggleable() {
		// Navigation buttons act on a single press and keep no on/off state.
		return false;
	}

	@Override
	public final boolean isInteractive() {
		return true;
	}

	@Override
	public final PackLayer getTextStyle() {
		return iconRegion;
	}

	@Override
	public final PackSpec getFont() {
		// Every button uses the DATA01 pack, the same one whose progress factor scales positions.
		return DataPack.DATA01;
	}

	@Override
	public final StateMatcher getSpriteSource() {
		return iconDescriptor;
	}

	@Override
	public final PreferenceKey getSound() {
		// Null: these buttons have no click sound of their own.
		return null;
	}

	@Override
	public final int[] getTextIds() {
		// The varargs array passed to the constructor; every constant passes exactly one tooltip
		// label id.
		return extraIds;
	}

	// ==========================================================
	// Methods
	// ==========================================================

	final int getId() {
		// Ids run from 6000 to 6009 and must be unique, since findButtonById stops at the first
		// match.
		return id;
	}

	// ==========================================================
	// Static Methods / Class
	// ==========================================================

	/**
	 * Retire le bouton Facebook si Facebook n'est pas disponible.
	 */
	static NavigationBarButton[] filterFacebook(
			final TheNumbersMachine machine, NavigationBarButton[] buttons) {

		// Seulement si Facebook n'est pas disponible
		if (!machine.isFacebookEnabled()) {

			// Initialisation du compteur des boutons Facebook
			int c = 0;

			// On recherche la présence du bouton
			for (final NavigationBarButton b : buttons) {
				// All occurrences are counted, so duplicates are removed too and the new array is
				// sized exactly.
				if (NAVIGATION_BAR_FACEBOOK.equals(b)) {
					c++;
				}
			}

			// S'il a été trouvé, on le retire
			if (c != 0) {

				// Mise en place d'un tableau sans les boutons Facebook
				final NavigationBarButton[] newEntries = new NavigationBarButton[buttons.length
						- c];

				// On parcourt un à un les boutons
				int i = 0;

				// Second pass copies the remaining buttons in their original order; i ends at
				// buttons.length - c.
				for (final NavigationBarButton b : buttons) {

					// Si le bouton en cours n'est pas le bouton recherché, on
					// l'ajoute au tableau temporaire
					if (!NAVIGATION_BAR_FACEBOOK.equals(b)) {
						newEntries[i] = b;

						// On incrémente l'index du tableau
						i++;
					}
				}

				// On remplace les boutons par le tableau sans le bouton
				buttons = newEntries;
			}
		}

		// On retourne le nouveau tableau avec les boutons
		return buttons;
	}
}
