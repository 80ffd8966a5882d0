/*
 * Matches exactly one of two given characters; if both are the same, only that character matches.
 */
package app.ui;

final class TwoCharMatcher extends TextMatcher {
    final char first;
    final char second;

    TwoCharMatcher(char first, char second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean matches(char value) {
        return value == this.first || value == this.second;
    }
}
