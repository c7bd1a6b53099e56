package com.galnotia.games.thenumbersmachine;

import org.xml.sax.Attributes;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.xml.model.XmlElement;

/**
 * <p>
 * La classe <code>GameData</code> représente le niveau rejoué.
 * Elle se charge egalement de creer des lors les données necesssaire a la saisie des résultats.
 * Ces données sont contenues dans l'objet {@link GipSaveState}
 * </p>
 *
 *
 */
final class GameData extends Slot {
	/**
	 * Etat de l'avancement du niveau.
	 */
	private GipSaveState gipState;

	private transient int silverCount;
	private transient int goldCount;
	private transient int xCount;

	/**
	 * Delta utilisé pour calculer le score sans les bonus.
	 */
	private transient int bonusDelta;
	/**
	 * Score du niveau lors du dernier ajout des bonus.
	 */
	private transient int previousScore;
	/**
	 * Indique si cette partie a été «entamée».
	 */
	private boolean inProgress = false;

	/**
	 * Contructeur du Niveau
	 * @param group
	 * @param iCount
	 */
	GameData(GameDataGroup group, int iCount) {
		super(group, iCount);
	}

	/**
	 * Generation des balles initiales pour le nouveau niveau
	 *
	 * @param ils
	 */
	private final void generateInitialBalls(final GipSaveState ils) {
		StringBuilder adversaryString = null;
		// True only for a multiplayer game whose next player is an AchievementTracker. Only then
		// are the generated balls collected and sent to the adversary.
		boolean indent = getGameState() instanceof MultiplayerPlayer && ((MultiplayerPlayer)getGameState()).getNext() instanceof AchievementTracker;

		//création d'un chaîne de résultat pour l'adversaire, uniquement dans le cas d'un jeu multijoueur
		if (indent) {
			adversaryString = new StringBuilder();
		}
		getKey();
		getGroup().getDifficulty();

		final int lc = getKey().getLevelCount(getGroup().getDifficulty());
		final int count = getGroup().getDifficulty().getPlayerLimit(getGroup().getLookup());
		final int mp = getGroup().getLookup().getMaxPlayers() - 1;

		int ball = 0;
		// Each ball must be absent from the grid, so the inner loop retries until it draws a free
		// one. Balls range from 1 to mp and numbers from 1 to lc-1. The count must not exceed mp,
		// or the loop can never finish. Example: maxPlayers 10 gives balls 1..9.
		for (int loopIdx = 0; loopIdx < count; loopIdx++) {
			//Génération de la balle et du nombre, jusqu'à obtenir une balle absente de la grille
			int generated = 0;
			while (generated == 0) {
				ball = CurrentYear.getRandom().nextInt(mp) + 1;
				generated = ils.getCounters().hasEntry(ball) ? 0 : 1;
			}
			int number = CurrentYear.getRandom().nextInt(lc - 1) + 1;
			//Ajout de l'entrée générée dans la grille de jeu
			ils.getCounters().addNewEntry(BallType.NORMAL_BALL, number, ball);
			if (indent && adversaryString != null) {
				if (adversaryString.length() != 0) {
					adversaryString.append(",");
				}
				// Pairs of ball and number joined by commas, for example "3,7,5,2" for ball 3 with
				// number 7 and ball 5 with number 2.
				adversaryString.append(ball).append(",").append(number);
			}
		}

		if (indent && adversaryString!=null){
			((ScoreSubmitter)getGameState()).submitScore(AdversaryMessage.ADVERSARY_INITIALIZED_HIS_BOARDGAME, adversaryString.toString());
		}

	}

	private PlayerSide getPlayer() {
		return getGameState().getMode();
	}


	@Override
	protected final XmlElement createChild(final String iLocalName, final Attributes workingAttributes) {
		XmlElement level = null;
		// Only "gip" children are handled, and reading one marks the level in progress. An
		// existing state is reset and reused rather than replaced. Any other name returns null.
		if ("gip".equals(iLocalName)) {
			inProgress = true;
			if (gipState==null) {
				gipState = new GipSaveState(this);
			}
			else {
				gipState.reset();
			}
			level = gipState;
		}
		return level;
	}

	@Override
	public final void countReset(ResetToken resetToken) {
		// Requires gipState to be non-null, i.e. the level was started or loaded with a "gip"
		// element.
		gipState.setResetToken(resetToken);
		super.countReset(resetToken);
	}

