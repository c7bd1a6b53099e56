package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.asset.RasterAsset;
import org.andengine.c.g.b_2;

/**
 * Interface de navigation dans l'application ou le menu.
 */
final class NavigationBar extends org.andengine.c.f.e {

	// ==========================================================
	// Fields
	// ==========================================================

	/** Scène du menu ou jeu attaché */
	private final EffectScene model;

	/** Marge latérale */
	private final float sideMargin;

	/** Hauteur à laquelle est normalement positionné la barre */
	private final float centerY;

	/** Position verticale de départ de la barre */
	private final float leftInset;

	/** Intervalle du saut ludique de la barre de navigation */
	private final float spacing;

	/** Texte du titre */
	private final b_2 titleText;

	/** Texte du sous-titre */
	private final b_2 subtitleText;

	/** Boutons du navigation bar */
	private final NavigationBarButtonView[] buttons;

	// ==========================================================
	// Constructors
	// ==========================================================

	/**
	 * Constructeur d'une nouvelle barre de navigation.
	 */
	NavigationBar(final EffectScene scene) throws MissingElementException {
		// The texture and vertex buffer manager both come from the scene's resources, so the scene
		// must already carry a GameResources instance before the bar is built.
		super(0f, 0f, scene.getResources().getDataOne()
				.getTexture(SpriteAsset.NAVIGATION_BAR), scene
				.getResources().getEngineOptions());

		// model is assigned first because getScene() reads it, and every measure below goes
		// through getScene().
		model = scene;

		// Détermination des marges latérales
		sideMargin = getScene().getMachine().getDisplayHelper()
				.centerX(this);

		// Détermination de la hauteur de la barre de navigation
		centerY = measureHeight(this);

		// Détermination de la position de départ au-dessus du panneau de gauche
		final float topMargin = getScene().getMachine().getDisplayHelper()
				.getStatusBarHeight();
		// The start height is the top margin plus the left panel's base height scaled by the
		// DATA01 progress factor; with a top margin of 10, a base height of 40 and a factor of
		// 1.5, leftInset is 70.
		leftInset = topMargin
				+ ((RasterAsset) SpriteAsset.NAVIGATION_BAR_LEFT.getAsset())
						.getBaseHeight() * DataPack.DATA01.getProgress();

		// Calcul de l'intervalle du saut ludique
		spacing = 3f * DataPack.DATA01.getProgress();

		// Positionnement dans le placard
		c(sideMargin, leftInset);

		// Initialisation du titre
		titleText = new b_2(0f, 0f, getScene().titleFont, model
				.getTitle(), model.getColumnCount(),
				PaletteTheme.TEXT_CENTER_ALIGN, getScene()
						.getEngineOptions());

		// Configuration du titre
		titleText.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Set to 0.75 here; when a subtitle exists, the title is also scaled to 0.8 below.
		titleText.a_(0.75f);

		// Initialisation du sous-titre
		if (hasSubtitle()) {

			// Configuration du titre
			titleText.k(0.8f);

			// The subtitle must be created and attached before positionTitle() runs, because
			// positionTitle picks its offset from hasSubtitle().
			subtitleText = new b_2(0f, 0f,
					getScene().titleFont, model.getSubtitle(), model
							.getRowCount(), PaletteTheme.TEXT_CENTER_ALIGN,
					getScene().getEngineOptions());
			subtitleText.a(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			subtitleText.k(0.5f);
			subtitleText.a_(0.7f);

			// Positionnement du sous-titre
			positionSubtitle();

			// Ajout du sous-titre comme enfant
			b(subtitleText);

		} else {
			// The field is final, so it needs a value on this branch too; refreshTexts() tests
			// this null to skip the subtitle.
			subtitleText = null;
		}

		// Positionnement du titre
		positionTitle();

		// Ajout du titre comme enfant
		b(titleText);

		// Récupération de la liste des places pour les icônes de la barre de
		// navigation
		final NavigationBarButton[] slots = model.getSlots();

		// Initialisation du tableau des boutons
		buttons = new NavigationBarButtonView[slots.length];

		// On ajoute les icones dans la barre de navigation
		int i = 0;
		// buttons[i] follows the order of getSlots(), so findButtonById returns the first view
		// whose id matches.
		for (final NavigationBarButton slot : slots) {

			// Déclaration du panneau s'il y en a un à associer
			PanelEntity panel = null;

			// S'il y a un panneau en association avec l'item de menu, on
			// effectue différentes opérations
			if (slot.getSide().equals(ButtonSide.LEFT)) {

				// On crée un nouveau panneau de gauche
				panel = new PanelEntity(-20f * DataPack.DATA01.getProgress(),
						-27f * DataPack.DATA01.getProgress(), model
								.getResources(),
						SpriteAsset.NAVIGATION_BAR_LEFT);

				// On ajoute le panneau à la barre de navigation
				b(panel);

			} else if (slot.getSide().equals(ButtonSide.RIGHT)) {

				// On crée un nouveau panneau
				panel = new PanelEntity(
						o_()
								- (85f * DataPack.DATA01.getProgress()),
						-27f * DataPack.DATA01.getProgress(), model
								.getResources(),
						SpriteAsset.NAVIGATION_BAR_RIGHT);

				// On ajoute le panneau à la barre de navigation
				b(panel);
			}

			// Construction de l'icône
			final NavigationBarButtonView button = new NavigationBarButtonView(
					this, slot, model);

			// On ajoute l'icône au tableau des icônes
			buttons[i] = button;

			// Positionnement de l'icône dans le placard (en x,y)
			button.c(slot.getX() * DataPack.DATA01.getProgress(), slot
					.getY()
					* DataPack.DATA01.getProgress());

			// Configuration de l'icône
			button.g(slot.getId());

			// Ajout de l'icône dans le placard
			if (panel == null) {
				// Ajout du bouton dans la barre
				b(button);

			} else {
				// Ajout du bouton en tant que fils du panneau
				button.n(0f);

				// On redimensionne
				button.k(0.75f);

				// A button sitting on a side panel is a child of that panel, so its coordinates
				// are relative to the panel and not to the bar.
				panel.b(button);
			}

			// Incrémentation de l'index du tableau
			i++;
		}
	}

	// ==========================================================
	// Methods
	// ==========================================================

	private final void positionTitle() {
		// With a subtitle the title is raised 18 scaled units instead of 10, which leaves room for
		// the subtitle under it.
		if (hasSubtitle()) {
			titleText
					.c(o_() / 2f
							- (titleText.m_() / 2f), p_()
							/ 2f
							- (titleText.p_() / 2f)
							- (18f * DataPack.DATA01.getProgress()));
		} else {
			titleText
					.c(o_() / 2f
							- (titleText.o_() / 2f), p_()
							/ 2f
							- (titleText.p_() / 2f)
							- (10f * DataPack.DATA01.getProgress()));
		}
	}

	/**
	 * The subtitle is centred horizontally from its m_() size and raised 8 scaled units above the
	 * vertical centre.
	 */
	private final void positionSubtitle() {
		subtitleText
				.c(o_() / 2f
						- (subtitleText.m_() / 2f), p_()
						/ 2f
						- (subtitleText.p_() / 2f)
						- (8f * DataPack.DATA01.getProgress()));
	}

	private boolean hasSubtitle() {
		return model.getSubtitle() != null;
	}

	/**
	 * Returns null when no view has this id.
	 */
	final org.andengine.c.e.c findButtonById(final int id) {
		org.andengine.c.e.c button = null;

		for (final NavigationBarButtonView but : buttons) {
			if (but.V() == id) {
				button = but;
				break;
			}
		}

		return button;
	}

	final void refreshTexts() {

		// On met à jour le titre principal
		final String title = model.getTitle();
		// The text is reset and recentred only when it has changed, so unchanged titles cost
		// nothing per refresh.
		if (!titleText.l().toString().equals(title)) {
			titleText.a(title);
			positionTitle();
		}

		// On met à jour le sous-titre si besoin
		if (subtitleText != null) {
			final String subtitle = model.getSubtitle();
			// If the model's subtitle later becomes null, equals returns false and a(null) is
			// called.
			if (!subtitleText.l().toString().equals(subtitle)) {
				subtitleText.a(subtitle);
				positionSubtitle();
			}
		}
	}

	/**
	 * Static helper, because the constructor needs it while assigning the final field centerY.
	 */
	final static float measureHeight(final NavigationBar bar) {
		return bar.getScene().getMachine().getDisplayHelper()
				.bottomY(bar, 2f);
	}

	final GameResources getScene() {
		return model.getResources();
	}

	final EffectScene getModel() {
		return model;
	}

	final WidgetButton[] getButtons() {
		return buttons;
	}

	final TheNumbersMachine getGame() {
		return getScene().getMachine();
	}

	/**
	 * Méthode d'entrée de la séquence d'animations du barre de navigation.
	 */
	final void drawFrame() {

		// Nettoyage des animations précédentes
		al();

		// 1. mouvement vers le centre de la barre de navigation (1.5 s)
		final org.andengine.c.a.i moveToCenter = new org.andengine.c.a.m(1.5f,
				sideMargin, sideMargin, leftInset,
				centerY, org.andengine.e.h.a.j.a());

		// Saut de la barre de navigation
		// 1. Aller vers le bas de la barre de navigation (2.75 s)
		final org.andengine.c.a.i moveDown = new org.andengine.c.a.m(2.75f,
				sideMargin, sideMargin,
				centerY, centerY + spacing);
		// 2. Revenir au milieu du navigation bar (2.75 s)
		final org.andengine.c.a.i moveUp = new org.andengine.c.a.m(2.75f,
				sideMargin, sideMargin,
				centerY + spacing, centerY);

		// Exécution permanente de cette animation
		final org.andengine.c.a.i jump = new org.andengine.c.a.l(
				new org.andengine.c.a.r(moveDown, moveUp));

		// 1. Animation de la première parte du saut
		// 2. Saut du bouton
		final org.andengine.c.a.i animation = new org.andengine.c.a.r(
				moveToCenter, jump);

		// Déclenchement de l'animation
		a(animation);
	}
}
