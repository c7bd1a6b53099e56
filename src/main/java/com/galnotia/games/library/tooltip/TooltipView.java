package com.galnotia.games.library.tooltip;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;

/**
 * Interface de base de l'infobulle
 */
public interface TooltipView {

    /**
     * Affiche l'info-bulle à la position donnée par la cible.
     * @param activity      Activité
     * @param target        Cible contenant la position et la direction de la bulle
     */
    void show(AbstractGalnotiaGameActivity activity, TooltipTarget target);

    /**
     * Obtient la cible représentant la source de l'info-bulle.
     * @return Cible correspondante
     */
    public TooltipTarget getTarget();

    /**
     * Indique si la bulle est disponible pour un affichage.
     */
    boolean isIdle();

    /**
     * Lance la disparition de l'info-bulle si elle est affichée.
     */
    void animate();

}
