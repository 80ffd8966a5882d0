/*
 * Window delegate that consults the system UiModeManager when mapping night mode. It also wraps
 * the window callback so that, in night mode, primary action modes start through the compat path.
 * mapNightMode returns -1 when both the requested mode and the system's night mode are 0;
 * otherwise the base class decides.
 */
package app.ui;

import android.app.UiModeManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Window;

class NightModeWindowDelegate extends WindowDelegate {
    private final UiModeManager uiModeManager;

    NightModeWindowDelegate(Context context, Window window, AppCompatCallback callback) {
        super(context, window, callback);
        this.uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
    }

    @Override
    Window.Callback wrapWindowCallback(Window.Callback callback) {
        return new NightModeWindowCallback(callback);
    }

    @Override
    int mapNightMode(int nightMode) {
        int mode;

        // Both conditions must hold. A requested 0 with a nonzero system mode still goes to
        // super.mapNightMode.
        if (nightMode == 0 && uiModeManager.getNightMode() == 0) {
            mode = -1;
        } else {
            mode = super.mapNightMode(nightMode);
        }

        return mode;
    }

    class NightModeWindowCallback extends WindowCallback {
        NightModeWindowCallback(Window.Callback callback) {
            super(callback);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            ActionMode mode;

            // While night mode is active, only TYPE_PRIMARY uses startActionModeCompat and
            // floating or other types go to the platform. While it is inactive, every type goes to
            // the platform.
            if (isNightModeActive()) {
                switch (type) {
                    case ActionMode.TYPE_PRIMARY:
                        mode = startActionModeCompat(callback);

                        break;
                    default:
                        mode = super.onWindowStartingActionMode(callback, type);

                        break;
                }
            } else {
                mode = super.onWindowStartingActionMode(callback, type);
            }

            return mode;
        }

        /**
         * The untyped overload returns null for any callback. Only the typed overload above starts
         * an action mode here.
         */
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return null;
        }
    }
}
