/*
 * Predicate accepting only ResetResultPulse instances, used by ResetResultButton before each
 * pulse.
 */
package com.galnotia.games.thenumbersmachine;

final class ResetResultMatcher implements org.andengine.c.a.k {
    @Override
    public final boolean a(Object aTarget) {
        return aTarget instanceof ResetResultPulse;
    }
}
