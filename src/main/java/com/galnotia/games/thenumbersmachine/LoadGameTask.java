package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.common.core.task.UiRunner;
import java.io.FileNotFoundException;

/**
 * Tâche de chargement du jeu.
 */
final class LoadGameTask extends UiRunner {

	// ==========================================================
	// Constructors
	// ==========================================================

	/**
	 * Constructeur.
	 *
	 * @param target
	 *            Objet contenant la liste des paramètres utilisés en cours de
	 *            jeu.
	 */
	public LoadGameTask(final GameState target) {
		// The target must be a GameState, because loadSave casts it.
		super(target);
	}

	// ==========================================================
	// Methods
	// ==========================================================

	final boolean loadSave() {
		// Any failure deletes the save, so a broken file is not loaded again; a missing file is
		// not logged.
		try {

			// Message de début de chargement
			String message = "Lancement du chargement de la sauvegarde du jeu dans le fichier "
					+ ((GameState) getTarget())
					.getFileName();

			loadData(((GameState) getTarget())
					.getScene().getActivity());

			message = "Sauvegarde "
					+ ((GameState) getTarget()).getFileName()
					+ " du jeu chargée";

		} catch (final FileNotFoundException e) {

			// On supprime la sauvegarde
			((GameState) getTarget()).deleteSave();

		} catch (final Exception e) {

			// On supprime la sauvegarde
			((GameState) getTarget()).deleteSave();

			// On loggue l'exception
			ExceptionLogger
					.logException(e);
		}

		// Always true, even when loading failed.
		return true;
	}
}
