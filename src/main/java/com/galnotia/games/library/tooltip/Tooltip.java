package com.galnotia.games.library.tooltip;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;

import org.andengine.c.a.j;
import org.andengine.c.a.r;
import org.andengine.c.a_2;
import org.andengine.c.g.b_2;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Info-bulle animée affichée à côté d'une cible.
 */
public abstract class Tooltip extends a_2 implements TooltipView, j {

    /**
     * Obtient l'apparence à appliquer au conteneur global.
     */
    protected abstract org.andengine.e.d.a getContainerRegion();

    /**
     * Obtient l'apparence à appliquer au panneau de fond.
     */
    protected abstract org.andengine.e.d.a getPanelRegion();

    /**
     * Obtient l'apparence à appliquer au texte de l'info-bulle.
     */
    protected abstract org.andengine.e.d.a getIconRegion();

    /**
     * Texte de l'info-bulle.
     */
    protected final b_2 icon;

    /**
     * Panneau de fond
     */
    protected final org.andengine.c.c.b panel;

    /**
     * Conteneur global.
     */
    protected final org.andengine.c.c.b container;

    /**
     * Activité
     */
    protected final BaseGameActivity activity;

    /**
     * Crée l'entité.
     * @param icon_font Police de caractère à appliquer aux textes.
     * @param text_max_length Longueur maximale du texte.
     */
    public Tooltip(final BaseGameActivity activity, final org.andengine.opengl.a.a_2 icon_font, final int text_max_length) {
        this.activity = activity;
        this.icon = new b_2(0f, 0f, icon_font, "", text_max_length, activity.ar());
        this.panel = new org.andengine.c.c.b(0f, 0f, 0f, 0f, activity.ar());
        this.container = new org.andengine.c.c.b(0f, 0f, 0f, 0f, activity.ar());

        this.b(this.container);
        this.container.b(this.panel);
        this.panel.b(this.icon);
    }

    /**
     * Indique si l'info-bulle est en cours de disparition.
     */
    protected boolean animating = false;

