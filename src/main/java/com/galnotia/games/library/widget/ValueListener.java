/*
 * ValueWidget.updateValue calls it with the new value after each change.
 */
package com.galnotia.games.library.widget;

public interface ValueListener {
	
	void onValueChanged(Object pChange);
	
}
