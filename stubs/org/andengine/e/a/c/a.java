// Stand-in for the engine's GenericPool (renamed AndEngine GLES2): keeps recycled items and
// hands them out again, allocating new ones through b() when it is empty (the first batch has the
// initial size; it is made on the first request, once the subclass is built).
package org.andengine.e.a.c;

import java.util.ArrayDeque;

public abstract class a<T> {

	private final ArrayDeque<T> available = new ArrayDeque<>();
	private final int growth;
	private int batch;

	public a(final int initialSize, final int pGrowth) {
		growth = Math.max(1, pGrowth);
		batch = Math.max(1, initialSize);
	}

	/** Allocates a new item. */
	protected abstract T b();

	/** Obtains an item. */
	public synchronized T d() {
		if (available.isEmpty()) {
			for (int k = 0; k < batch; k++) {
				available.push(b());
			}
			batch = growth;
		}
		return available.pop();
	}

	/**
	 * No hooks run here when an item is recycled or obtained, unlike AndEngine's GenericPool,
	 * which calls onHandleRecycleItem and onHandleObtainItem.
	 */
	public synchronized void recycle(final T item) {
		if (item == null) {
			throw new IllegalArgumentException("cannot recycle null");
		}
		available.push(item);
	}
}
