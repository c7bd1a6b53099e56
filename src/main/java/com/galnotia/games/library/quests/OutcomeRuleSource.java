package com.galnotia.games.library.quests;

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

}
