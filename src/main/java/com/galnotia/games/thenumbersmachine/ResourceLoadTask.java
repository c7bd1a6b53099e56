package com.galnotia.games.thenumbersmachine;

/**
 * Gives the cell a UiRunner built from the game activity.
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
        resourceScene.a(UiRunner.create(this.outerLayerTask.getActivity()));
    }
}
