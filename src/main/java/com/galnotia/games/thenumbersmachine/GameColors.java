package com.galnotia.games.thenumbersmachine;

/**
 * Colours of the texts and tints of the game, read through Constants.
 */
interface GameColors {
    /** Values of scores, formulas and level titles. */
    org.andengine.e.d.a VALUE_COLOR = new org.andengine.e.d.a(0.27058825F, 0.18431373F, 0.1764706F);
    /** Losses, records to beat and levels still to play. */
    org.andengine.e.d.a NEGATIVE_COLOR = new org.andengine.e.d.a(0.63529414F, 0.23921569F, 0.21960784F);
    /** Labels of the champion boards. */
    org.andengine.e.d.a LABEL_COLOR = new org.andengine.e.d.a(0.42745098F, 0.41960785F, 0.25490198F);
    /** Texts written on the menu plates. */
    org.andengine.e.d.a TEXT_COLOR = new org.andengine.e.d.a(0.28235295F, 0.28235295F, 0.18039216F);
    /** Title of the battle panel, light on the dark panel. */
    org.andengine.e.d.a LABEL_FONT = new org.andengine.e.d.a(0.84705883F, 0.827451F, 0.34117648F);
    /** Crown and badges of a champion. */
    org.andengine.e.d.a CROWN_TINT = new org.andengine.e.d.a(0.84705883F, 0.827451F, 0.34117648F);
    /** Crown drawn over the photo of a champion. */
    org.andengine.e.d.a CROWN_STYLE = new org.andengine.e.d.a(0.84705883F, 0.827451F, 0.34117648F);
    /** Medal of the selected entry. */
    org.andengine.e.d.a SELECTED_TINT = new org.andengine.e.d.a(0.77254903F, 0.5647059F, 0.4392157F);
    /** Frame of a badge not won. */
    org.andengine.e.d.a DEFAULT_FRAME = new org.andengine.e.d.a(0.47058824F, 0.49019608F, 0.4745098F);
}
