package com.galnotia.games.library.widget;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;

public abstract class IconButton extends StateButton {
  
  /**
   * Crée un texte dimensionné pour le texte le plus long possible dans les paramètres de configuration
   * @param activity  Activité
   * @param font      Police du texte
   * @param config    Configuration du bouton
   * @return          Texte
   */
  protected static org.andengine.c.g.b_2 createSprite(
		final AbstractGalnotiaGameActivity activity,
		final org.andengine.opengl.a.a_2 font, 
		final ButtonSpec config) {
    // Sized for the longest configured text, so that a later text change fits without
    // reallocation.
    return (new org.andengine.c.g.b_2(0f, 0f, font,
    		"",
    		WidgetUtils.measureLongestText(activity, config),
    		activity.getEngine().f()));
  }
  
  protected IconButton() {
	  super(null, null);
  }
  
}
