// Stand-in for Google Play services' com.google.android.gms.games.leaderboard.Leaderboards. The service
// keeps the scores submitted to each leaderboard id, in memory for this process, and ranks each player's
// best score of the day (calendar day), of the week (calendar week) and of all time, higher first. There
// are no circles: the social collection holds the same local players as the public one.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferResult;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
    public static final class LoadScoresResult extends DataBufferResult<LeaderboardScoreBuffer> {
        private final Leaderboard leaderboard;

        LoadScoresResult(Status status, Leaderboard leaderboard, LeaderboardScoreBuffer buffer) {
            super(status, buffer);
            this.leaderboard = leaderboard;
        }

        public Leaderboard getLeaderboard() {
            return leaderboard;
        }

        public LeaderboardScoreBuffer getScores() {
            return buffer;
        }
    }

    /** Submitted scores per leaderboard id, oldest first. */
    private final Map<String, List<Submission>> submissions = new HashMap<String, List<Submission>>();

    public Leaderboards() {
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score, String scoreTag) {
        final Submission submission = new Submission(client.getPlayer(), score, scoreTag, System.currentTimeMillis());
        synchronized (submissions) {
            List<Submission> list = submissions.get(leaderboardId);
            if (list == null) {
                list = new ArrayList<Submission>();
                submissions.put(leaderboardId, list);
            }
            list.add(submission);
        }
    }

    public void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score, String scoreTag) {
        submitScore(client, leaderboardId, score, scoreTag);
    }

    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
            int leaderboardCollection, int maxResults, boolean forceReload) {
        return load(client, leaderboardId, span, leaderboardCollection, maxResults, false);
    }

    public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults) {
        return load(client, leaderboardId, span, leaderboardCollection, maxResults, true);
    }

    public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return load(client, leaderboardId, span, leaderboardCollection, maxResults, true);
    }

    private PendingResult<LoadScoresResult> load(GoogleApiClient client, String leaderboardId, int span,
            int collection, int maxResults, boolean playerCentered) {
        Status status = new Status(4);
        Leaderboard leaderboard = null;
        final List<LeaderboardScore> page = new ArrayList<LeaderboardScore>();
        if (client.isConnected()) {
            final String playerId = client.getPlayer().getPlayerId();
            final ArrayList<LeaderboardVariant> variants = new ArrayList<LeaderboardVariant>();
            for (int c = 0; c <= 1; c++) {
                for (int s = 0; s <= 2; s++) {
                    variants.add(new Variant(c, s, find(ranking(leaderboardId, s), playerId)));
                }
            }
            leaderboard = new Board(variants);
            final List<Score> ranking = ranking(leaderboardId, span);
            int first = 0;
            final Score own = find(ranking, playerId);
            if (playerCentered && own != null) {
                first = Math.max(0, Math.min(ranking.indexOf(own) - maxResults / 2, ranking.size() - maxResults));
            }
            page.addAll(ranking.subList(first, Math.min(ranking.size(), first + maxResults)));
            status = new Status(0);
        }
        return new PendingResult<LoadScoresResult>(new LoadScoresResult(status, leaderboard, new LeaderboardScoreBuffer(page)));
    }

    /** Each player's best score in the time span, best first; equal scores share a rank. */
    private List<Score> ranking(String leaderboardId, int span) {
        final long start = spanStart(span);
        final Map<String, Submission> best = new LinkedHashMap<String, Submission>();
        synchronized (submissions) {
            final List<Submission> list = submissions.get(leaderboardId);
            if (list != null) {
                for (Submission submission : list) {
                    final Submission previous = best.get(submission.player.getPlayerId());
                    if (submission.time >= start && (previous == null || submission.score > previous.score)) {
                        best.put(submission.player.getPlayerId(), submission);
                    }
                }
            }
        }
        final List<Submission> sorted = new ArrayList<Submission>(best.values());
        Collections.sort(sorted, new Comparator<Submission>() {
            @Override
            public int compare(Submission a, Submission b) {
                return Long.compare(b.score, a.score);
            }
        });
        final List<Score> ranking = new ArrayList<Score>();
        for (int i = 0; i < sorted.size(); i++) {
            final Submission submission = sorted.get(i);
            final long rank = i > 0 && sorted.get(i - 1).score == submission.score ? ranking.get(i - 1).rank : i + 1;
            ranking.add(new Score(rank, submission));
        }
        return ranking;
    }

    private static Score find(List<Score> ranking, String playerId) {
        for (Score score : ranking) {
            if (score.submission.player.getPlayerId().equals(playerId)) {
                return score;
            }
        }
        return null;
    }

    private static long spanStart(int span) {
        if (span == 2) {
            return Long.MIN_VALUE;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (span == 1) {
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        }
        return calendar.getTimeInMillis();
    }

    private static final class Submission {
        final PlayerEntity player;
        final long score;
        final String tag;
        final long time;

        Submission(PlayerEntity player, long score, String tag, long time) {
            this.player = player;
            this.score = score;
            this.tag = tag;
            this.time = time;
        }
    }

    private static final class Score implements LeaderboardScore {
        final long rank;
        final Submission submission;

        Score(long rank, Submission submission) {
            this.rank = rank;
            this.submission = submission;
        }

        @Override
        public long getRank() {
            return rank;
        }

        @Override
        public String getDisplayRank() {
            return String.valueOf(rank);
        }

        @Override
        public long getRawScore() {
            return submission.score;
        }

        @Override
        public String getDisplayScore() {
            return String.valueOf(submission.score);
        }

        @Override
        public String getScoreTag() {
            return submission.tag;
        }

        @Override
        public Player getScoreHolder() {
            return submission.player;
        }

        @Override
        public String getScoreHolderDisplayName() {
            return submission.player.getDisplayName();
        }

        @Override
        public LeaderboardScore freeze() {
            return this;
        }
    }

    private static final class Variant implements LeaderboardVariant {
        private final int collection;
        private final int timeSpan;
        private final Score own;

        Variant(int collection, int timeSpan, Score own) {
            this.collection = collection;
            this.timeSpan = timeSpan;
            this.own = own;
        }

        @Override
        public int getCollection() {
            return collection;
        }

        @Override
        public int getTimeSpan() {
            return timeSpan;
        }

        @Override
        public long getPlayerRank() {
            return own == null ? -1 : own.getRank();
        }

        @Override
        public String getDisplayPlayerRank() {
            return own == null ? null : own.getDisplayRank();
        }

        @Override
        public String getDisplayPlayerScore() {
            return own == null ? null : own.getDisplayScore();
        }
    }

    private static final class Board implements Leaderboard {
        private final ArrayList<LeaderboardVariant> variants;

        Board(ArrayList<LeaderboardVariant> variants) {
            this.variants = variants;
        }

        @Override
        public ArrayList<LeaderboardVariant> getVariants() {
            return variants;
        }
    }
}
