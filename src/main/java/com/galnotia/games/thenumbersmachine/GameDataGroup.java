package com.galnotia.games.thenumbersmachine;

import java.util.ArrayList;

import com.galnotia.util.log.ExceptionLogger;

/**
 * Groupe de sauvegarde des données de jeu.
 */
final class GameDataGroup extends SlotGroup implements Constants{
	/**
	 * Niveau en cours.
	 */
	private transient GameData current;
	/**
	 * Never assigned anything but zero in this class; reset() clears it along with the rest.
	 */
	private transient long lastUpdate;
	final ExtendedGameState gameState;
	SaveState saveState;

	/**
	 * Constructeur du groupe de donnees de jeu.
	 * @param iGameState L'état de la partie.
	 */
	GameDataGroup(final ExtendedGameState iGameState) {
		super();
		this.gameState = iGameState;
		// Starting as OUTDATED makes the first loadIfNeeded(false) always read the save.
		this.saveState = SaveState.OUTDATED;
	}

	private final GameData newGameData (final int key) {
		return new GameData(this, key);
	}

	/**
	 * Loads only when forced or when the state is OUTDATED, and then marks it UP_TO_DATE. A forced
	 * load also replaces a pending TO_SAVE, so unsaved changes lose their save flag.
	 */
	final SaveState loadIfNeeded(final boolean force) {
		if (force || SaveState.OUTDATED.equals(this.saveState)) {
			new LoadGameTask(gameState).loadSave();
			this.saveState = SaveState.UP_TO_DATE;
		}
		return this.saveState;
	}

	@Override
	protected final Slot createSlot(final int iIndex) {
		return newGameData(iIndex);
	}

	/**
	 * Définition du niveau en cours
	 * @param level
	 */
	final void setCurrent (final GameData level) {
		//Définition du niveau en cours
		current = level;
		//Mise à jour du bouton GUI lié au niveau
		current.update(false);
	}

	/**
	 * Cette methode ajoute et démarre les données du niveau donné, puis calcule les scores et termine
	 * le niveau parent s'il existe.
	 *
	 * @param iLevelDefinition
	 * @param iWithAnimation
	 */
	final void unlockLevel (final LevelProvider iLevelDefinition, final boolean iWithAnimation) {
		// The parent may have no slot, and gdi is then null. It is looked up before the new level
		// is added to the slots.
		final GameData gdi = (GameData) findSlot(iLevelDefinition.getParent());
		// The new slot's index is the level definition's count.
		final GameData gng = newGameData(iLevelDefinition.getNumber());
		//Notification du changement d'état du jeu
		gameState.markFlagged();
		//Ajout du nouveau niveau
		slots.add(gng);
		//Définition des scores, finalisation et archivage du niveau terminé
		if (gdi !=null){
			//Calcul et ajout des points bonus au score du niveau et au score global
			gdi.computeScores();
			//fin du niveau en cours
			gdi.end();
			//on archive les données en cours
			gdi.clearInactiveProgress();
		}
		//demarrage du niveau suivant qui est en cours
		gng.startInProgress();
	}

	/**
	 * Synchronized so two saves from this group never overlap. The join blocks the caller until
	 * SaveRunnable has finished, so the cloud sync below sees the local save. An interrupt while
	 * waiting is only logged, and the sync still runs. Returns the thread, which has already
	 * ended.
	 */
	final synchronized Thread startSaveThread() {
		//Creation du "runnable" génerique de sauvegarde
		final SaveRunnable sr = new SaveRunnable(this);
		//Creation du thread
		final Thread t = new Thread(sr);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
		try {
			t.join();
		}
		catch (final InterruptedException ie) {
			ExceptionLogger.logException(ie);
		}
		//sauvegarde dans le cloud si connecté
		if (gameState.getScene().getActivity().isSignedIn()) {
			new PartyListProvider(gameState.getScene().getMachine()).startSyncThread(false);
		}
		// Runs whether or not SaveRunnable actually wrote anything.
		gameState.getScene().getMachine().getGameData().saveIfDirty(false);
		return t;
	}

	/**
	 * Score de la partie : la somme des scores des niveaux. C'est la valeur que porte le code de
	 * vérification et que reçoivent les classements.
	 * @return
	 */
	final long getGameId() {
		long score = 0;
		for (final Slot level : slots) {
			score += level.getStat41();
		}
		return score;
	}

