/*
 * Entity that supplies scale factors for its text, icon and padding.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.c_2;

interface ScalableElement extends c_2 {

	float getTextScale();

	float getIconScale();

	float getPaddingScale();
}
