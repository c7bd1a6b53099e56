package com.galnotia.games.thenumbersmachine;

/**
 * A runnable queued by AbstractScoreLayer's constructor. It passes each prepared part to layer.b
 * in a fixed order, indexing categoryBadges by every difficulty code and skipping gradeValueText
 * and scarfBadge when null. onLayoutReady is called last, after every part has been handed over.
 */
final class ChildrenRegisterTask implements Runnable {
    final AbstractScoreLayer layer;

    ChildrenRegisterTask(AbstractScoreLayer scoreLayer) {
        this.layer = scoreLayer;
    }

    @Override
    public final void run() {
        layer.b(layer.worldChampionBadge);
        for (final Difficulty mode : GameConstants.DIFFICULTIES) {
            layer.b(layer.categoryBadges[mode.code]);
        }
        layer.b(layer.playerNameText);
        layer.b(layer.scoreText);
        layer.b(layer.container);

        if (layer.gradeValueText != null) {
            layer.b(layer.gradeValueText);
        }
        layer.b(layer.achievementsCounter);
        if (layer.scarfBadge != null) {
            layer.b(layer.scarfBadge);
        }

        layer.onLayoutReady();
    }
}
