/*
 * Builds a plain Dialog from AlertController.AlertParams. The content is a vertical layout holding
 * either a custom title view or a window title with an optional left icon, followed by a list of
 * the params' adapter rows. Choosing a row hands its position to the params' click listener and
 * closes the dialog. The builder also offers isRooted, a check for su binaries at fixed file
 * paths.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

/**
 * The app's alert dialog.
 */
public class AlertDialog2 extends Dialog {

    protected AlertDialog2(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder {
        /**
         * The paths are checked in order, and the first one that exists ends the search.
         */
        private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

        /** True when a su binary (or the Superuser app) is present on one of the usual paths. */
        public static boolean isRooted() {
            for (String path : SU_PATHS) {
                if (new File(path).exists()) {
                    return true;
                }
            }
            return false;
        }

        public final AlertController.AlertParams params;

        public AlertDialogBuilder(Context context) {
            // The params' context is themed as a light device-default alert, so every view that
            // create() builds uses that theme.
            params = new AlertController.AlertParams(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert));
        }

        /**
         * A dialog with the params' title (or custom title view) and icon over a list of the
         * adapter's rows; a tapped row goes to onClickListener with its position, then the dialog
         * closes.
         */
        public AlertDialog2 create() {
            final AlertDialog2 dialog = new AlertDialog2(params.context);
            LinearLayout content = new LinearLayout(params.context);
            content.setOrientation(LinearLayout.VERTICAL);
            if (params.customTitleView != null) {
                // Window features must be requested before setContentView, which is why this is
                // done while the content is still being built.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                content.addView(params.customTitleView);
            } else {
                if (params.iconDrawable != null) {
                    // The left-icon feature is requested only when an icon is given; its drawable
                    // can only be set after setContentView, further down.
                    dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                }
                dialog.setTitle(params.title);
            }
            if (params.adapter != null) {
                ListView list = new ListView(params.context);
                list.setAdapter(params.adapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (params.onClickListener != null) {
                            params.onClickListener.onClick(dialog, position);
                        }
                        // The dialog closes after every row tap, whether or not a listener is set.
                        dialog.dismiss();
                    }
                });
                content.addView(list);
            }
            dialog.setContentView(content);
            // Same condition as the feature request above, so the drawable is set only when the
            // feature was requested.
            if (params.customTitleView == null && params.iconDrawable != null) {
                dialog.setFeatureDrawable(Window.FEATURE_LEFT_ICON, params.iconDrawable);
            }
            // Passed through as given; a null listener leaves the dialog with no dismiss listener.
            dialog.setOnDismissListener(params.onDismissListener);
            return dialog;
        }
    }
}
