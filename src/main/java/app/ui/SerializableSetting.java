/*
 * ConfigEntry keyed by a string with a Boolean value; the constructor hands both to ConfigEntry
 * unchanged.
 */
package app.ui;

import java.io.Serializable;

public final class SerializableSetting
    extends ConfigEntry {

    @Override
    protected final Serializable getSerializedValue() {
        return ((ConfigEntry.ConfigProvider)null).getValue();
    }

    public SerializableSetting(String key, Boolean value) {
        super(key, value);
    }
}
