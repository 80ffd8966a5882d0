/*
 * LinkedHashMap kept in access order: reads move an entry to the end, and when a cap is given, an
 * insert that pushes the size past it evicts the least recently used entry.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that keeps its entries in access order and, when given a size, drops the least recently used
 * entry once it holds more.
 */
public class CacheMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public CacheMap() {
        this(Integer.MAX_VALUE);
    }

    public CacheMap(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // With a cap of 2, putting a and b, reading a, then putting c drops b.
        return size() > maxSize;
    }
}
