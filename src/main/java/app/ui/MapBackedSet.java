/*
 * Builds a set on a ListenerMap whose keys are the elements and whose values repeat them, so
 * membership, removal, size and iteration are map operations. addAll from another MapBackedSet
 * merges the backing storage directly; other collections go through AbstractSet's
 * element-by-element add.
 */
package app.ui;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * A {@link java.util.Set} that stores each element as both key and value of a
 * backing map.
 */
public final class MapBackedSet<E> extends AbstractSet<E> {
	private final ListenerMap<E, E> map = new ListenerMap<E, E>();

	/**
	 * Reserves room for both sizes. It copies the other set's arrays wholesale when this set is
	 * empty, and puts each pair otherwise. Entries hold key and value side by side, so element i
	 * sits at entries[2i] and entries[2i+1] with its hash at hashes[i]; merging 3 elements copies
	 * 3 hashes and 6 entries.
	 */
	private boolean mergeFrom(MapBackedSet<? extends E> other) {
		final int beginSize = size();
		final MapStorage ourHashes = map;
		final MapStorage otherHashes = other.map;
		final int otherSize = otherHashes.size;
		ourHashes.ensureCapacity(ourHashes.size + otherSize);
		if (ourHashes.size == 0) {
			// empty set: copy the backing arrays directly
			if (otherSize > 0) {
				System.arraycopy(otherHashes.hashes, 0, ourHashes.hashes, 0,
						otherSize);
				System.arraycopy(otherHashes.entries, 0, ourHashes.entries, 0,
						otherSize << 1);
				ourHashes.size = otherSize;
			}
		} else {
			// do inserts one by one
			for (int i = 0; i < otherSize; ++i) {
				ourHashes.put(otherHashes.entries[i << 1],
						otherHashes.entries[(i << 1) + 1]);
			}
		}
		// True only if the size grew; elements already present add nothing.
		return size() > beginSize;
	}

	@Override
	public final boolean add(E object) {
		// A duplicate returns false and keeps the instance already stored.
		if (map.containsKey(object)) {
			return false;
		}
		map.put(object, object);
		return true;
	}

	@Override
	public final boolean addAll(Collection<? extends E> collection) {
		if (collection instanceof MapBackedSet) {
			return mergeFrom((MapBackedSet<? extends E>) collection);
		}
		return super.addAll(collection);
	}

	@Override
	public final void clear() {
		map.clear();
	}

	@Override
	public final boolean contains(Object object) {
		return map.containsKey(object);
	}

	@Override
	public final Iterator<E> iterator() {
		return map.keySet().iterator();
	}

	@Override
	public final boolean remove(Object object) {
		if (!map.containsKey(object)) {
			return false;
		}
		map.remove(object);
		return true;
	}

	@Override
	public final int size() {
		return map.size();
	}
}
