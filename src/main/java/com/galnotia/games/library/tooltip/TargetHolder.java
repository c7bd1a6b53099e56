/*
 * Holds one fixed tooltip target inside an engine entity and exposes it through the TargetProvider
 * interface.
 */
package com.galnotia.games.library.tooltip;

import org.andengine.c.a_2;

public final class TargetHolder extends a_2 implements TargetProvider {

    /**
     * Cible
     */
    private final TooltipTarget target;

    /**
     * Crée la cible.
     *
     * @param target Cible englobée
     */
    public TargetHolder(final TooltipTarget target) {
        this.target = target;
    }

    @Override
    public final TooltipTarget getTarget() {
        // Tooltip.getTarget reaches this value by casting an entity to TargetProvider.
        return this.target;
    }

}
