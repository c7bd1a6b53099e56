/*
 * Callback for the handler that DifficultyMenu.b registers when hiding: it passes the handler to
 * menu.b, then calls refreshState on target.
 */
package com.galnotia.games.thenumbersmachine;

final class MenuAnimationListener implements org.andengine.b.b.c.a {
    final DifficultyMenu menu;
    private final DifficultyMenu target;

    MenuAnimationListener(DifficultyMenu parent, DifficultyMenu target) {
        menu = parent;
        this.target = target;
    }

    @Override
    public void a(org.andengine.b.b.c.b handler) {
        menu.b(handler);
        target.refreshState();
    }
}
