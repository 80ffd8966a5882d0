/*
 * Holds one reply input in final fields. The constructor stores its arguments as given, except
 * that null extras become an empty Bundle, so getExtras never returns null.
 */
package app.ui;

import android.os.Bundle;

/** A reply field of a notification action: its result key, label, offered choices and extras. */
public final class Input {
    private final String key;
    private final CharSequence label;
    private final CharSequence[] choices;
    private final boolean allowFreeFormInput;
    private final Bundle extras;

    public Input(String key, CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, Bundle extras) {
        this.key = key;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        this.extras = extras != null ? extras : new Bundle();
    }

    public String getKey() {
        return key;
    }

    public CharSequence getLabel() {
        return label;
    }

    /**
     * Returns the stored array itself, so changes through it are seen by every holder.
     */
    public CharSequence[] getChoices() {
        return choices;
    }

    public boolean allowsFreeFormInput() {
        return allowFreeFormInput;
    }

    public Bundle getExtras() {
        return extras;
    }
}
