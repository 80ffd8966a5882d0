/*
 * Lazily created shared instance held in an AtomicReference. getInstance installs a new holder
 * only if none is set yet, so concurrent first calls all receive the same object. peekInstance
 * returns null until the first getInstance call.
 */
package app.ui;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class SingletonHolder {
	private static final AtomicReference<SingletonHolder> instance;

	static {
    	instance = new AtomicReference<SingletonHolder>();
    }
    
    SingletonHolder() {
        super();
        return;
    }

    public static SingletonHolder  peekInstance() {
        return SingletonHolder.instance.get();
    }

    public static SingletonHolder getInstance() {
        // A new object is built on every call, but compareAndSet keeps it only if the reference
        // was still null.
        SingletonHolder.instance.compareAndSet(null, new SingletonHolder());
        return SingletonHolder.instance.get();
    }

    public static Set<String> getEmptySet() {
        return Collections.emptySet();
    }
}
