package com.galnotia.games.library.quests;

import com.galnotia.xml.model.XmlElement;

import org.xml.sax.Attributes;

/**
 * Note placée dans un classement.
 */
public final class LeaderboardEntry extends XmlElement {
    /**
     * Données des succès sauvegardés.
     */
    private final AchievementSyncManager gameData;
    /**
     * Classement dans lequel un score a été noté.
     */
    private OutcomeRuleSource leaderboard;

    /**
     * Score noté.
     */
    private Long score;

    /**
     * Supplément textuel associé à la note.
     */
    private String tag;

    /**
     * Créer une note complète.
     * @param gameData          Données des succès sauvegardés.
     * @param leaderboard       Classement dans lequel le score doit figurer.
     */
    public LeaderboardEntry(AchievementSyncManager gameData, OutcomeRuleSource leaderboard) {
        this.gameData = gameData;
        this.score = null;
        this.leaderboard = leaderboard;
        this.tag = null;
    }

    @Override
    protected XmlElement createChild(String tag, Attributes attrs) {
        return null;
    }

    /**
     * Appliquer la valeur du score.
     * @param score     Score à indiquer à la note.
     */
    protected final void setScore(long score) {
        this.score = Long.valueOf(score);
    }

    /**
     * Savoir si la note a un score noté ou non.
     */
    public final boolean hasNoScore() {
        return (this.score == null);
    }

    @Override
    protected final void writeContent(StringBuilder builder) {
        // A missing score is written as 0, because getScore replaces null with 0.
        this.appendAttribute(builder, "s",  Long.toString(getScore()));

        // The leaderboard must not be null here, though readAttributes can leave it null when the
        // id lookup fails.
        String id = leaderboard.getLeaderboardId(gameData.getActivity().getContext());

        this.appendAttribute(builder, "lbi",  id);

        // The tag attribute is left out when the tag is null or empty; both read back as an empty
        // getTag.
        if((tag != null) && (tag.length() > 0)) {
            this.appendAttribute(builder, "t",  getTag());
        }
    }

    /**
     * Each attribute is read on its own, so a bad score does not block the leaderboard or tag from
     * loading.
     */
    @Override
    protected final void readAttributes(Attributes attributes) {
        try {
            String value = attributes.getValue("s");
            this.score = Long.parseLong(value);
        }
        catch (Exception err) {
            this.score = null;
        }

        try {
            String id = attributes.getValue("lbi");
            leaderboard = gameData.findLeaderboard(id);
        }
        catch (Exception err) {
            leaderboard = null;
        }

        try {
            this.tag = attributes.getValue("t");
        }
        catch (Exception err) {
            this.tag = null;
        }
    }

    /**
     * Renvoyer le leaderboard associé.
     */
    public final OutcomeRuleSource getLeaderboard() {
        return this.leaderboard;
    }

    /**
     * Renvoyer le score noté.
     */
    public final long getScore() {
        if(this.score == null) {
            return (long)0;
        }
        else {
            return this.score.longValue();
        }
    }

    @Override
    protected final void onClose() {
        // Nothing to be terminated.
    }

    /**
     * Appliquer un supplément de définition.
     * @param tag       Supplément textuel de la note.
     */
    protected final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Lire l'information supplémentaire.
     */
    public final String getTag() {
        return (this.tag == null) ? "" : this.tag;
    }

    @Override
    public final void reset() {
        this.score = null;
    }

    @Override
    protected final String getTagName() {
        return "lbl";
    }

}
