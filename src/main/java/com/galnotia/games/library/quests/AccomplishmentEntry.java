package com.galnotia.games.library.quests;

import com.galnotia.xml.model.XmlElement;

import org.xml.sax.Attributes;

/**
 * Exploit brut d'un succès sur une instance de jeu en appel.
 */
public final class AccomplishmentEntry extends XmlElement {

    /**
     * Gestionnaire des données de succès.
     */
    private final AchievementSyncManager gameData;

    /**
     * Succès suivi.
     */
    private final GameAchievement achievement;

    /**
     * Indiquer si la règle de réussite est atteinte ou non.
     */
    private boolean accomplished = false;

    /**
     * Nombre de pas enregistrés pour ce succès.
     */
    protected int steps;

    /**
     * Indiquer si la réussite a déjà été signalée auprès du joueur ou non.
     */
    private boolean notified = false;

    /**
     * "true" if it is revealed to the user, "false" otherwise.
     */
    private boolean revealed;

    public AccomplishmentEntry(AchievementSyncManager gameData, GameAchievement achievement) {
        this.gameData = gameData;
        this.achievement = achievement;
        // Hidden achievements start unrevealed; all others count as revealed from the start.
        this.revealed = !GameUtils.isHidden(achievement);
    }

    @Override
    protected final XmlElement createChild(String tagName, Attributes attrs) {
        return null;
    }

    protected final boolean isPending() {
        return !this.notified;
    }

    @Override
    protected final void writeContent(StringBuilder builder) {
        this.appendAttribute(builder, "i", this.achievement.getDescription(gameData.getActivity().getContext()));

        // Only true flags and positive steps are written, so an absent attribute means false or 0.
        if (this.accomplished) {
            this.appendAttribute(builder, "o", Boolean.toString(this.accomplished));
        }

        if (this.revealed) {
            this.appendAttribute(builder, "r", Boolean.toString(this.revealed));
        }

        if(this.notified) {
            this.appendAttribute(builder, "n", Boolean.toString(this.notified));
        }

        if(this.steps > 0) {
            this.appendAttribute(builder, "s", Integer.toString(this.steps));
        }
    }

    @Override
    protected final void readAttributes(Attributes attributes) {
        // A missing attribute gives null, which parseBoolean turns into false without throwing, so
        // the revealed fallback below never runs for a missing value.
        try {
            this.accomplished = Boolean.parseBoolean(attributes.getValue("o"));
        }
        catch (Exception err) {
            this.accomplished = false;
        }

        try {
            this.revealed = Boolean.parseBoolean(attributes.getValue("r"));
        }
        catch (Exception err) {
            this.revealed = !GameUtils.isHidden(this.achievement);
        }

        try {
            this.notified = Boolean.parseBoolean(attributes.getValue("n"));
        }
        catch (Exception err) {
            this.notified = false;
        }

        try {
            // A missing or non-numeric steps value throws and falls back to 0.
            this.steps = Integer.parseInt(attributes.getValue("s"));
        }
        catch (Exception err) {
            this.steps = 0;
        }
    }

    /**
     * Mettre à jour l'instance afin de signaler auprès de la réussite qu'elle a déjà été notifiée.
     */
    protected final void markNotified() {
        this.notified = true;
    }

    /**
     * Renvoyer les informations du succès traité.
     * @return  Définition courante du succès.
     */
    public final GameAchievement getAchievement() {
        return this.achievement;
    }

    /**
     * Indiquer que la condition d'accomplissement du succès est atteinte.
     * @return  "true" si la condition est enclenchée, "false" sinon (elle a déjà été atteinte).
     */
    public final boolean accomplish() {
        if((!this.accomplished) && (!this.notified)) {
            this.revealed = true;
            this.accomplished = true;
            AchievementSyncManager manager = this.gameData;
            GameAchievement target = this.achievement;
            AchievementEvent event = AchievementEvent.ACCOMPLISHED;
            manager.markDirty();
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Signaler l'état d'accomplissement du succès.
     * @return  "true" si la condition est atteinte, "false" sinon.
     */
    public final boolean isAccomplished() {
        return this.accomplished;
    }

    /**
     * Indiquer que la condition de révélation du succès est atteinte.
     * @return    "true" si la condition de révélation est atteinte pendant l'appel, "false" sinon (si déjà notifiée).
     */
    public final boolean reveal() {
        // Only a hidden, unrevealed, unnotified achievement can be revealed; visible ones always
        // return false.
        if(GameUtils.isHidden(this.achievement) && (!this.revealed) && (!notified)) {
            this.revealed = true;
            AchievementSyncManager manager = this.gameData;
            GameAchievement target = this.achievement;
            AchievementEvent event = AchievementEvent.REVEALED;
            manager.markDirty();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void reset() {
        this.notified = false;
        this.accomplished = false;
        this.revealed = !GameUtils.isHidden(this.achievement);
        this.steps = 0;
    }

    @Override
    protected final String getTagName() {
        return "ac";
    }

    @Override
    protected final void onClose() {
        // No content to initialize.
    }

    /**
     * @return  "true" if the achievement has been revealed to the user, "false" otherwise.
     */
    public final boolean isRevealed() {
        return this.revealed;
    }

    /**
     * Appliquer de force la fin d'un succès, pour la sauvegarde à distance.
     */
    protected final void forceAccomplished() {
        this.accomplished = true;
        this.notified = true;
        this.revealed = true;
    }

    /**
     * Reset the information about an achievement so that it can be posted again to the user.   Does not affect the "steps"
     * information.
     */
    protected final void resetToRevealed() {
        this.notified = false;
        this.accomplished = false;
        this.revealed = true;
    }

    /**
     * Turn the reveal/accomplished statuses to their initial value.
     */
    protected final void resetToDefault() {
        this.notified = false;
        this.accomplished = false;
        this.revealed = !GameUtils.isHidden(achievement);
    }

    /**
     * Indiquer si une réussite a été testée ou non.
     * @return "true" si le succès est resté au statut "normal", "false" sinon.
     */
    public final boolean isUntouched() {
        return (this.steps == 0) && (!accomplished) && ((!revealed) || (!GameUtils.isHidden(achievement)));
    }
}
