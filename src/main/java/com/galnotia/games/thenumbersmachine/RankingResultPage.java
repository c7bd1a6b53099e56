/*
 * Loads the player's own entry for the scene's current ranking, period and collection, then offers
 * to share it on the chosen social network. The constructor starts the load asynchronously.
 * onResult stores the rank and score, fills the single message slot and closes the scene's social
 * dialog. Pressing the button shares either on Google+, through a certificate image delivered to
 * onFileLoaded, or on Facebook, through a dialog. A rank of 0 means no entry was found and
 * switches each branch to a generic share. Until onResult runs, the message slot is null and the
 * rank is 0.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;
import android.net.Uri;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.social.platform.SocialPlatform;
import com.galnotia.games.library.quests.GameUtils;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.PlusShare;

import java.io.File;
import java.util.Locale;

final class RankingResultPage extends LocalizedOptionList implements FileLoadListener, OptionCallback, ResultCallback {

    static final ShowMode showPolicy = ShowMode.ALWAYS_SHOW;

    private final LeaderboardScene owner;
    private final SocialPlatform shareNetwork;
    private final SizeSpec[] messages;
    /**
     * Rank text as displayed by the leaderboard. It is set only in onResult, and stays null before
     * that or when no variant matches.
     */
    private String displayRank;
    /**
     * 0 means no matching entry was found (or onResult has not run yet); 1 means the top place.
     */
    private long playerRank;
    private String displayScore;

    public RankingResultPage(final LeaderboardScene page, SocialPlatform network) {
        owner = page;

        shareNetwork = network;
        // Single slot left null here and filled by onResult.
        this.messages = new SizeSpec[1];

        // Requests at most one player-centred score without forcing a reload, and reports to
        // onResult on this object. The ranking, period and collection come from the scene's
        // current page selection.
        Games.Leaderboards.loadPlayerCenteredScores(page.getMachine().getGoogleApiClient(),
                    page.getItemsPerPage().getRanking(page.getMachine()).getLeaderboardId(page.getMachine()),
                    page.getItemsPerPage().getPeriod(),
                    page.getItemsPerPage().getCollection(),
                    1,
                    false)
                .setResultCallback(this);
    }

    @Override
    public void onOptionPressed() {
        TheNumbersMachine game = owner.getMachine();

        if (SocialPlatform.GOOGLE_PLUS.equals(shareNetwork)) {
            // With rank 0 there is no placement to certify, so a plain Google+ share replaces the
            // certificate.
            if (playerRank == 0) {
                ShareHelper.shareOnGooglePlus(game, displayScore);
            } else {
                // The top player gets the page's title. Any other rank, for example 3, gets the
                // "in ranking" label filled with displayRank.
                String rankText = playerRank == 1 ? owner.getItemsPerPage().getTitle(game) : game.getString(R.string.label_variable1_in_ranking, displayRank);
                // The name is truncated to 29 characters here, but to 30 in the Facebook text
                // below.
                String playerName = GameUtils.getTruncatedPlayerName(game.getCurrentPlayer(), 29);
                // male is true only when a current person exists and its gender is 1; in every
                // other case it is false.
                boolean male = game.getCurrentPerson() != null && game.getCurrentPerson().getGender() == 1;
                CertificateGenerator generator = new CertificateGenerator(game,
                        game.getString(R.string.file_name_certificat_of_position),
                        game.getString(game.getGameData().getChallenge().getLabelResId()).toUpperCase(Locale.FRANCE),
                        playerName,
                        owner.getItemsPerPage().getChampionshipTitle(game),
                        owner.getItemsPerPage().getGradeLabel(game),
                        rankText,
                        displayScore,
                        CurrentYear.getPlayerIconUri(game.getCurrentPlayer()),
                        male);
                // Generation reports back through onFileLoaded on this object, which builds the
                // actual Google+ share and also handles a null file.
                generator.start(this);
            }
        } else if (SocialPlatform.FACEBOOK.equals(shareNetwork)) {
            if (playerRank == 0) {
                ShareHelper.shareOnFacebook(game);
            } else {
                StringBuilder shareText = new StringBuilder();
                // The name-and-score prefix, followed by " - ", is added only when a current
                // player exists; the rank part is always appended.
                if (game.getCurrentPlayer() != null) {
                    shareText.append(game.getString(R.string.label_variable1__variable2, GameUtils.getTruncatedPlayerName(game.getCurrentPlayer(), 30), displayScore));
                    shareText.append(" - ");
                }
                if (playerRank == 1) {
                    shareText.append(owner.getItemsPerPage().getTitle(game));
                } else {
                    shareText.append(game.getString(R.string.label_variable1_in_ranking, displayRank));
                }
                // Builds the share dialog from the app name, the championship and grade, the
                // page's picture, the challenge label and the text assembled above, then hands it
                // to the game's Facebook helper.
                FacebookDialog dialog = ((com.facebook.widget.f) ((com.facebook.widget.a) new com.facebook.widget.f(game)
                        .e(AdsUtils.buildRateText(game, game.getString(R.string.variable_name_sharefb))))
                        .a(game.getString(R.string.app_name)))
                        .b(owner.getItemsPerPage().getChampionshipTitle(game) + " (" + owner.getItemsPerPage().getGradeLabel(game) + ")")
                        .f(owner.getItemsPerPage().getPictureUrl(game))
                        .c(game.getString(game.getGameData().getChallenge().getLabelResId()))
                        .d(shareText.toString())
                        .a();

                game.getFacebookHelper().showDialog(dialog.a());
            }
        }
    }

    @Override
    protected int getLabelResourceId() {
        // Picks the title by rank: 0 gives the share invitation, 1 the champion line, and any
        // other rank the line that takes the rank as an argument.
        return playerRank == 0 ? R.string.label_notify_your_friends : playerRank == 1 ? R.string.label_congratulations_you_are_the_champion : R.string.label_congratulations_you_are_variable1_in_the_ranking;
    }

    @Override
    public String getLabel(Context c) {
        // Joins the tutorial name and the network's label with '_', so each network gets its own
        // label.
        return c.getString(R.string.variable_name_tutorial_challenge_friends) + '_' + shareNetwork.getLabel(c);
    }

    @Override
    public void onFileLoaded(File file) {
        TheNumbersMachine game = owner.getMachine();
        PlusShare.Builder builder = new PlusShare.Builder(game);

        // Without a file, the share falls back to plain text with a content URL and a deep link.
        // With a file, the image is attached as a JPEG stream.
        if (file == null) {
            builder.setContentUrl(Uri.parse(AdsUtils.buildRateText(game, game.getString(R.string.variable_name_sharegplus))));
            builder.setType("text/plain");
            builder.setContentDeepLinkId(game.getString(R.string.deep_link_game_mode));
        } else {
            builder.addStream(Uri.fromFile(file));
            builder.setType("image/jpeg");
        }

        // Rank 0 gets the discovery text. Otherwise the text names the rank, championship and
        // grade, challenge and app, then the score on a new line, followed by ShareHelper's share
        // text.
        if (playerRank == 0) {
            builder.setText(game.getString(R.string.label_i_just_discovered_this_game));
        } else {
            builder.setText(game.getString(R.string.label_i_am_variable1_in_the_standings_variable2_for_variable3_mode_of_the_variable4_game,
                    AdsUtils.wrapWithStar(displayRank),
                    AdsUtils.wrapWithUnderscore(owner.getItemsPerPage().getChampionshipTitle(game) + " " + owner.getItemsPerPage().getGradeLabel(game)),
                    AdsUtils.wrapWithUnderscore(game.getString(game.getGameData().getChallenge().getLabelResId())),
                    AdsUtils.wrapWithUnderscore(game.getString(R.string.app_name))) + '\n' +
                    game.getString(R.string.label_i_reached_the_score_of_variable1, AdsUtils.wrapWithStar(displayScore)) +
                    ShareHelper.buildShareText(game, true));
        }

        // The share is started for a result, so the game activity receives the outcome under
        // request code 35014.
        game.startActivityForResult(builder.getIntent(), 35014);
    }

    @Override
    public String getSubtitle(Context c) {
        // Ranks 0 and 1 use labels without an argument. Any other rank, for example 12, fills the
        // argument with displayRank.
        return playerRank <= 1 ? c.getString(getLabelResourceId()) : c.getString(getLabelResourceId(), displayRank);
    }

    @Override
    public int getRows() {
        return 19;
    }

    @Override
    public SizeSpec[] getItems() {
        return messages;
    }

    @Override
    public ShowMode getLayout() {
        return showPolicy;
    }

    @Override
    public void onResult(Result result) {
        Leaderboards.LoadScoresResult res = (Leaderboards.LoadScoresResult) result;

        // These fields are reset before scanning, so a failed or empty load leaves rank 0 and null
        // strings instead of values from an earlier result.
        displayRank = null;
        playerRank = 0;
        displayScore = null;

        try {
            // Only a successful load that returned a leaderboard is scanned. The first variant
            // that matches the page's collection and period and has both display values present is
            // used.
            if (res.getStatus().isSuccess() && res.getLeaderboard() != null) {
                for (LeaderboardVariant variant : res.getLeaderboard().getVariants()) {
                    if (variant.getCollection() == owner.getItemsPerPage().getCollection()
                            && variant.getTimeSpan() == owner.getItemsPerPage().getPeriod()
                            && variant.getDisplayPlayerRank() != null
                            && variant.getDisplayPlayerScore() != null) {
                        displayRank = variant.getDisplayPlayerRank();
                        playerRank = variant.getPlayerRank();
                        displayScore = variant.getDisplayPlayerScore();
                        break;
                    }
                }
            }
        } finally {
            // The finally block releases the result even when reading the variants throws.
            if (res != null) {
                res.release();
            }
        }

        // The message depends only on whether an entry was found: rank 0 gets the thank-you text,
        // any other rank the share prompt.
        if (playerRank == 0) {
            this.messages[0] = new TutorialMessage(R.string.label_thank_you_for_your_support, Mood.VERY_HAPPY_MOOD, ButtonKind.SHARE);
        } else {
            this.messages[0] = new TutorialMessage(R.string.label_you_can_share_it, Mood.VERY_HAPPY_MOOD, ButtonKind.SHARE);
        }

        // The social dialog is closed only after the message slot has been filled.
        owner.closeSocialDialog();
    }
}
