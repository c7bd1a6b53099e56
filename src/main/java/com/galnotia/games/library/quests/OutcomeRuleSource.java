package com.galnotia.games.library.quests;

import android.content.Context;

/**
 * Interface d'un classement définissant sa règle de victoire.
 */
public interface OutcomeRuleSource extends Source {

    /**
     * Renvoyer la règle de victoire.
     *
     * @return Règle de victoire suivant les scores.
     */
    OutcomeRule getOutcomeRule();

    /**
     * Renvoyer l'identifiant du classement auprès des services de jeu.
     */
    String getLeaderboardId(Context context);

}
