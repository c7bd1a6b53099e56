/*
 * Supplies the host badge's effect as an f object built from zero and half the value of p_().
 */
package com.galnotia.games.thenumbersmachine;

final class CenteredLayer extends MachineEffectItem {
    CenteredLayer(MainMenuScene scene, LevelBadge host) {
        super(scene, host);
    }

    @Override
    protected final org.andengine.c.b.a.e createEffect() {
        return new org.andengine.c.b.a.f(0.0F, p_() / 2.0F);
    }
}