	/**
	 *
	 * Récopie des données du {@link Slot} donné, si elle sont compatibles.
	 *
	 * @param other
	 * @see com.galnotia.games.thenumbersmachine.Slot#copyFrom(com.galnotia.games.thenumbersmachine.Slot)
	 */
	@Override
	final void copyFrom(Slot other) {
		super.copyFrom(other);
		if (other instanceof GameData) {
			final GameData nsd = (GameData)other;
			this.inProgress = nsd.inProgress;
			// A null state in the source is mirrored, and a non-null one is deep-copied into this
			// level's own state object.
			if ((nsd.gipState == null)) {this.gipState = null;}
			else {
				if (this.gipState == null) {
					this.gipState = new GipSaveState(this);
				}
				this.gipState.copyFrom(nsd.gipState);
			}
		}
	}



	/**
	 *
	 * Prise en charge de l'enregistrement dans le XML des level gip s'ils existent.
	 *
	 * @param sb
	 * @see com.galnotia.games.thenumbersmachine.Slot#writeBody(java.lang.StringBuilder)
	 */
	@Override
	protected final void writeBody(final StringBuilder sb) {
		// The progress state is written only while the level is in progress.
		if ((inProgress==true) && (gipState!=null)) {
			gipState.write(sb);
		}
	}

	@Override
	final void update(boolean fromEvent) {
		//Bouton de définition
		super.update(fromEvent);
		//Demande de définition du niveau en cours dans le jeu
		if (getGameState().getLevel().getNumber() != getIndex()) {
			this.getGameState().setLevelByIndex(getIndex(), fromEvent);
		}

	}

	final void clearInactiveProgress() {
		// An ended level drops its progress state, while an in-progress one keeps it.
		if (inProgress == false) {this.gipState = null;}
	}

	final GameState getGameState() {
		return ((GameDataGroup)getGroup()).getGameState();
	}

	/**
	 * Whether this is the level being played: the current level of a game that has its scene, whose
	 * models its saved state is taken from and given back to. A game read for the cloud save has
	 * no scene.
	 */
	final boolean isActive() {
		return isChanged() && getGameState().getGameScene() != null;
	}

	final GipSaveState getSave() {
		return gipState;
	}

	/**
	 * Demarrage de ce niveau passant donc la partie en cours.
	 */
	final void startInProgress() {
		//Demarrage du niveau uniquement s'il ne l'etait pas avant
		if (inProgress == false) {
			//indication de la progression du niveau
			inProgress = true;
			//reinitialisation des statistiques du niveau
			getStats().reset();
			//Création d'un nouvel état GIP
			gipState = new GipSaveState(this);
			final GipSaveState ils = gipState;
			//Initialisation du GIP
			ils.reset();
			//Définition du resettoken à partir de la structure globale
			ils.setResetToken(getGroup().getLookup().getResetToken());
			//génération des balles, sauf pour un jeu multijoueur qui est aussi un AchievementTracker
			boolean ok = false;
			// Balls are generated unless the game is both a MultiplayerPlayer and an
			// AchievementTracker.
			if (!(getGameState() instanceof MultiplayerPlayer)) {
				ok = true;
			}
			else {
				if ((MultiplayerPlayer)getGameState() instanceof AchievementTracker) {
					ok = false;
				}
				else {
					ok = true;
				}
			}
			if (ok) {
				generateInitialBalls(ils);
			}

			// The time key and count limit are set after the balls are generated.
			ils.setBestScore(getTimeKey());
			ils.setTotalScore((int) getGroup().getDifficulty().computeScore(getKey()));
			//Indication de la «sale»
			this.markChanged();
			//etat du niveau est pret à dmarrer
			setState(LevelState.READY_TO_START);
		}
	}

	/**
	 *
	 * Calcul des scores un niveau.
	 *
	 */
	final void computeScores() {
		// Counters are recomputed from scratch. Without a progress state they stay zero and
		// bonusDelta stays 0.
		this.bonusDelta = 0;
		this.silverCount = this.goldCount = this.xCount = 0;
		//Décompte des boules spéciales
		if (gipState!=null) {
			final BallRecord[] balls = gipState.getCounters().getEntries();
			for (final BallRecord ball : balls) {
				if (BallType.SILVER_BALL.equals(ball.getCurrentState())) { this.silverCount++; }
				else if (BallType.GOLD_BALL.equals(ball.getCurrentState())) { this.goldCount++; }
				else if (BallType.X_BALL.equals(ball.getCurrentState())) { this.xCount++; }
			}
			//Ajout du bonus au score
			this.addToStat41(this.getSilverBonus() + this.getGoldBonus() + this.getXBonus());
			//Déclaration du bonusDelta pour détecter un bonus
			bonusDelta = getStat41() - getPreviousScore();
			// The previous score is moved up, so a second call adds a further bonus and measures
			// only the new gain.
			setPreviousScore(getStat41());
		}
	}

