/*
 * indexOf is the single lookup behind get, put, remove and containsKey. It returns either a slot
 * or the bitwise complement of the insertion point. put and remove shift both arrays so the hash
 * order is kept.
 */
package app.ui;

import java.util.Arrays;

/**
 * A small map kept in two arrays: the keys' hashes in ascending order, and the entries as
 * key, value pairs at 2i and 2i + 1. Lookups are a binary search on the hash.
 */
public class MapStorage<K, V> {
    int[] hashes = new int[0];
    Object[] entries = new Object[0];
    int size;

    int indexOf(Object key) {
        // A null key is stored with hash 0 and sorts among keys whose hashCode is 0.
        int hash = key == null ? 0 : key.hashCode();
        int index = Arrays.binarySearch(hashes, 0, size, hash);
        if (index < 0) {
            return index;
        }
        // binarySearch may land on any of several equal hashes, so it first walks back to the
        // first one and then compares keys across the whole run.
        while (index > 0 && hashes[index - 1] == hash) {
            index--;
        }
        for (int i = index; i < size && hashes[i] == hash; i++) {
            Object k = entries[i << 1];
            if (key == null ? k == null : key.equals(k)) {
                return i;
            }
        }
        int end = index;
        while (end < size && hashes[end] == hash) {
            end++;
        }
        // When the key is not found, this returns ~end, the slot after the run of equal hashes.
        // For example, hashes [3, 5, 5, 9] and an unmatched key with hash 5 give ~3, so put
        // inserts at slot 3.
        return ~end;
    }

    public void ensureCapacity(int minimumCapacity) {
        if (hashes.length < minimumCapacity) {
            hashes = Arrays.copyOf(hashes, minimumCapacity);
            entries = Arrays.copyOf(entries, minimumCapacity << 1);
        }
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOf(key);
        return index >= 0 ? (V) entries[(index << 1) + 1] : null;
    }

    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        int index = indexOf(key);
        if (index >= 0) {
            V old = (V) entries[(index << 1) + 1];
            entries[(index << 1) + 1] = value;
            return old;
        }
        index = ~index;
        // Growth is 4 slots for the first entry, then about 1.5 times. For example, a full map of
        // size 4 grows to max(5, 6) = 6.
        ensureCapacity(size == 0 ? 4 : Math.max(size + 1, size + (size >> 1)));
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(entries, index << 1, entries, (index + 1) << 1, (size - index) << 1);
        hashes[index] = key == null ? 0 : key.hashCode();
        entries[index << 1] = key;
        entries[(index << 1) + 1] = value;
        size++;
        return null;
    }

    @SuppressWarnings("unchecked")
    public V remove(Object key) {
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        V old = (V) entries[(index << 1) + 1];
        System.arraycopy(hashes, index + 1, hashes, index, size - index - 1);
        System.arraycopy(entries, (index + 1) << 1, entries, index << 1, (size - index - 1) << 1);
        size--;
        // Clears the freed last pair so removed keys and values aren't kept reachable.
        entries[size << 1] = null;
        entries[(size << 1) + 1] = null;
        return old;
    }

    public void clear() {
        Arrays.fill(entries, null);
        size = 0;
    }

    public int size() {
        return size;
    }
}
