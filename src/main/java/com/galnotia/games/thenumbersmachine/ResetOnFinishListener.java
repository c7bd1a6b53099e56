package com.galnotia.games.thenumbersmachine;

/**
 * Second step of the chain that showText starts. It applies the label's shared hideAnimation and
 * registers a 1.4F step that ends in HideOnFinishListener.
 */
final class ResetOnFinishListener implements org.andengine.b.b.c.a {
    final AnimatedLabel label;

    ResetOnFinishListener(final AnimatedLabel label) {
        this.label = label;
    }

    @Override
    public final void a(final org.andengine.b.b.c.b ts) {
        label.ak();
        label.hideAnimation.d();
        label.a(label.hideAnimation);
        label.a(new org.andengine.b.b.c.b(1.4F, new HideOnFinishListener(label)));
    }
}
