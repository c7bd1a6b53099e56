package com.galnotia.games.library.dialogue;

/**
 * Interface for a dialogue message.
 */
public interface Message {

	/**
	 * @return The text of this message.
	 */
	public String getText();

	/**
	 * @return The delay applied before showing the next message.
	 */
	public float getDelay();

	/**
	 * @return The {@link Priority} of this message.
	 */
	public Priority getPriority();

}
