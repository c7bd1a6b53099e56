/*
 * BaseScene pauses a leaving child that has sound through this.
 */
package com.galnotia.games.library.scene;

public interface Pausable {
	void pause();
}
