/*
 * Applies a visibility change decided by DifficultyMenu.refreshState: it passes target to the
 * layer manager's a() when enabling or b() when disabling, then calls b(enable) on the menu.
 */
package com.galnotia.games.thenumbersmachine;

final class DifficultyToggleTask implements Runnable {
    final DifficultyMenu menu;
    private final boolean enable;
    private final DifficultyMenu target;

    DifficultyToggleTask(DifficultyMenu parent, boolean enable, DifficultyMenu target) {
        menu = parent;
        this.enable = enable;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.enable)
            menu.getTimer().getLayerManager().a((org.andengine.c.d.d) target);
        else
            menu.getTimer().getLayerManager().b((org.andengine.c.d.d) target);
        menu.b(this.enable);
    }
}
