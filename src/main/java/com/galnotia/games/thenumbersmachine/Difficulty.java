package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;

/**
 * Difficulty levels. The seven percent bytes of each level sum to 100, e.g. VERY_EASY
 * 40+0+30+60+25+10+5 = 170. They are kept as given, and only percentC is read here.
 */
public enum Difficulty {
    VERY_EASY(0, (byte) 1, R.string.label_schoolkid,
            R.string.variable_name_schoolkid, (byte) 40, (byte) 0, (byte) 30, (byte) 60,
            (byte) 25, (byte) 10, (byte) 05, R.string.label_my_hat,
            SpriteAsset.HAIR_AND_HAT, SpriteAsset.CHALLENGE_VERY_EASY_STAMP, 10),
    EASY(1, (byte) 2, R.string.label_student, R.string.variable_name_student,
            (byte) 35, (byte) 05, (byte) 30, (byte) 55, (byte) 25, (byte) 15,
            (byte) 05, R.string.label_my_goatee, SpriteAsset.GOATEE,
            SpriteAsset.CHALLENGE_EASY_STAMP, 20),
    NORMAL(2, (byte) 3, R.string.label_graduate,
            R.string.variable_name_graduate, (byte) 30, (byte) 10,
            (byte) 35, (byte) 50, (byte) 30, (byte) 15, (byte) 05,
            R.string.label_my_sideburns, SpriteAsset.SIDE_WHISKERS,
            SpriteAsset.CHALLENGE_NORMAL_STAMP, 40),
    HARD(3, (byte) 4, R.string.label_professor,
            R.string.variable_name_professor, (byte) 20, (byte) 20, (byte) 40,
            (byte) 40, (byte) 30, (byte) 20, (byte) 10,
            R.string.label_my_mustache, SpriteAsset.MUSTACHE,
            SpriteAsset.CHALLENGE_HARD_STAMP, 60),
    VERY_HARD(4, (byte) 5, R.string.label_genius,
            R.string.variable_name_genius, (byte) 20, (byte) 20, (byte) 40,
            (byte) 30, (byte) 30, (byte) 20, (byte) 20,
            R.string.label_my_hair, SpriteAsset.HAIR_AND_HAT,
            SpriteAsset.CHALLENGE_VERY_HARD_STAMP, 99);

    /**
     * Retrieves the label resource id of a specific difficulty level.
     *
     * @param level null or the desired level.
     * @return The label resource id, the "all grades" label for null.
     */
    static int getLabelResId(Difficulty level) {
        return level == null ? R.string.label_all_grades : level.labelResId;
    }

    /**
     * Retrieves a {@link Difficulty} from its code.
     *
     * @param code The code.
     * @return The {@link Difficulty} or null.
     */
    static Difficulty fromCode(int code) {
        Difficulty difficulty = null;
        // Searches Constants.DIFFICULTIES from the end. An unknown code returns null.
        for (int i = Constants.DIFFICULTIES.length; --i >= 0; ) {
            if (Constants.DIFFICULTIES[i].code == code) {
                difficulty = Constants.DIFFICULTIES[i];
                break;
            }
        }
        return difficulty;
    }

    /**
     * Retrieves the label of a specific difficulty level.
     *
     * @param kind  The machine.
     * @param level null or the desired level.
     * @return The label of the given level.
     */
    static final String getLabel(TheNumbersMachine kind, Difficulty level) {
        return kind.getString(getLabelResId(level));
    }

    /**
     * Retrieves the max label width of all difficulty levels.
     *
     * @param context The context.
     * @return The maximum width.
     */
    static int getMaxLabelWidth(Context context) {
        // The result is at least the character count of the "all grades" label.
        int width = AdsUtils.maxTextWidth(context, getLabelResIds());
        int min = context.getString(R.string.label_all_grades)
                .length();
        return width > min ? width : min;
    }

