/*
 * Swipe-list listener for the notification list. Each callback formats a short event message and
 * logs it only when AppFlags.animationsEnabled is set. Only onItemInserted also acts, toggling the
 * notification at its position. Callback names and logged labels differ, so the log shows
 * "onOpened" for onPageSelected and "onMove" for onPageScrolled.
 */
package app.ui;

import android.util.Log;

final class SwipeEventLogger
    extends EmptyPageListener {

    private NotificationListActivity activity;

    SwipeEventLogger(NotificationListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        String info;

        info = String.format("onOpened %d ", position);

        if (AppFlags.animationsEnabled) {
            // The tag is "swipe".getClass().getName(), which is always "java.lang.String", not
            // "swipe".
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        String info;

        // Logged under the label "onClosed", e.g. 2 gives "onClosed 2", with no trailing space,
        // unlike the "onOpened" message.
        info = String.format("onClosed %d", position);

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final void reset() {
        String info;

        info = "onListChanged";

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
        String info;

        // %f prints six decimals in the default locale, so position 3 at offset 0.5 logs "onMove 3
        // - x 0.500000".
        info = String.format("onMove %d - x %f", position, offset);

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final void onRangeChanged(int position, int animation) {
        String info;

        // The second argument is logged as the action, e.g. position 4 with 1 gives "onStartOpen 4
        // - action 1".
        info = String.format("onStartOpen %d - action %d", position, animation);

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final void onItemRemoved(int position) {
        String info;

        // onItemRemoved is only logged, under the label "onStartClose"; nothing is removed here.
        info = String.format("onStartClose %d", position);

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final void onItemInserted(int position) {
        String info;

        info = String.format("onClickFrontView %d", position);

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }

        // This callback alone does more than log: the position is passed to toggleNotification,
        // logged as "onClickFrontView".
        NotificationListActivity.toggleNotification(activity, position);
    }

    @Override
    public final void onItemChanged(int position) {
        String info;

        // Logged as "onClickBackView" and, unlike the front-view click, triggers nothing else.
        info = String.format("onClickBackView %d", position);

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final void onClear() {
        String info;

        // onClear logs "onDismiss" with no position attached.
        info = "onDismiss";

        if (AppFlags.animationsEnabled) {
            Log.i("swipe".getClass().getName().toString(), String.valueOf(info));
        }
    }
}
