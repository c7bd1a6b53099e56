/*
 * Builds the text and starts the share dialogs and intents the game uses to publish progress.
 * buildShareText produces the hashtag trailer that shareOnGooglePlus appends to its posts.
 * shareOnFacebook and shareOnGooglePlus assemble their content from string resources plus a rate
 * link from AdsUtils.buildRateText. The append methods write multi-line reports into a caller's
 * StringBuilder, each line labelled through label_variable1__variable2 and bulleted with a tab,
 * space and U+2022. appendLevelStatistics, appendOnlineBattleResult and appendRankings each finish
 * with AdsUtils.appendShareBody; the last two write only for a signed-in player.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.ads.core.AdsUtils;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.PlusShare;

import java.text.DateFormat;
import java.util.Date;

final class ShareHelper implements GameConstants
{
    /**
     * The result always starts with two newlines and ends with one: "\n\nH1 H2\n" without the
     * link, or "\n\nH1 H2\n\nLINK\n" when toTwitter is true. The link comes from buildRateText
     * with the sharegplus variable name.
     */
    static String buildShareText(TheNumbersMachine scenario, boolean toTwitter)
    {
        StringBuilder answer = new StringBuilder();
        answer.append("\n\n");
        answer.append(scenario.getString(R.string.label_hashtag_the_numbersmachine));
        answer.append(' ');
        answer.append(scenario.getString(R.string.label_hashtag_androidgames));
        if (toTwitter)
        {
            answer.append("\n\n");
            String uri = scenario.getString(R.string.variable_name_sharegplus);
            String url = AdsUtils.buildRateText(scenario, uri);
            answer.append(url);
        }
        answer.append("\n");
        return answer.toString();
    }

    /**
     * Chains calls on com.facebook.widget.f, passing the rate text built from the sharefb variable
     * name, then the app name, game title, picture URL resource and introduction message. The
     * final a() builds the FacebookDialog, whose own a() result goes to the activity's Facebook
     * helper showDialog.
     */
    static void shareOnFacebook(TheNumbersMachine pSituation)
    {
        // FACEBOOOK
        String variableName = pSituation.getString(R.string.variable_name_sharefb);
        String rateTextName = AdsUtils.buildRateText(pSituation, variableName);
        com.facebook.widget.a myFacebookShare = (com.facebook.widget.a) new com.facebook.widget.f(pSituation).e(rateTextName);
        variableName = pSituation.getString(R.string.app_name);
        com.facebook.widget.f shareBuilder = (com.facebook.widget.f) myFacebookShare.a(variableName);
        String gameTitle = pSituation.getString(R.string.label_the_math_game);
        // variableName is reassigned here from the app name to the picture URL; the app name was
        // already passed to a(...) above.
        variableName = pSituation.getString(R.string.url_the_numbers_machine_facebook_picture_game);
        String messageValue = pSituation.getString(R.string.introduction_Defeat_the_machine_of_the_Professor_Barberac_through_your_mental_arithmetic);
        FacebookDialog shareDialog = shareBuilder.b(gameTitle).f(variableName).d(messageValue).a();
        pSituation.getFacebookHelper().showDialog(shareDialog.a());
    }

    /**
     * Writes the level number line, difficulty and formula bullets, a blank line and the
     * statistics heading, then one bullet per statistic. Performance, score, play time, average
     * response time, results found and the getTotalTime count are always written. Every counter
     * after those goes through appendNumericStatistic or appendLabelledStatistic and is omitted
     * when zero.
     */
    static void appendLevelStatistics(TheNumbersMachine pSituation, Slot pSlot, StringBuilder buffer)
    {
        // Read once and used for both the difficulty label and the formula name, so the two
        // bullets always agree.
        Difficulty lDifficulty = pSituation.getGameData().getDifficulty();

        buffer.append(pSituation.getString(R.string.label_level_variable1, pSlot.getKey().getNumber()));
        buffer.append("\n");

        buffer.append("\t \u2022");
        String label = pSituation.getString(R.string.label_difficulty);
        String levelName = pSituation.getString(lDifficulty.labelResId);
        String buffer2 = pSituation.getString(R.string.label_variable1__variable2, label, levelName);
        buffer.append(buffer2);
        buffer.append("\n");

        buffer.append("\t \u2022");
        label = pSituation.getString(R.string.label_calculation_formula);
        levelName = pSlot.getKey().getName(lDifficulty);
        buffer2 = pSituation.getString(R.string.label_variable1__variable2, label, levelName);
        buffer.append(buffer2);
        buffer.append("\n");
        buffer.append("\n");
        buffer.append(pSituation.getString(R.string.label_statistics));
        appendStatisticValue(pSituation, buffer, R.string.label_performance, pSituation.getString(pSlot.getPerformance().labelResId));
        appendStatisticValue(pSituation, buffer, R.string.label_score, AdsUtils.formatCount(pSituation, pSlot.getStat41()));
        // The best-score line is written only when getMaxCombo exceeds getStat41: e.g. 1200
        // against 900 adds it, while 900 against 900 does not.
        if (pSlot.getMaxCombo() > pSlot.getStat41())
        {
            appendStatisticValue(pSituation, buffer, R.string.label_best_score, pSlot.getMaxCombo());
        }
        appendStatisticValue(pSituation, buffer, R.string.label_time_of_play, AdsUtils.formatDuration(pSituation, pSlot.getTotalScore()));
        appendStatisticValue(pSituation, buffer, R.string.label_average_response_time, AdsUtils.formatDuration(pSituation, pSlot.getAverageScore()));
        appendStatisticValue(pSituation, buffer, R.string.label_number_of_results_found, AdsUtils.formatCount(pSituation, pSlot.getScoreCount()));
        appendStatisticValue(pSituation, buffer, R.string.label_number_of_balls_used, AdsUtils.formatCount(pSituation, pSlot.getTotalTime()));
        appendNumericStatistic(pSituation, buffer, R.string.label_number_of_silver_balls_used, pSlot.getAddedPoints());
        appendNumericStatistic(pSituation, buffer, R.string.label_number_of_gold_balls_used, pSlot.getSpentPoints());
        appendNumericStatistic(pSituation, buffer, R.string.label_addition, pSlot.getStat1());
        appendNumericStatistic(pSituation, buffer, R.string.label_substraction, pSlot.getStat2());
        appendNumericStatistic(pSituation, buffer, R.string.label_multiplication, pSlot.getStat3());
        appendNumericStatistic(pSituation, buffer, R.string.label_division, pSlot.getStat4());
        appendNumericStatistic(pSituation, buffer, R.string.label_one_pair, pSlot.getStat11());
        appendNumericStatistic(pSituation, buffer, R.string.label_three_of_a_kind, pSlot.getStat12());
        appendNumericStatistic(pSituation, buffer, R.string.label_four_of_a_kind, pSlot.getStat13());
        // Silver and gold variants reuse one combination label filled with label_silver or
        // label_gold, e.g. label_one_pair_variable1 formatted with the silver word, then paired
        // with the count.
        appendLabelledStatistic(pSituation, buffer, R.string.label_one_pair_variable1, R.string.label_silver, pSlot.getStat21());
        appendLabelledStatistic(pSituation, buffer, R.string.label_three_of_a_kind_variable1, R.string.label_silver, pSlot.getStat22());
        appendLabelledStatistic(pSituation, buffer, R.string.label_four_of_a_kind_variable1, R.string.label_silver, pSlot.getStat23());
        appendLabelledStatistic(pSituation, buffer, R.string.label_one_pair_variable1, R.string.label_gold, pSlot.getStat31());
        appendLabelledStatistic(pSituation, buffer, R.string.label_three_of_a_kind_variable1, R.string.label_gold, pSlot.getStat32());
        appendLabelledStatistic(pSituation, buffer, R.string.label_four_of_a_kind_variable1, R.string.label_gold, pSlot.getStat33());
        appendNumericStatistic(pSituation, buffer, R.string.label_little_straight, pSlot.getStat14());
        appendNumericStatistic(pSituation, buffer, R.string.label_straight, pSlot.getStat15());
        appendNumericStatistic(pSituation, buffer, R.string.label_royal_straight, pSlot.getStat16());
        appendLabelledStatistic(pSituation, buffer, R.string.label_little_straight_variable1, R.string.label_silver, pSlot.getStat24());
        appendLabelledStatistic(pSituation, buffer, R.string.label_straight_variable1, R.string.label_silver, pSlot.getStat25());
        appendLabelledStatistic(pSituation, buffer, R.string.label_royal_straight_variable1, R.string.label_silver, pSlot.getStat26());
        appendLabelledStatistic(pSituation, buffer, R.string.label_little_straight_variable1, R.string.label_gold, pSlot.getStat34());
        appendLabelledStatistic(pSituation, buffer, R.string.label_straight_variable1, R.string.label_gold, pSlot.getStat35());
        appendLabelledStatistic(pSituation, buffer, R.string.label_royal_straight_variable1, R.string.label_gold, pSlot.getStat36());
        String siteWeb = pSituation.getString(R.string.url_the_numbers_machine_website);
        String shareMessage = pSituation.getString(R.string.variable_name_share);
        AdsUtils.appendShareBody(pSituation, buffer, siteWeb, shareMessage);
    }

    /**
     * A non-null pMessage makes a score post: the score goes through wrapWithStar and the app name
     * through wrapWithUnderscore before the hashtag trailer is added. Null makes a plain challenge
     * post with the trailer appended. Either way, the post carries the rate link as content URL
     * and the game-mode deep link id.
     */
    static void shareOnGooglePlus(TheNumbersMachine pSituation, String pMessage)
    {
        String variableName = pSituation.getString(R.string.variable_name_sharegplus);
        String uri = AdsUtils.buildRateText(pSituation, variableName);
        Uri url = Uri.parse(uri);
        String message;
        if (pMessage != null)
        {
            variableName = pSituation.getString(R.string.app_name);
            variableName = AdsUtils.wrapWithUnderscore(variableName);
            String appShare = buildShareText(pSituation, false);
            String appLabel = new StringBuilder(String.valueOf(variableName)).append(appShare).toString();
            pMessage = AdsUtils.wrapWithStar(pMessage);
            message = pSituation.getString(R.string.label_i_have_reached_a_score_of_variable1_in_the_mathematics_game_variable2_can_you_do_better_than_me, pMessage, appLabel);
        }
        else
        {
            message = pSituation.getString(R.string.label_who_wants_to_challenge_me_on_this_game);
            String wallShare = buildShareText(pSituation, false);
            message = new StringBuilder(String.valueOf(message)).append(wallShare).toString();
        }
        PlusShare.Builder postingMessage = new PlusShare.Builder(pSituation);

        postingMessage.setText(message);
        postingMessage.setType("text/plain");
        postingMessage.setContentUrl(url);
        String deepLinkId = pSituation.getString(R.string.deep_link_game_mode);
        postingMessage.setContentDeepLinkId(deepLinkId);
        Intent lIntent = postingMessage.getIntent();
        // The request code is SHARE_CHALLENGE_FRIENDS's id, 35013, so the activity result returns
        // with that code and ShareType.fromShareId maps it back to that constant.
        int lActionCode = ShareType.SHARE_CHALLENGE_FRIENDS.getTitleRes();
        pSituation.startActivityForResult(lIntent, lActionCode);
    }

    /**
     * Writes nothing for a zero value. Otherwise, the variant word is first inserted into the
     * label resource, then label and boxed value go through label_variable1__variable2, e.g. gold
     * with value 3 yields one bullet line.
     */
    private static void appendLabelledStatistic(TheNumbersMachine pSituation, StringBuilder buffer, int labelResource, int variableNameResource, long value)
    {
        if (value != 0)
        {
            buffer.append("\n\t \u2022");
            String labelValue1 = pSituation.getString(variableNameResource);
            labelValue1 = pSituation.getString(labelResource, labelValue1);
            Long labelValue2 = Long.valueOf(value);
            String labelValue = pSituation.getString(R.string.label_variable1__variable2, labelValue1, labelValue2);
            buffer.append(labelValue);
        }
    }

    /**
     * Zero filter in front of appendStatisticValue, which itself always writes.
     */
    private static void appendNumericStatistic(TheNumbersMachine pSituation, StringBuilder buffer, int labelResource, long value)
    {
        if (value != 0)
        {
            appendStatisticValue(pSituation, buffer, labelResource, value);
        }
    }

    /**
     * For each difficulty in GameConstants.DIFFICULTIES, writes one bullet with the difficulty
     * name, the won-minus-lost balance and both counts. For example, 5 won and 2 lost gives "
     * (+3)\t", and 1 won and 4 lost gives " (-3)\t" because append(long) supplies the minus sign.
     * A zero balance writes four spaces and a tab instead.
     */
    private static void appendGameModeStatistics(TheNumbersMachine pSituation, StringBuilder buffer, int labelResource, BattleType pGameMode)
    {
        buffer.append("\n");
        String value = pSituation.getString(labelResource);
        buffer.append(value);
        for (Difficulty difficulty : GameConstants.DIFFICULTIES)
        {
            long victoryCount = pSituation.getGameData().getBattlesWon(pGameMode, difficulty);
            long defeatCount = pSituation.getGameData().getBattlesLost(pGameMode, difficulty);
            long scoreLevel = victoryCount - defeatCount;

            buffer.append("\n\t \u2022");
            String levelName = Difficulty.getLabel(pSituation, difficulty);
            buffer.append(levelName);
            if (scoreLevel != 0L)
            {
                buffer.append(" (");
                if (scoreLevel > 0L)
                {
                    buffer.append('+');
                }
                buffer.append(scoreLevel);
                buffer.append(")\t");
            }
            else
            {
                buffer.append("    \t");
            }
            String victoryKey = pSituation.getString(R.string.label_victory);
            String outcome = Long.toString(victoryCount);
            String victoryText = pSituation.getString(R.string.label_variable1__variable2, victoryKey, outcome);
            buffer.append(victoryText);
            buffer.append("\t");
            String defeatKey = pSituation.getString(R.string.label_defeat);
            String outcome2 = Long.toString(defeatCount);
            String defeatText = pSituation.getString(R.string.label_variable1__variable2, defeatKey, outcome2);
            buffer.append(defeatText);
        }
        buffer.append("\n");
    }

    /**
     * Each entry begins with its own newline, so the buffer has no trailing newline until the
     * caller adds one. The value is formatted by getString, so a Long or an already formatted
     * String both work.
     */
    private static void appendStatisticValue(TheNumbersMachine pSituation, StringBuilder buffer, int labelResource, Object value)
    {
        buffer.append("\n\t \u2022");
        String key = pSituation.getString(labelResource);
        key = pSituation.getString(R.string.label_variable1__variable2, key, value);
        buffer.append(key);
    }

    /**
     * Writes nothing unless the activity reports a signed-in player. Otherwise appends the heading
     * and the current date and time in the default locale (full date, short time). It then adds
     * the formula text from toDisplayString with OnlineBattleService's instance, the difficulty, a
     * blank line, and one name-and-score line per rival.
     */
    static void appendOnlineBattleResult(TheNumbersMachine scenario, StringBuilder buffer, FormulaDefinition pFormula, Difficulty pLevel, String pRival1, int pScorePlayer1, String pRival2, int pScorePlayer2)
    {
        if (scenario.isSignedIn())
        {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
            String label = scenario.getString(R.string.label_online_battle);
            buffer.append(label);
            buffer.append("\n");
            String dateStamp = dateFormat.format(new Date());
            label = scenario.getString(R.string.label_date);
            dateStamp = scenario.getString(R.string.label_variable1__variable2, label, dateStamp);
            buffer.append(dateStamp);
            buffer.append("\n");
            String terminalReport = pFormula.toDisplayString(OnlineBattleService.getInstance(), pLevel);
            label = scenario.getString(R.string.label_formula);
            terminalReport = scenario.getString(R.string.label_variable1__variable2, label, terminalReport);
            buffer.append(terminalReport);
            buffer.append("\n");
            terminalReport = Difficulty.getLabel(scenario, pLevel);
            label = scenario.getString(R.string.label_difficulty);
            terminalReport = scenario.getString(R.string.label_variable1__variable2, label, terminalReport);
            buffer.append(terminalReport);
            buffer.append("\n");
            buffer.append("\n");
            // pRival1 and pRival2 are overwritten with their formatted lines; the caller's own
            // strings stay unchanged, since Java passes references by value.
            pRival1 = scenario.getString(R.string.label_variable1__variable2, pRival1, Integer.toString(pScorePlayer1));
            buffer.append(pRival1);
            buffer.append("\n");
            pRival2 = scenario.getString(R.string.label_variable1__variable2, pRival2, Integer.toString(pScorePlayer2));
            buffer.append(pRival2);
            String siteWeb = scenario.getString(R.string.url_the_numbers_machine_website);
            String shareMessage = scenario.getString(R.string.variable_name_share);
            AdsUtils.appendShareBody(scenario, buffer, siteWeb, shareMessage);
        }
    }

    /**
     * Does nothing unless signed in. Header lines give the player name truncated with a limit of
     * 50, the current difficulty and the date. pResults then chooses the body: a non-null array
     * lists one ranking entry per element, while null writes the online and quick battle win/loss
     * tables. An empty array writes no body before the share footer.
     */
    static void appendRankings(TheNumbersMachine pSituation, StringBuilder pEventParameters, LeaderboardQuery[] pResults)
    {
        if (pSituation.isSignedIn())
        {
            Difficulty lLevel = pSituation.getGameData().getDifficulty();
            Player lPlayer = pSituation.getCurrentPlayer();

            DateFormat lFormatter = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);

            int lTruncatedNameSize = 50;
            String lTruncatedName = GameUtils.getTruncatedPlayerName(lPlayer, lTruncatedNameSize);
            pEventParameters.append(lTruncatedName);
            pEventParameters.append("\n");

            pEventParameters.append("\t \u2022");
            String label = pSituation.getString(R.string.label_difficulty);
            String levelName = pSituation.getString(lLevel.labelResId);
            levelName = pSituation.getString(R.string.label_variable1__variable2, label, levelName);
            pEventParameters.append(levelName);
            pEventParameters.append("\n");

            pEventParameters.append("\t \u2022");
            label = pSituation.getString(R.string.label_date);
            levelName = lFormatter.format(new Date());
            levelName = pSituation.getString(R.string.label_variable1__variable2, label, levelName);
            pEventParameters.append(levelName);
            pEventParameters.append("\n");

            if (pResults != null)
            {
                for (LeaderboardQuery lScoreSlot : pResults)
                {
                    String lScoreLevel;
                    // A null slot is shown with the all-grades label instead of a slot label.
                    if (lScoreSlot.slot == null)
                    {
                        lScoreLevel = pSituation.getString(R.string.label_all_grades);
                    }
                    else
                    {
                        lScoreLevel = pSituation.getString(lScoreSlot.slot.labelResId);
                    }

                    String lFirstName;
                    if (lScoreSlot.firstName == null)
                    {
                        lFirstName = lScoreSlot.game.getTitle((Context) pSituation);
                        String lLastName = pSituation.getString(R.string.label_no_ranking);
                        // The game title takes a 30-wide column, then 26, which equals the 12 + 1
                        // + 13 of the two name columns and the space between them in the other
                        // branch.
                        pEventParameters.append(String.format("\n %1$-30s %2$-26s", lFirstName, lLastName));
                    }
                    else
                    {
                        lFirstName = lScoreSlot.game.getTitle((Context) pSituation);
                        pEventParameters.append(String.format("\n %1$-30s %2$-12s %3$-13s", lFirstName, lScoreSlot.firstName, lScoreSlot.lastName));
                    }
                    // The second line of each entry puts the slot label in the 30-wide first
                    // column and pads two empty columns, so it ends in 27 trailing spaces (1 + 12
                    // + 1 + 13).
                    pEventParameters.append(String.format("\n %1$-30s %2$-12s %3$-13s", lScoreLevel, "", ""));
                }
            }
            else
            {
                appendGameModeStatistics(pSituation, pEventParameters, R.string.label_online_battle, BattleType.ONLINE_BATTLE);
                appendGameModeStatistics(pSituation, pEventParameters, R.string.label_quick_battle, BattleType.QUICK_BATTLE);
            }

            String siteWeb = pSituation.getString(R.string.url_the_numbers_machine_website);
            String shareMessage = pSituation.getString(R.string.variable_name_share);
            AdsUtils.appendShareBody(pSituation, pEventParameters, siteWeb, shareMessage);
        }
    }
}
