/*
 * Horizontal slide of a ResetResultButton from its current x to the x for a given token, over 2.5
 * with the shared easing and unchanged y; a marks the button selected and b restores its state's
 * look.
 */
package com.galnotia.games.thenumbersmachine;

final class ResetResultPulse extends org.andengine.c.a.m implements org.andengine.c.a.j {

    final ResetResultButton owner;

    ResetResultPulse(ResetResultButton owner, ResetResultButton target, ResetToken value) {
        super(2.5f, target.getX(), target.computeX(value), target.getY(), target.getY(), ResetResultButton.ease);
        this.owner = owner;
    }

    @Override
    public final void a(org.andengine.e.h.f pItem, Object pAddedToEntity) {
        ((ResetResultButton)pAddedToEntity).startPulse();
    }

    @Override
    public final void b(org.andengine.e.h.f pItem, Object pAddedToEntity) {
        ((ResetResultButton)pAddedToEntity).stopPulse();
    }
}
