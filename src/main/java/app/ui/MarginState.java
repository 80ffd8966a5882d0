/*
 * Tracks a view's left and right margins, resolving relative start/end values according to isRtl.
 * Integer.MIN_VALUE means "unset, keep the current side". The nested DescriptionBuilder formats
 * key=value pairs as "SimpleName{k=v, ...}".
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class MarginState {
    public int defaultLeft;
    public int defaultRight;
    public int explicitLeft;
    public int explicitRight;
    public boolean hasExplicitPosition;
    public boolean isRtl;
    public int left;
    public int right;

    public MarginState() {
        this.left = 0;
        this.right = 0;
        // MIN_VALUE marks that no explicit start or end has been given yet.
        this.explicitLeft = Integer.MIN_VALUE;
        this.explicitRight = Integer.MIN_VALUE;
        this.defaultLeft = 0;
        this.defaultRight = 0;
        this.isRtl = false;
        this.hasExplicitPosition = false;
    }

    public final void setRelative(int start, int end) {
        this.explicitLeft = start;
        this.explicitRight = end;
        this.hasExplicitPosition = true;
        // In RTL the start and end swap sides. For example, with isRtl true, setRelative(8,
        // MIN_VALUE) leaves left unchanged and sets right to 8.
        if (this.isRtl) {
            if (end != Integer.MIN_VALUE) {
                this.left = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.right = start;
                return;
            }
            return;
        }
        if (start != Integer.MIN_VALUE) {
            this.left = start;
        }
        if (end != Integer.MIN_VALUE) {
            this.right = end;
        }
    }

    /**
     * Absolute values also become the defaults, and explicit positioning is cleared. A MIN_VALUE
     * argument leaves both the default and the current value on that side untouched.
     */
    public final void setAbsolute(int left, int right) {
        this.hasExplicitPosition = false;
        if (left != Integer.MIN_VALUE) {
            this.defaultLeft = left;
            this.left = left;
        }
        if (right != Integer.MIN_VALUE) {
            this.defaultRight = right;
            this.right = right;
        }
    }

    public static final class DescriptionBuilder {
        private final List<String> entries;
        private final Object target;

        public final DescriptionBuilder add(String key, Object value) {
            List<String> list = this.entries;
            String keyText = String.valueOf(String.valueOf(key));
            String valueText = String.valueOf(value);
            // The capacity is exactly key length + 1 + value length. A null key or value is
            // rendered as "null".
            list.add(new StringBuilder((String.valueOf(keyText).length() + 1) + String.valueOf(valueText).length()).append(keyText).append("=").append(valueText).toString());
            return this;
        }

        private DescriptionBuilder(Object obj) {
            // A null target is rejected at construction because toString needs its class name.
            if (obj == null) {
                throw new NullPointerException("null reference");
            }
            this.target = obj;
            this.entries = new ArrayList<>();
        }

        public DescriptionBuilder(Object obj, byte b) {
            this(obj);
        }

        @Override
        public final String toString() {
            // Entries are joined in insertion order. For example, add("a", 1).add("b", null) on a
            // MarginState target gives "MarginState{a=1, b=null}".
            StringBuilder stringBuilder = new StringBuilder(100).append(this.target.getClass().getSimpleName()).append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(this.entries.get(i));
                if (i < size - 1) {
                    stringBuilder.append(", ");
                }
            }
            return stringBuilder.append('}').toString();
        }
    }
}
