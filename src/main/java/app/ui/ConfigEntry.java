/*
 * Pairs a setting key with a default value. Subclasses supply the stored value, and get falls back
 * to the default whenever that value is null.
 */
package app.ui;

import java.io.Serializable;

/** A named setting with a default; get() gives its current value, or the default when it has none. */
public abstract class ConfigEntry {
    final String key;
    final Serializable defaultValue;

    protected ConfigEntry(String key, Serializable defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The current value, or null when none is set. */
    protected abstract Serializable getSerializedValue();

    public final Serializable get() {
        Serializable value = getSerializedValue();
        // With a null default, get can still return null.
        return value != null ? value : defaultValue;
    }

    /** Source of a setting's value. */
    public interface ConfigProvider {
        Serializable getValue();
    }
}
