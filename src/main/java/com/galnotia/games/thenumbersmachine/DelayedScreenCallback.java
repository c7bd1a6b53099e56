/*
 * Callback whose a method sends an empty message, code 0, to the handler of the owning
 * GameResources' machine.
 */
package com.galnotia.games.thenumbersmachine;

final class DelayedScreenCallback implements org.andengine.b.b.c.a {

    final GameResources owner;

    DelayedScreenCallback(GameResources owner) {
        this.owner = owner;
    }

    @Override
    public final void a(org.andengine.b.b.c.b pModifier) {
        owner.getMachine().getHandler().sendEmptyMessage(0);
    }
}
