/*
 * Matches characters whose code lies between low and high, both ends included; if low exceeds
 * high, nothing matches.
 */
package app.ui;

final class RangeCharMatcher extends TextMatcher {
    final char low;
    final char high;

    RangeCharMatcher(char low, char high) {
        super();
        this.low = low;
        this.high = high;
    }

    @Override
    public final boolean matches(char value) {
        return this.low <= value && value <= this.high;
    }
}
