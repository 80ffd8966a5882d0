/*
 * Mutable pair of a String name and a Serializable value; the no-argument constructor leaves both
 * null.
 */
package app.ui;

import java.io.Serializable;

public final class NamedValue {
    public String name;
    public Serializable value;

    public NamedValue() {
    }

    public NamedValue(String name, Serializable value) {
        this.name = name;
        this.value = value;
    }
}