    /**
     * Runs only while the tooltip is idle. A call made while it is shown or fading is ignored, so
     * the target passed in is dropped.
     */
    @Override
    public final synchronized void show(final AbstractGalnotiaGameActivity activity, final TooltipTarget target) {
        // Si l'info-bulle n'est pas déjà en affichage
        if(this.isIdle()) {
            // Margins and offsets are converted through the display so they scale with the screen
            // instead of being raw pixels.
            final float margin_x = activity.getDisplayHelper().percentWidth(1.5f);           // Marge horizontale autour du texte.
            final float margin_y = activity.getDisplayHelper().percentHeight(0.52f);          // Marge verticale autour du texte.
            final float offset_x = activity.getDisplayHelper().percentWidth(0.55f);          // Décalage horizontal du panneau.
            final float offset_y = activity.getDisplayHelper().percentHeight(0.55f);          // Décalage vertical du panneau.
            final float container_x = activity.getDisplayHelper().percentWidth(-1.5f);       // Position horizontale du conteneur.
            final float container_y = activity.getDisplayHelper().percentHeight(-1.5f);       // Position verticale du conteneur.

            // Met à jour le texte de l'info-bulle.
            this.icon.a(target.getLabel(activity));
            // Set before the sizes below so that every show starts from the same value.
            this.container.k(0.55f);
            // Taille panel est la taille du texte calculée + les marges
            this.panel.c(this.icon.m_() + (2 * margin_x));
            this.panel.p(this.icon.n_() + (2 * margin_y));
            // Taille du conteneur identique à celle du panneau.
            this.container.c(this.icon.m_() + (2 * margin_x));
            this.container.p(this.icon.n_() + (2 * margin_y));
            // Position X de l'info-bulle
            
            float container_x_position = activity.getDisplayHelper().percentWidth(-1.5f);
            
            // Centres the container on the target. With a container width of 100 and a target
            // width of 40, the x position is -50 + 20 = -30.
            if (target.getPlacement().equals(Placement.TOP) || target.getPlacement().equals(Placement.BOTTOM)) {
                container_x_position = -(this.container.m_() / 2) + (target.getWidth() / 2);
            } else if (target.getPlacement().equals(Placement.LEFT) || target.getPlacement().equals(Placement.TOP_LEFT) || target.getPlacement().equals(Placement.BOTTOM_LEFT)) {
                // Puts the right edge of the container at the target's right edge, moved by the
                // default offset. With a width of 100, a target of 40 and an offset c, the result
                // is -(60 - c).
                container_x_position = -(this.container.m_() - (target.getWidth() * 1f)- container_x_position);
            } else {
                // The right-hand placements start at the target's right edge plus the default
                // offset.
                container_x_position += target.getWidth() * 1f;
            }
            
            this.d(container_x_position);
            
            // Position Y de l'info-bulle.
            
            float container_y_position = activity.getDisplayHelper().percentHeight(-1.5f);
            
            if (target.getPlacement().equals(Placement.BOTTOM_LEFT) || target.getPlacement().equals(Placement.BOTTOM) || target.getPlacement().equals(Placement.BOTTOM_RIGHT)) {
                // Below the target: the target's margin, scaled by its scale, is added to the
                // default vertical offset.
                container_y_position += (target.getScale() * target.getMargin());
            } else if (target.getPlacement().equals(Placement.TOP_LEFT) || target.getPlacement().equals(Placement.TOP) || target.getPlacement().equals(Placement.TOP_RIGHT)) {
                // Above the target: the container's height and the default offset are both
                // subtracted.
                container_y_position = -(container_y_position + this.container.p_() * 1f);
            } else {
                // LEFT and RIGHT take this branch. The value does not use the default offset.
                container_y_position = this.container.p_() / 2;
            }
            
            this.e(container_y_position);
            // Origine horizontale du conteneur.
            float origin_x = this.container.m_() / 2;
            
            // The origin follows the side facing the target: 0 for the right-hand placements and
            // the full width for the left-hand ones. TOP and BOTTOM keep the centre.
            if (target.getPlacement().equals(Placement.BOTTOM_RIGHT) || target.getPlacement().equals(Placement.RIGHT) || target.getPlacement().equals(Placement.TOP_RIGHT)) {
                origin_x = 0;
            } else if (target.getPlacement().equals(Placement.BOTTOM_LEFT) || target.getPlacement().equals(Placement.LEFT) || target.getPlacement().equals(Placement.TOP_LEFT)) {
                origin_x = this.container.m_();
            }
            
            // This must run after the size is set, because origin_x is read from the container's
            // width.
            this.container.l(origin_x);
            // Panel 
            this.panel.d(-offset_x);
            this.panel.e(-offset_y);
            // The regions are applied on every show, so subclasses may return a different region
            // each time.
            this.panel.a(this.getPanelRegion());
            // All three parts start at alpha 0. The fades below are what make them appear.
            this.panel.a_(0.f);
            // Container
            this.container.a(this.getContainerRegion());
            this.container.a_(0f);
            // The container also gets the fixed offsets, on top of the tooltip's own position set
            // above.
            this.container.d(container_x);
            this.container.e(container_y);
            // Icon
            this.icon.a(this.getIconRegion());
            // The text sits inside the margins, which matches the 2 * margin added to the panel
            // size.
            this.icon.d(margin_x);
            this.icon.e(margin_y);
            this.icon.a_(0f);
            /*
             * Fondu des éléments de l'info-bulle
             */
            // Texte
            this.icon.a(new r(new org.andengine.c.a.c(2.5f), new org.andengine.c.a.a(.5f, 0f, 0.8f), new org.andengine.c.a.c(2.5f), new org.andengine.c.a.a(1.5f, 0.8f, 0f)));
            // Panel
            this.panel.a(new r(new org.andengine.c.a.c(2.5f), new org.andengine.c.a.a(.5f, 0f, 1f), new org.andengine.c.a.c(2.5f), new org.andengine.c.a.a(1.5f, 1f, 0f, this)));
            // Conteneur
            this.container.a(new r(new org.andengine.c.a.c(2.5f), new org.andengine.c.a.a(.5f, 0f, 0.25f), new org.andengine.c.a.c(2.5f), new org.andengine.c.a.a(1.5f, 0.25f, 0f)));
            // Attache l'info-bulle au fournisseur de la cible.
            target.getProvider().b(this);
        }
    }

