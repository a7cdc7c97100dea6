/* Stand-in for AndEngine (own code, not AndEngine's): hands out recycled items first, else allocates a new one. */
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		final T item = this.mAvailableItems.poll();
		return item != null ? item : this.onAllocatePoolItem();
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.mAvailableItems.push(pItem);
	}

	public synchronized int getAvailableItemCount() {
		return this.mAvailableItems.size();
	}
}
