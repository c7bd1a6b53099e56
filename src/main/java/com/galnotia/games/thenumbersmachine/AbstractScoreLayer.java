/*
 * A selectable leaderboard row showing a player's name and score. When the score's tag parses, it
 * also shows a crown, per-difficulty badges, an achievement percentage and, on the all-grades
 * board, the grade the score was reached at. The constructor builds every part and optionally adds
 * the hall-of-fame scarf with its title and grade label. It then calls the subclass's buildLayout
 * and queues a ChildrenRegisterTask, which passes the parts to the layer and finishes with
 * onLayoutReady. updatePlayer and updateScore refresh the texts. getPictureEffect and the
 * show*State methods turn the button state into one of four colors supplied by the subclass.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.StateButton;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.games.Player;

import java.util.Locale;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

abstract class AbstractScoreLayer extends StateButton implements Theme, Starter {
    private final MenuSceneBase menu;
    private final LeaderboardScope scope;
    /**
     * Built by createNameLabel, but updateScore fills it with the formatted achievement percent.
     */
    final b_2 achievementsCounter;

    final b_2 playerNameText;

    final b_2 scoreText;

    final a_2 container;

    /**
     * Indexed by Difficulty.code in updateScore and ChildrenRegisterTask, so it needs an entry for
     * the code of every member of DIFFICULTIES.
     */
    final PanelEntity[] categoryBadges;
    final PanelEntity worldChampionBadge;

    /**
     * Non-null only for the hall-of-fame layout; gradeLabel is assigned in the same branch, so the
     * two are null or non-null together.
     */
    final PanelEntity scarfBadge;

    private final b_2 gradeLabel;

    /**
     * Non-null only when the scope has no difficulty, i.e. the all-grades board.
     */
    final b_2 gradeValueText;
    /**
     * One instance is reused by every updateScore call, and its player title decides the b(1) or
     * b(0) call at the end of updateScore.
     */
    private final VerificationCode verificationCode;
    /**
     * Only read and written through getTitle and setTitle; setMessageLabel does not use it.
     */
    private String playerName;

    AbstractScoreLayer(final boolean isHallOfFame, final MenuSceneBase menu, final SceneMarker painter, final LeaderboardScope scope) throws MissingElementException {
        super(menu.getMachine(), painter);

        this.menu = menu;
        this.scope = scope;
        verificationCode = new VerificationCode();

        // A null grade means the board covers all grades; it selects both the scarf's grade text
        // and whether gradeValueText exists.
        final Difficulty grade = scope.getDifficulty(menu.getMachine());

        achievementsCounter = PlayerPhotoSprite.createNameLabel(menu);
        // getLabelFont, like buildLayout below, is an abstract method called from this
        // constructor, so a subclass implementation runs before that subclass's own field
        // initializers.
        worldChampionBadge = PlayerPhotoSprite.createCrown(menu, getLabelFont());
        categoryBadges = PlayerPhotoSprite.createBadgesRow(menu);

        playerNameText = new b_2(0, 0, menu.getResources().packTexture, "", 20, menu.getMachine().ar());
        playerNameText.a(org.andengine.e.d.a.b_3);
        playerNameText.k(0.66f);
        playerNameText.a_(0.6f);

        scoreText = new b_2(0, 0, menu.getResources().packTexture, "", 15, menu.getMachine().ar());
        scoreText.a(org.andengine.e.d.a.b_3);
        scoreText.k(0.8f);
        scoreText.a_(0.6f);

        container = new a_2();

        setMessageLabel("");

        // At this point gradeValueText and scarfBadge are still unassigned and read as null, so
        // the null checks in updateScore and resetScoreLabels skip them.
        this.updateScore("", 0, null);
        if (isHallOfFame) {
            scarfBadge = new PanelEntity(-2 * DataPack.DATA01.getScale(), 45 * DataPack.DATA01.getScale(), menu.getMachine().sceneManager, SpriteAsset.SCARF_CHAMPION);
            final b_2 title = new b_2(0, 0, menu.getResources().packTexture, this.scope.getTitle((Context) menu.getMachine()).toUpperCase(Locale.FRANCE), PaletteTheme.TEXT_CENTER_ALIGN, menu.getMachine().ar());
            title.a(TITLE_COLOR);
            title.k(0.85f);
            title.a_(0.5f);
            title.c(scarfBadge.m_() / 2 - title.m_() / 2, 55 * DataPack.DATA01.getScale());
            title.f(-30);

            final String challengeText;
            final int challengeTextLength;

            // For the all-grades board, the length passed on is the text's own length. Otherwise
            // it is Difficulty.getMaxLabelWidth, which does not depend on the current grade;
            // apply() later sets another difficulty's label into gradeLabel.
            if (grade == null) {
                challengeText = menu.getMachine().getString(R.string.label_all_grades);
                challengeTextLength = challengeText.length();
            } else {
                challengeText = menu.getMachine().getString(grade.labelResId);
                challengeTextLength = Difficulty.getMaxLabelWidth(menu.getMachine());
            }

            gradeLabel = new b_2(0, 0, menu.getResources().packTexture, challengeText.toUpperCase(Locale.FRANCE), challengeTextLength, PaletteTheme.TEXT_RIGHT_ALIGN, menu.getMachine().ar());
            gradeLabel.a(GRADE_COLOR);
            gradeLabel.k(0.8f);
            gradeLabel.a_(0.75f);
            gradeLabel.f(-27);

            // Calcul de l'alignement horizontal
            layoutGradeLabel();

            scarfBadge.b(title);
            scarfBadge.b(gradeLabel);

            scarfBadge.a(SCARF_STYLE);
        } else {
            scarfBadge = null;
            gradeLabel = null;
        }

        // Each row of an all-grades board names the difficulty its verified score belongs to, read
        // later from verificationCode in updateScore.
        if (grade == null) {
            // Pour le classement Tous rangs
            gradeValueText = new b_2(0, 0, menu.getResources().packTexture, "", Difficulty.getMaxLabelWidth(menu.getMachine()), menu.getMachine().ar());
            gradeValueText.a(org.andengine.e.d.a.b_3);
            gradeValueText.k(0.8f);
            gradeValueText.a_(0.35f);
        } else {
            gradeValueText = null;
        }

        this.buildLayout();

        // Les enfants sont attachés plus tard, depuis la file de mise à jour du jeu
        this.getMachine().a(new ChildrenRegisterTask(this));

        // The menu must implement ClickListener, or this cast throws ClassCastException.
        this.setListener((ClickListener) menu);
    }

    /**
     * Passes false to every score decoration and empties gradeValueText. It is used when there is
     * no player or when the score tag does not parse.
     */
    private void resetScoreLabels() {
        worldChampionBadge.d(false);
        for (final PanelEntity cb : categoryBadges) {
            cb.d(false);
        }
        if (gradeValueText != null) {
            gradeValueText.d(false);
            gradeValueText.a("");
        }
        achievementsCounter.d(false);
    }

    private void setMessageLabel(final String message) {
        // Truncated to 20 characters, the same limit updatePlayer uses for the player name.
        playerNameText.a(GameUtils.truncate(message, 20));
        playerNameText.n(playerNameText.m_());
        playerNameText.c(this.m_() - playerNameText.m_() - 15 * DataPack.DATA01.getScale(), 165 * DataPack.DATA01.getScale());

    }

    /**
     * Calcul de l'alignement horizontal de la grade label en prenant en compte
     * sa nouvelle longueur.
     */
    private final void layoutGradeLabel() {
        // Callers reach it only when gradeLabel is non-null, which also guarantees scarfBadge is
        // non-null.
        gradeLabel.d(gradeLabel.m_(), 0);
        gradeLabel.c(scarfBadge.m_() - gradeLabel.m_() - 8 * DataPack.DATA01.getScale(), 35 * DataPack.DATA01.getScale());
    }

    @Override
    public final TheNumbersMachine getMachine() {
        try {
            return menu.getMachine();
        } catch (final NullPointerException e) {
            return null;
        }
    }

    final LeaderboardScope getScope() {
        return scope;
    }

    @Override
    public final a_2 getScene() {
        return container;
    }

    @Override
    public final String getTitle() {
        return playerName;
    }

    @Override
    public final void setTitle(String title) {
        this.playerName = title;
    }

    final MenuSceneBase getMenu() {
        return menu;
    }

    protected abstract org.andengine.e.d.a getNormalColor();

    protected abstract org.andengine.e.d.a getSelectedColor();

    protected abstract org.andengine.e.d.a getPressedColor();

    protected abstract org.andengine.e.d.a getDisabledColor();

    /**
     * A photo loaded after the last state change takes the tint the show*State methods give the
     * container's first child.
     */
    @Override
    public final org.andengine.e.d.a getPictureEffect() {
        if (getState() == ButtonState.PRESSED) {
            return getPressedColor();
        } else if (getState() == ButtonState.SELECTED) {
            return getSelectedColor();
        } else if (getState() == ButtonState.DISABLED) {
            return getDisabledColor();
        }
        // Any state other than the three checked, including NORMAL, falls through to the normal
        // color.
        return getNormalColor();
    }

    /**
     * The four show*State methods differ only in their color getter and, for the disabled one,
     * 0.15 instead of 0.85. scarfBadge is null outside the hall-of-fame layout, hence its check.
     */
    protected final void showNormalState() {
        a(getNormalColor());
        if (scarfBadge != null) {
            scarfBadge.a(getNormalColor());
        }
        a_(0.85f);
        if (container != null && container.af() > 0) {
            container.ag().a(getNormalColor());
            container.ag().a_(0.55f);
        }
    }

    protected final void showPressedState() {
        a(getPressedColor());
        if (scarfBadge != null) {
            scarfBadge.a(getPressedColor());
        }
        a_(0.85f);
        if (container != null && container.af() > 0) {
            container.ag().a(getPressedColor());
            container.ag().a_(0.55f);
        }
    }

    protected final void showSelectedState() {
        a(getSelectedColor());
        if (scarfBadge != null) {
            scarfBadge.a(getSelectedColor());
        }
        a_(0.85f);
        if (container != null && container.af() > 0) {
            container.ag().a(getSelectedColor());
            container.ag().a_(0.55f);
        }
    }

    protected final void showDisabledState() {
        a(getDisabledColor());
        if (scarfBadge != null) {
            scarfBadge.a(getDisabledColor());
        }
        a_(0.15f);
        if (container != null && container.af() > 0) {
            container.ag().a(getDisabledColor());
            container.ag().a_(0.55f);
        }
    }

    @Override
    public void apply(final TheNumbersMachine player, final boolean localOnly, final boolean glow) {
        // Only the hall-of-fame layout has a gradeLabel. A null difficulty (all-grades scope)
        // leaves the constructor's text in place; otherwise the new text is laid out again because
        // its length may differ.
        if (gradeLabel != null) {
            final Difficulty difficulty = this.scope.getDifficulty(player);
            if (difficulty != null) {
                gradeLabel.a(this.getMachine().getString(difficulty.labelResId).toUpperCase(Locale.FRANCE));
                layoutGradeLabel();
            }
        }
    }

    public final boolean updatePlayer(final Player profile) {

        // A null profile clears the name and score (the null rawTag keeps the score text plain)
        // and resets every decoration.
        if (profile == null) {
            // Game mode score selected but no player selected
            this.setMessageLabel("");
            this.updateScore("", 0, null);
            resetScoreLabels();
        } else {
            // Mise à jour du nom
            setMessageLabel(GameUtils.getTruncatedPlayerName(profile, 20));

        }
        // The photo update runs in both cases, also with a null profile, and its result is
        // returned.
        return PlayerPhotoSprite.updatePlayerPhoto(this, profile);

    }

    /**
     * Returns true when the score, truncated to 15 characters, differs from what scoreText held
     * before this call. A rawTag is needed for the verified branch; with a null rawTag a failed
     * parse keeps the plain score text, while a non-null one gets UNVERIFIED_SCORE_TEXT.
     */
    final boolean updateScore(final String score, long scoreInt, final String rawTag) {

        final String scoreLabel = GameUtils.truncate(score, 15);
        // Computed before scoreText is touched, so the comparison is against the previous state.
        final boolean isNewScore = !scoreLabel.equals(this.scoreText.l());

        scoreText.a(scoreLabel);
        scoreText.n(scoreText.m_());
        scoreText.c(m_() - scoreText.m_() - 15 * DataPack.DATA01.getScale(), playerNameText.B() + playerNameText.p_() + 2 * DataPack.DATA01.getScale());

        if (verificationCode.parse(scoreInt, rawTag)) {
            this.scoreText.a(GameConstants.VERIFIED_SCORE_TEXT);

            String worldChampionCategory = verificationCode.getString(ProfileKey.WORLD_CHAMPION);
            // The crown gets true only when the WORLD_CHAMPION string is exactly one character
            // longer than DIFFICULTIES and that extra last character is '1'. With three
            // difficulties, "0011" has length 4 and charAt(3) is '1', giving true; null or any
            // other length gives false.
            this.worldChampionBadge.d(worldChampionCategory != null && worldChampionCategory.length() == (GameConstants.DIFFICULTIES.length + 1) ? worldChampionCategory.charAt(
                    GameConstants.DIFFICULTIES.length) == '1' : false);

            for (final Difficulty mode : GameConstants.DIFFICULTIES) {
                final String winChallenge = verificationCode.getString(ProfileKey.WIN_CHALLENGE);
                // Each badge gets true only when the WIN_CHALLENGE string has one character per
                // difficulty and the one at that mode's code is '1'. With three difficulties,
                // "010" gives true only for code 1.
                this.categoryBadges[mode.code].d(winChallenge != null && winChallenge.length() == GameConstants.DIFFICULTIES.length ? winChallenge.charAt(mode.code) == '1' : false);
            }

            if (gradeValueText != null) {
                gradeValueText.d(true);
                gradeValueText.a(this.getMachine().getString(verificationCode.getDifficulty().labelResId).toUpperCase(Locale.FRANCE));
                gradeValueText.c(m_() - gradeValueText.m_() - 18 * DataPack.DATA01.getScale(), 143 * DataPack.DATA01.getScale());
            }

            achievementsCounter.d(true);
            // The stored count of accomplished achievements is converted to a percent before
            // formatting.
            final int percent = MachineAchievement.toPercent(verificationCode.getInt(ProfileKey.NUMBER_OF_ACHIEVEMENT_ACCOMPLISHED));
            achievementsCounter.a(MachineAchievement.formatPercent(percent));

        } else {
            if (rawTag != null) {
                this.scoreText.a(GameConstants.UNVERIFIED_SCORE_TEXT);
            }

            resetScoreLabels();
        }

        // Runs after both branches, so a row takes b(1) only while verificationCode reports
        // Title.MRS, and b(0) otherwise.
        if(Title.MRS.equals(verificationCode.getPlayerTitle())) {
            this.b(1);
        }else {
            this.b(0);
        }

        return isNewScore;
    }

    @Override
    public final WidgetButton[] getGroup() {
        return menu.getItems();
    }

    abstract void buildLayout();

    abstract void onLayoutReady();

    abstract org.andengine.e.d.a getLabelFont();

    final PanelEntity getBoardLayer() {
        return scarfBadge;
    }

    final void attachToScene() {
         // Delegates to PlayerPhotoSprite, which receives the whole layer.
         PlayerPhotoSprite.attachPhoto(this);
    }
}
