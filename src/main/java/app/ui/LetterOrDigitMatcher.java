/*
 * Matches any character Character.isLetterOrDigit accepts, non-ASCII letters and digits included.
 */
package app.ui;

final class LetterOrDigitMatcher extends TextMatcher {

    @Override
    public final boolean matches(char value) {
        return Character.isLetterOrDigit(value);
    }

}
