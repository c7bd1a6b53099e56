/*
 * Runs on the thread started by ChampionPhotoScene.loadLeaderboard. It marks the scene as loading,
 * then requests top scores using the scope's leaderboard id, period and collection, scene.rank as
 * the count, and forceReload. The scene itself is the callback, and its onResult clears the flag.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.util.log.ExceptionLogger;

import com.google.android.gms.games.Games;

final class LeaderboardLoadTask implements Runnable {
    final ChampionPhotoScene scene;
    private final boolean forceReload;

    LeaderboardLoadTask(ChampionPhotoScene scene, boolean forceReload) {
        this.scene = scene;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        try {
            scene.setEnabledAndRefresh(true);
            Games.Leaderboards.loadTopScores(
                    scene.getMachine().getGoogleApiClient(), scene.getScope().getRanking(scene.getMachine()).getLeaderboardId(scene.getMachine()), scene.getScope().getPeriod(), scene.getScope().getCollection(), scene.rank, forceReload)
                    .setResultCallback(scene);
        } catch (Exception e) {
            // If building or sending the request throws, onResult never runs, so the flag is
            // cleared here.
            ExceptionLogger.logException(e);
            scene.setEnabledAndRefresh(false);
        }
    }
}
