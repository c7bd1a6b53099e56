package com.galnotia.games.thenumbersmachine;

/**
 * Plays the cell's door animation (Game, bound to the game activity).
 */
final class ResourceLoadTask implements Runnable {
    final BaseGame outerLayerTask;
    private final BoardCell resourceScene;

    ResourceLoadTask(final BaseGame runnable, final BoardCell resource) {
        this.outerLayerTask = runnable;
        this.resourceScene = resource;
    }

    @Override
    public final void run() {
        resourceScene.applyState(Game.attach(this.outerLayerTask.getActivity()));
    }
}
