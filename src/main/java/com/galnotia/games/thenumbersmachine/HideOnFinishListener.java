package com.galnotia.games.thenumbersmachine;

/**
 * Final step of the label chain: runs after ResetOnFinishListener's 1.4F step and hides the label.
 */
final class HideOnFinishListener implements org.andengine.b.b.c.a {
    final AnimatedLabel label;
    
    HideOnFinishListener(final AnimatedLabel label) {
        this.label = label;
    }

    @Override
    public final void a(final org.andengine.b.b.c.b ts) {
        label.hideText();
    }
}
