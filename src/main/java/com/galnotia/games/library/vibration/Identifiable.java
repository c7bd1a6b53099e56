package com.galnotia.games.library.vibration;

/**
 * 
 * The interface Identifiable gives methods to get an ID and a Name.
 * 
 */
public interface Identifiable {

	/**
	 * 
	 * @return int Id of the entity.
	 * 
	 */
	int getId();

	/**
	 * 
	 * @return String Name of the entity.
	 * 
	 */
	String getName();
}
