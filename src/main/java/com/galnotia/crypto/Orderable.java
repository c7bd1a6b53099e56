package com.galnotia.crypto;

/**
 * Interface providing a method for sorting.
 */
public interface Orderable {
	/**
	 * Returns whether this item is to be placed before the specified item.
   * <p>
	 * This method is used by the sort algorithm to determine
	 * the position relationship between two items.
	 */
	public boolean precedes(final Orderable item);
}
