/*
 * Configures an animated label whose text is prefixed with "+". It uses the scene layer manager's
 * packTexture, a target alpha of 1 and GL_DST_ALPHA as the blend destination. The start x works
 * out to -3 × n_() and the horizontal shift to +n_(); with n_() = 10, x starts at -30 and shifts
 * by 10.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

final class PlusSignText extends AnimatedLabel {
    public PlusSignText(BaseGame game) {
        super(game, game.getScene().getLayerManager().packTexture, "+999999");
    }

    @Override
    protected final float getTargetAlpha() {
        return 1.0F;
    }

    @Override
    protected final int getBlendDestination() {
        return GL10.GL_DST_ALPHA;
    }

    @Override
    protected final float getVerticalShift() {
        return -5.0F;
    }

    @Override
    protected final float getStartX() {
        return -this.n_()/2.0F-this.n_()*2.5F;
    }

    @Override
    protected final String getTextPrefix() {
        return "+";
    }

    @Override
    protected final float getStartY() {
        return -this.m_()/3.0F;
    }

    @Override
    protected final float getHorizontalShift() {
        return -this.n_()/2.0F+this.n_()*1.5F;
    }
}