	/**
	 * Score of the level when computeScores last added the bonuses; the next bonus is measured
	 * from it.
	 */
	final int getPreviousScore() {
		return previousScore;
	}

	final void setPreviousScore(final int score) {
		this.previousScore = score;
	}

	/**
	 * @return the baseScore
	 */
	final int getBaseScore() {
		return getStat41() - bonusDelta;
	}

	/**
	 * @return the silverCount
	 */
	final int getSilverCount() {
		return silverCount;
	}

	/**
	 *
	 * Bonus des boules d'argent : nombre de boules multiplié par le carré du multiplicateur
	 * de la difficulté, puis par 20.
	 *
	 */
	final int getSilverBonus() {
		byte mult = getGroup().getDifficulty().level;
		// For example, 2 silver balls with multiplier 3 give 2*3*3*20 = 360.
		return (silverCount * mult)*mult * 20;
	}

	/**
	 *
	 * @return <code>goldCount</code> (i.e. the current count)
	 */
	final int getGoldCount() {
		return goldCount;
	}

	/**
	 *
	 * Bonus des boules d'or : nombre de boules multiplié par le carré du multiplicateur
	 * de la difficulté, puis par 50.
	 */
	final int getGoldBonus() {
		byte mult = getGroup().getDifficulty().level;
		// For example, 1 gold ball with multiplier 2 gives 1*2*2*50 = 200.
		return (goldCount * mult) * mult * 50;
	}

	/**
	 *
	 * @return X count.
	 */
	final int getXCount() {
		return xCount;
	}

	/**
	 *
	 * Bonus des boules X : nombre de boules multiplié par le carré du multiplicateur
	 * de la difficulté, puis par 100.
	 *
	 */
	final int getXBonus() {
		byte mult = getGroup().getDifficulty().level;
		// For example, 3 X balls with multiplier 1 give 3*1*1*100 = 300.
		return (xCount * mult) * mult * 100;
	}

	/**
	 * Compte une réussite du niveau (statistique s9, sauvegardée avec le niveau).
	 */
	final void incrementSuccessCount() {
		getStats().stat9++;
	}

	/**
	 * Compte une partie jouée sur le niveau, réussie ou non (statistique s37).
	 */
	final void incrementPlayCount() {
		getStats().stat37++;
	}

	final void end() {
		inProgress = false;
		setState(LevelState.ENDED);
	}

	final boolean isInProgress() {
		return inProgress;
	}

	final long getProgressPercent() {
		long priority = 0;
		try {
			// A level with no total time reports 0%.
			if (getTotalScore() == 0) {
				priority = 0;
			}
			else {
				// Used time as a percentage of the level total, clamped to 0..99. For example, 45
				// used out of 60 gives 75. Any exception, such as a zero divisor, is logged and
				// the result is 0.
				final long possible = (getUsedTime()*100L) / this.getKey().getTotalFor(getGroup().getDifficulty());
				if (possible < 0) {
					priority = 0;
				}
				else if (possible > 99) {
					priority = 99;
				}
				else {
					priority = possible;
				}
			}
		}
		catch (final Exception iE) {
			ExceptionLogger.logException(iE);
		}
		return priority;
	}

	/**
	 * Time left on the level, kept by the progress state (its best score, capped at the level's
	 * total time); 0 when the level has no progress state.
	 */
	final long getRemainingTime() {
		return (gipState == null) ? 0L : gipState.getBestScore();
	}

	final long getUsedTime() {
		return getTimeKey() - getRemainingTime();
	}

	final String getTotalTimeText() {
		return AdsUtils.formatDuration(getGameState().getScene().getActivity(), this.getTotalScore());
	}

	final String getRemainingTimeText() {
		return AdsUtils.formatDuration(getGameState().getScene().getActivity(), this.getRemainingTime());
	}

	@Override
	public final void reset() {
		this.silverCount = 0;
		this.goldCount = 0;
		this.xCount = 0;
		// The state is reset before the reference is dropped.
		if (gipState!=null){gipState.reset();}
		this.gipState = null;
		super.reset();
	}

}
