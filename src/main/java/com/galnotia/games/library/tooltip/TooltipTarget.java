package com.galnotia.games.library.tooltip;

import android.content.Context;

import org.andengine.c.c_2;

/**
 * Cible à laquelle une info-bulle est rattachée.
 */
public interface TooltipTarget extends c_2 {

    /**
     * Obtient le texte de l'info-bulle.
     * @param context Contexte Android à partir duquel la chaine de caractère doit être extraite
     */
    String getLabel(final Context context);

    /**
     * Obtient la largeur de l'objet cible.
     */
    float getWidth();
    
    /**
     * Obtient l'échelle appliquée à la marge verticale de l'info-bulle.
     */
    float getScale();
    
    /**
     * Obtient la marge verticale de l'info-bulle.
     */
    float getMargin();

    /**
     * Obtient l'objet contenant à la fois la cible et l'info-bulle.
     */
    TargetProvider getProvider();

    /**
     * Obtient le placement préféré de l'infobulle.
     */
    Placement getPlacement();
}
