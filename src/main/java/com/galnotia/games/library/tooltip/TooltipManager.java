package com.galnotia.games.library.tooltip;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;

import java.util.ArrayList;

/**
 * Pool of tooltips. Idle ones are reused, new ones are created only when none is free, and none is
 * ever removed from the list.
 */
public abstract class TooltipManager {

    /**
     * Activité
     */
    private final AbstractGalnotiaGameActivity activity;

    /**
     * Création d'une nouvelle bulle d'info.
     * Utilisée pour construire l'info-bulle lorsqu'il n'y a pas d'info-bulle disponible.
     *
     * @param activity      Activité
     * @return              Info-bulle créée
     */
    protected abstract TooltipView createTooltip(final AbstractGalnotiaGameActivity activity);
    
    private final ArrayList<TooltipView> tooltips;
    
    public TooltipManager(final AbstractGalnotiaGameActivity activity)
    {
        this.activity = activity;
        this.tooltips = new ArrayList<>();
    }
    
    /**
     * Masque toutes les infobulles affichées.
     */
    public final void animateAll() {
        // Parcoure l'ensemble des infobulles
        for(final TooltipView tooltip : this.tooltips)
            // Si la bulle est actuellement utilisée
            if (!tooltip.isIdle())
                // Masque la bulle
                tooltip.animate();
    }
    
    /**
     * Affiche l'info-bulle associée.
     *
     * @param target       Source de l'info-bulle.
     * @param close_others Indique si les autres info-bulles doivent être fermées.
     */
    public final synchronized void show(final TooltipTarget target, final boolean close_others) {
        // A target that already has a tooltip is not shown twice. Nothing is restarted for it.
        boolean exists = false;
        // Parcoure les infobulles.
        for(final TooltipView test : this.tooltips)
            // Si l'info-bulle possède une cible et que cette cible est celle demandée
            if (test.getTarget() != null && target.equals(test.getTarget())) {
                // Indique qu'il existe déjà une infobulle créée
                exists = true;
                // Arrête la recherche
                break;
            }
        // Si l'info-bulle n'existe pas
        if (!exists) {
            // The idle tooltip is chosen before animateAll(). Tooltips being closed are still
            // attached during their fade, so they are not taken for the new target.
            TooltipView tooltip = null;
            // Parcoure les info-bulles
            for(final TooltipView test : this.tooltips)
                // Si l'info-bulle est disponible
                if (test.isIdle()) {
                    // Récupère cette infobulle
                    tooltip = test;
                    // Arrête la recherche
                    break;
                }
            // Si le champs doit être nettoyé
            if (close_others)
                // Retire les autres info-bulles
                this.animateAll();
            // Si tootip est toujours null, c'est qu'il n'existait pas d'info-bulle libre.
            if(tooltip == null) {
                // Crée l'info-bulle
                tooltip = this.createTooltip(this.activity);
                // Ajoute l'info-bulle dans la liste.
                this.tooltips.add(tooltip);
            }
            // Initialise l'info-bulle
            tooltip.show(this.activity, target);
        }
    }
    
}
