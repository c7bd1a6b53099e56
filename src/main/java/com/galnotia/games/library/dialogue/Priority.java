package com.galnotia.games.library.dialogue;

public enum Priority {
	/**
	 * Dropped if other messages are waiting while a message is on screen.
	 */
	VERY_LOW, 
	
	/**
	 * Dropped if other messages are waiting.
	 */
	LOW, 
	
	/**
	 * Will wait at its turn in line.
	 */
	NORMAL, 
	
	/**
	 * Will be shown right away. If another message is on screen, <strong>will wait until it begins to disappear before being shown.</strong>
	 */
	HIGH
}
