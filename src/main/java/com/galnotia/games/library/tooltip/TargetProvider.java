package com.galnotia.games.library.tooltip;

import org.andengine.c.c_2;

/**
 * Entité portant une cible d'info-bulle.
 */
public interface TargetProvider extends c_2 {

    /**
     * Obtient la cible contenue dans cette entité.
     * @return Cible associée
     */
    TooltipTarget getTarget();

}
