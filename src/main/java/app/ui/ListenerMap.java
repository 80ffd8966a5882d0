/*
 * Adds the java.util.Map interface on top of MapStorage's parallel arrays. The entry, key and
 * value views copy nothing: they read size and entries live. keySet and values iterate through an
 * entrySet iterator, so removal and writes go back into the arrays. Iteration runs in stored
 * order, which is ascending key hash, not insertion order.
 */
package app.ui;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/** MapStorage usable as a java.util.Map. */
public class ListenerMap<K, V> extends MapStorage<K, V> implements Map<K, V> {

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean containsValue(Object value) {
        // Values sit at the odd slots 1, 3, 5 and so on, so this is a linear scan; null matches
        // only a null value.
        for (int i = 0; i < size; i++) {
            Object v = entries[(i << 1) + 1];
            if (value == null ? v == null : value.equals(v)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
            // Each put does its own binary search and may grow the arrays, so adding n entries
            // costs n separate insertions.
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    private int index;
                    private boolean removable;

                    @Override
                    public boolean hasNext() {
                        return index < size;
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public Map.Entry<K, V> next() {
                        if (index >= size) {
                            throw new NoSuchElementException();
                        }
                        // Captures the slot before advancing, so the returned entry's setValue
                        // writes into entries[2i + 1].
                        final int i = index++;
                        removable = true;
                        return new AbstractMap.SimpleEntry<K, V>((K) entries[i << 1], (V) entries[(i << 1) + 1]) {
                            @Override
                            public V setValue(V value) {
                                entries[(i << 1) + 1] = value;
                                return super.setValue(value);
                            }
                        };
                    }

                    @Override
                    public void remove() {
                        // Only one remove per next is allowed; a second call, or a call before
                        // next, throws.
                        if (!removable) {
                            throw new IllegalStateException();
                        }
                        removable = false;
                        // Removing shifts later entries one slot down, so stepping the index back
                        // makes the next call return the entry that moved into the freed slot. For
                        // example, after next returned slot 1 (index 2), remove sets the index to
                        // 1 and the old slot 2 is returned next.
                        index--;
                        ListenerMap.this.remove(entries[index << 1]);
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public Set<K> keySet() {
        return new AbstractSet<K>() {
            @Override
            public Iterator<K> iterator() {
                return column(true);
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public java.util.Collection<V> values() {
        return new java.util.AbstractCollection<V>() {
            @Override
            public Iterator<V> iterator() {
                return column(false);
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    /** The keys or the values of entrySet's iterator; remove goes through to it. */
    @SuppressWarnings("unchecked")
    private <T> Iterator<T> column(final boolean keys) {
        // Uses a fresh entry iterator, so remove on a key or value iterator deletes the whole
        // entry.
        final Iterator<Map.Entry<K, V>> entries = entrySet().iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public T next() {
                Map.Entry<K, V> e = entries.next();
                return (T) (keys ? e.getKey() : e.getValue());
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }
}