	/**
	 * Cette méthode retourne la dernière partie avancée de la partie en cours (en principe, le dernier niveau débloqué)
	 * @return
	 */
	final GameData findLastInProgress() {
		GameData result = null;
		// Keeps overwriting, so the last in-progress slot in list order wins. Returns null when
		// none is in progress.
		for (final GameData nextSD : (ArrayList<GameData>) (ArrayList<? extends Slot>) this.slots) {
			if (nextSD.isInProgress()) {
				result = nextSD;
			}
		}
		return result;
	}

	/**
	 * Cette méthode retourne la première partie avancée de la partie en cours.
	 * @return
	 */
	final GameData findFirstInProgress() {
		// Returns the first in-progress slot in list order, or null.
		for (final GameData nextSD : (ArrayList<GameData>) (ArrayList<? extends Slot>) this.slots) {
			if (nextSD.isInProgress()) {return nextSD;}
		}
		return null;
	}

	/**
	 * Progress of the game, saved with its state: the number of the highest level reached, 0
	 * before any level.
	 */
	final int getProgressValue() {
		final Slot last = getMaxSlot();
		return (last == null) ? 0 : last.getIndex();
	}

	/**
	 * @return the gameState
	 */
	final ExtendedGameState getGameState() {
		return gameState;
	}

	/**
	 * Cette méthode retourne les données du niveau qui suit le niveau en cours, ou null quand il
	 * n'y en a pas (dernier niveau, ou niveau suivant pas encore débloqué).
	 * @return
	 */
	final GameData getNextLevel() {
		if ((current == null) || (current.getKey() == null)) {
			return null;
		}
		return (GameData) findSlot(current.getKey().getNext());
	}

	/**
	 * @return the current
	 */
	final GameData getCurrent() {
		return current;
	}

	/**
	 * Cette méthode permet d'obtenir le niveau sélectionné, ou à défaut le premier niveau modifié.
	 * @return
	 */
	final GameData findPendingOrFirst() {
		//le jeu a-t-il un niveau sélectionné ?
		if (this.gameState.getLevel() == null) {
			//pas de sélection directe
			GameData firstPending = null;
			// Used only when no level is selected: the first changed slot in list order, otherwise
			// the lowest slot.
			for (final GameData nextSD : (ArrayList<GameData>) (ArrayList<? extends Slot>) this.slots) {
				//premier niveau modifié
				if (nextSD.isChanged()) {
					firstPending = nextSD;
					break;
				}
			}
			if (firstPending == null) {
				firstPending = (GameData) getMinSlot();
			}
			return firstPending;
		}
		//le niveau est défini, on sélectionne donc celui-ci
		return (GameData) findSlot(this.gameState.getLevel());
	}

	/**
	 * Cette méthode assure l'existence de trois niveaux en cours, par défaut au moins.
	 */
	final void ensureInProgress() {

		// Counts in-progress levels to work out how many are missing from the target of three.
		int inProgress = 0;
		//combien de niveaux sont en cours ?
		for (final GameData nextData : (ArrayList<GameData>) (ArrayList<? extends Slot>) this.slots) {
			if (nextData.isInProgress()) {inProgress++;}
		}

		//REGLE : il doit y avoir 3 niveaux en cours
		final int demand = 3 - inProgress;
		if (demand > 0) {
			// For example, with 1 level in progress, demand is 2. The first pass takes the next level
			// after the lowest slot, each later pass the one after it, and it stops as soon as there
			// is no next level.
			//Récupération de la définition du niveau
			LevelProvider llp = ((GameData) getMinSlot()).getKey();
			for (int index = 0; index < demand; index++) {
				//pas de niveau suivant : arrêt
				if (llp.getNext() == null) {
					return;
				}
				llp = llp.getNext();
				final int levelNumber = llp.getNumber();
				final GameData levelData = newGameData(levelNumber);
				levelData.startInProgress();
				slots.add(levelData);
			}
		}

	}

	@Override
	protected final void resetAllChanges() {
		// The current level is dropped together with the pending changes.
		super.resetAllChanges();
		this.current = null;
	}

	@Override
	protected final void touch() {
		super.touch();
		// Any change marks the group TO_SAVE, which is the only state SaveRunnable writes.
		saveState = SaveState.TO_SAVE;
	}

	@Override
	final Difficulty getDifficulty() {
		return this.gameState.getDifficulty();
	}

	@Override
	public final void reset() {
		// Back to OUTDATED, so the next loadIfNeeded reloads even without force.
		super.reset();
		this.current = null;
		this.lastUpdate = 0;
		this.saveState = SaveState.OUTDATED;
	}

	@Override
	final PlayMode getLookup() {
		return gameState.getGameMode();
	}
}