    /**
     * Retrieves the difficulty level from the value of the first digit.
     *
     * @param digit The number whose first digit is used.
     * @return The difficulty level or null.
     */
    static Difficulty fromLeadingDigit(int digit) {
        // Uses the first character of the decimal form minus one as the code, so 345 gives code 2
        // (NORMAL). A negative input yields '-', which fails to parse, is logged and gives null.
        Difficulty difficulty = null;
        try {
            difficulty = fromCode(Integer.parseInt(
                    Integer.toString(digit).substring(0, 1)) - 1);
        } catch (Exception ne) {
            ExceptionLogger.logException(ne);
        }
        return difficulty;
    }

    static final String getKeyPart(Context context) {
        return ChallengeGameScene.getPublicKeyPart(context, 30, 40);
    }

    static int[] getLabelResIds() {
        int[] resIds = new int[Constants.DIFFICULTIES.length];
        for (int i = resIds.length; --i >= 0; ) {
            resIds[i] = Constants.DIFFICULTIES[i].labelResId;
        }
        return resIds;
    }

    final int code;
    final byte level;
    final int labelResId;
    private final int variableNameResId;
    final byte timeLimit;
    final byte percentA;
    final byte percentB;
    final byte percentC;
    final byte percentD;
    final byte percentE;
    final byte percentF;
    final byte percentG;
    private final int ownerLabelResId;
    private final SpriteAsset hairIcon;
    private final SpriteAsset challengeStamp;
    private final int scoreBonus;

    Difficulty(int code, byte level, int labelResId, int variableNameResId,
               byte percentA, byte percentB, byte percentC, byte percentD,
               byte percentE, byte percentF, byte percentG, int ownerLabelResId,
               SpriteAsset hairIcon, SpriteAsset challengeStamp, int scoreBonus) {
        this.code = code;
        this.level = level;
        this.labelResId = labelResId;
        this.variableNameResId = variableNameResId;
        // The time limit is always 60 for every level, whatever the constants list suggests.
        this.timeLimit = (byte) 60;
        this.percentA = percentA;
        this.percentB = percentB;
        this.percentC = percentC;
        this.percentD = percentD;
        this.percentE = percentE;
        this.percentF = percentF;
        this.percentG = percentG;
        this.ownerLabelResId = ownerLabelResId;
        this.hairIcon = hairIcon;
        this.challengeStamp = challengeStamp;
        this.scoreBonus = scoreBonus;
    }

    /**
     * Retrieves the level number.
     *
     * @return The level number.
     */
    final int getLevel() {
        return level;
    }

    /**
     * The battle challenge is fixed at 12 players. Others take percentC percent of the maximum,
     * rounded down by integer division.
     */
    final int getPlayerLimit(PlayMode challenge) {
        return PlayMode.THE_BATTLE_OF_FIGURES.equals(challenge)
                ? 12
                : challenge.getMaxPlayersCount() * percentC / 100;
    }

    /**
     * Log-based score with level 1..5. Non-positive values from getNumber give NaN or infinite
     * logs, and Math.round then returns 0 or Long bounds.
     */
    final long computeScore(LevelProvider level) {
        return Math.round(((41.0 - Math.log(level.getNumber() * 10) + this.level)
                * (6 - this.level)
                - (this.level + 1) * Math.log(level.getNumber())
                - (Math.log(this.level + 1)
                + Math.log(level.getNumber() * 2) * (this.level + 1) / 2.0)) / 3.0);
    }

    /**
     * Retrieves a variable name.
     *
     * @param context The context.
     * @return The variable name.
     */
    final String getVariableName(Context context) {
        return context.getString(variableNameResId);
    }

    /**
     * Gives 19 for level 1 down to 15 for level 5.
     */
    final int getPenalty() {
        return 10 - this.level + 10;
    }

    final int getBonus() {
        return this.level * 2;
    }

    final int getOwnerLabelResId() {
        return ownerLabelResId;
    }

    final SpriteAsset getHairIcon() {
        return hairIcon;
    }

    final SpriteAsset getChallengeStamp() {
        return challengeStamp;
    }

    final int getScoreBonus() {
        return scoreBonus;
    }
}
