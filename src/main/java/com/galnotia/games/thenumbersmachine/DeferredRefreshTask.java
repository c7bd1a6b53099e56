/*
 * Calls ak() on target when run; DifficultyMenu.b creates it with that menu as both parent and
 * target.
 */
package com.galnotia.games.thenumbersmachine;

final class DeferredRefreshTask implements Runnable {
    final DifficultyMenu menu;
    private final DifficultyMenu target;

    DeferredRefreshTask(DifficultyMenu parent, DifficultyMenu target) {
        menu = parent;
        this.target = target;
    }

    @Override
    public void run() {
        target.ak();
    }
}