    /**
     * Completion callback. The panel's fade passes this tooltip on every show, and in animate()
     * only one fade does. The release therefore happens once per hide.
     */
    @Override
    public final void a(final org.andengine.e.h.f modifier, final Object item) {
        // Si l'info-bulle est encore attachée
        if (!this.isIdle()) {
            // Libère l'info-bulle pour permettre le réaffichage d'une autre.
            this.ah();
        }
        // Défini que l'info-bulle n'est plus en cours d'animation.
        this.animating = false;
    }

    @Override
    public final void b(final org.andengine.e.h.f modifier, final Object item) { }

    @Override
    public final TooltipTarget getTarget() {
        // The parent is expected to be a TargetProvider, because show() attaches the tooltip
        // through target.getProvider(). Any other parent throws ClassCastException.
        return (this.U() == null) ? null : ((TargetProvider)this.U()).getTarget();
    }

    @Override
    public final boolean isIdle() {
        // A tooltip is idle exactly when T() is false. No separate flag is kept for this.
        return !this.T();
    }

    @Override
    public final void animate() {
        // Si l'info-bulle est affichée
        if (!this.isIdle()) {
            // Si l'info-bulle n'est pas en cours d'animation
            if (!this.animating) {
                // Marque l'info-bulle comme étant en cours d'animation
                this.animating = true;
                this.getTarget();
                // Arrête toute animation en cours sur les éléments de l'info-bulle.
                this.icon.al();
                this.panel.al();
                this.container.al();
                // Only the first fade started gets this tooltip as its callback. This prevents
                // several releases when all three parts fade out.
                boolean con_launched = false;
                // Si le texte n'est pas encore masqué
                if (this.icon.ad() > 0f) {
                    // Lance le fondu du texte et indique la fin d'anim.
                    this.icon.a(new org.andengine.c.a.a(.75f, this.icon.ad(), 0f, this));
                    // Indique qu'un fondu avec rappel est lancé.
                    con_launched = true;
                }
                // Si le panneau n'est pas encore masqué
                if (this.panel.ad() > 0f) {
                    // Si un fondu avec rappel est déjà lancé
                    if (con_launched)
                        // Lance le fondu du panneau sans rappel.
                        this.panel.a(new org.andengine.c.a.a(.75f, this.panel.ad(), 0f));
                    // Sinon
                    else {
                        // Lance le fondu du panneau et indique la fin d'anim.
                        this.panel.a(new org.andengine.c.a.a(.75f, this.panel.ad(), 0f, this));
                        // Indique qu'un fondu avec rappel est lancé.
                        con_launched = true;
                    }
                }
                // Si le conteneur n'est pas encore masqué
                if (this.container.ad() > 0f) {
                    // Si un fondu avec rappel est déjà lancé
                    if (con_launched)
                        // Lance le fondu du conteneur sans rappel.
                        this.container.a(new org.andengine.c.a.a(.75f, this.container.ad(), 0f));
                    // Sinon
                    else {
                        // Lance le fondu du conteneur et indique la fin d'anim.
                        this.container.a(new org.andengine.c.a.a(.75f, this.container.ad(), 0f, this));
                        con_launched = true;
                    }
                }
                // Aucun fondu lancé : libère directement l'info-bulle.
                if (!con_launched) {
                    // Everything is already invisible, so no callback will come. The tooltip must
                    // be released here, or it would stay attached and never become idle again.
                    this.ah();
                    this.animating = false;
                }
            }
        }
    }

}
