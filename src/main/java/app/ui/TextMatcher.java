/*
 * Abstract single-char test; matchesString and concat are built only on matches, so a subclass
 * supplies matches alone.
 */
package app.ui;

/**
 * Decides for single chars whether they belong to a set; the subclasses give the set.
 */
public abstract class TextMatcher {

    public abstract boolean matches(char value);

    /** True when every char of the string matches. */
    public boolean matchesString(String text) {
        // An empty string has no char to fail, so it always matches; a null string throws
        // NullPointerException.
        for (int i = 0; i < text.length(); i++) {
            if (!matches(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A matcher for the chars either this one or the other matches. */
    public TextMatcher concat(final TextMatcher other) {
        // The combined matcher keeps references to both matchers and asks them on every call,
        // trying this one first.
        return new TextMatcher() {
            @Override
            public boolean matches(char value) {
                return TextMatcher.this.matches(value) || other.matches(value);
            }
        };
    }
}
