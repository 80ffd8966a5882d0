/*
 * Extends ScrollView in this stub, unlike the support library's class, which extends FrameLayout.
 */
package android.support.v4.widget;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for the support library's NestedScrollView (served only as an AAR): the framework
 * ScrollView, which scrolls nested content itself, with the saved state the app's creator builds.
 */
public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The saved scroll position. */
    public static class SavedState extends BaseSavedState {
        public int scrollPosition;

        public SavedState(Parcel source) {
            super(source);
            scrollPosition = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }
    }
}
