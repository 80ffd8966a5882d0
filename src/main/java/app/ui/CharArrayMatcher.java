/*
 * Matches a character by binary search in a char array.
 */
package app.ui;

import java.util.Arrays;

final class CharArrayMatcher extends TextMatcher {
    /**
     * Must be sorted ascending, or binarySearch can miss characters that are present.
     */
    final char[] chars;

    CharArrayMatcher(char[] chars) {
        super();
        this.chars = chars;
    }

    @Override
    public final boolean matches(char value) {
        return Arrays.binarySearch(this.chars, value) >= 0;
    }
}
