/*
 * Holds the state of one alert dialog: its views, texts, button messages and the layout resource
 * ids read from the theme's AlertDialog style. The full constructor reads those ids, creates a
 * ButtonHandler for the dialog and turns off the window title. ButtonHandler runs a button's
 * DialogInterface.OnClickListener or dismisses a dialog, depending on the Message it receives.
 * resolvePanel decides which of two candidate panels stays in the layout. AlertParams gathers
 * dialog settings and has a helper that turns JSON action data into a name/value pair.
 * CheckedItemAdapter is a list adapter whose item ids are positions.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AlertController {
	
	Context context;
    AlertDialog2 dialog;
    Window window;
    CharSequence message;
    ListView listView;
    View customView;
    ImageView iconView;
    Button positiveButton, negativeButton, neutralButton;
    TextView messageView;
    String positiveButtonText, negativeButtonText;
	Message positiveMessage, negativeMessage, neutralMessage;
    public TextView titleView;
    View.OnClickListener clickListener;
    Drawable icon;
    ButtonHandler handler;
    /**
     * Layout resource ids taken from the theme by the full constructor; each is 0 when the style
     * does not set that attribute.
     */
    int alertDialogLayout, listItemLayout, listLayout;
    private int buttonPanelSideLayout, multiChoiceItemLayout, singleChoiceItemLayout;
    /**
     * selectedIndex starts at -1 in the full constructor, but at 0 with the no-argument
     * constructor.
     */
    int checkedItem, selectedIndex;
	BaseAdapter adapter;
	NestedScrollView scrollView;
	private int flags;
	String title;
	public String tag;
	private boolean buttonsCentered = false;

    // Shows each scroll indicator only while the group can still scroll in its direction.
    static void manageScrollIndicators(ViewGroup group, View topIndicator, View bottomIndicator) {
        // Direction -1 asks whether the content can still move toward its top and 1 whether it can
        // move toward its bottom; INVISIBLE keeps the indicator's layout space, unlike GONE.
        if (topIndicator != null) {
            topIndicator.setVisibility(
                    ViewCompat.canScrollVertically(group, -1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomIndicator != null) {
            bottomIndicator.setVisibility(
                    ViewCompat.canScrollVertically(group, 1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * When originalPanel is null, resolvedPanel is used, inflating it first if it is still a
     * ViewStub. Otherwise originalPanel wins and is inflated if it is a stub. If both are null the
     * result is null.
     */
    static ViewGroup resolvePanel(View originalPanel, View resolvedPanel) {
        if (originalPanel == null) {
            if (resolvedPanel instanceof ViewStub) {
                resolvedPanel = ((ViewStub) resolvedPanel).inflate();
            }
            return (ViewGroup) resolvedPanel;
        }
        // originalPanel takes precedence, so resolvedPanel is detached from its parent and the two
        // panels never show together.
        if (resolvedPanel != null) {
            final ViewParent parent = resolvedPanel.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(resolvedPanel);
            }
        }
        if (originalPanel instanceof ViewStub) {
            originalPanel = ((ViewStub) originalPanel).inflate();
        }
        return (ViewGroup) originalPanel;

    }
    public AlertController(final Context context, final AlertDialog2 dialog, final Window window) {
        selectedIndex = -1;
        clickListener = new MessageClickListener(this);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        handler = new ButtonHandler(dialog);

        // No AttributeSet is given, so the values come from the style named by the
        // alertDialogStyle theme attribute.
        TypedArray typedArray = context.obtainStyledAttributes(
                null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        alertDialogLayout = typedArray.getResourceId(
                R.styleable.AlertDialog_android_layout, 0);
        buttonPanelSideLayout = typedArray.getResourceId(
                R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        listLayout = typedArray.getResourceId(
                R.styleable.AlertDialog_listLayout, 0);
        multiChoiceItemLayout = typedArray.getResourceId(
                R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        singleChoiceItemLayout = typedArray.getResourceId(
                R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        listItemLayout = typedArray.getResourceId(
                R.styleable.AlertDialog_listItemLayout, 0);
        // After recycle the TypedArray goes back to the pool and must not be read again, so all
        // ids are read before this call.
        typedArray.recycle();

        // Dialog window features must be requested before the dialog's content is set, so this
        // runs in the constructor.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Leaves every field at its default: handler and clickListener are null and selectedIndex is
     * 0.
     */
    public AlertController() {}

    public static final class AlertParams {
        private int theme = 0;
		public LayoutInflater inflater;
        public Context context;
        public MenuPopupPresenter.MenuAdapter itemClickListener;
        public View customView;
        public View customPanel, customTitleView;
        public Drawable iconDrawable;
        private boolean cancelable = false;
		public boolean showTitle;
        public CharSequence message;
        public int selectedIndex;
        public android.widget.ListAdapter adapter;
        public DialogInterface.OnClickListener onClickListener;
        public CharSequence title;
        public DialogInterface.OnDismissListener onDismissListener;
        /**
         * Sets selectedIndex to -1, checkable to true and showTitle to true. The no-argument
         * constructor leaves these at false, 0 and null.
         */
        public AlertParams(final ContextThemeWrapper contextThemeWrapper) {
            this.selectedIndex = -1;
            this.checkable = true;
            this.context = contextThemeWrapper;
            showTitle = true;
            this.inflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
        }
        private int checkedItemIndex = 0;
		private boolean checkable;
		public AlertParams() {
        }
        /**
         * Reads "url" and "param" from the "data" object and joins each param entry as key=value,
         * separated by "&". For example, {"data":{"url":"u","param":{"a":"1","b":"2"}}} gives name
         * "u" and value "a=1&b=2". The order of entries follows the JSONObject's key iteration.
         */
        public static BasicNameValuePair toNameValuePair(JSONObject actionData) {
            final String url = actionData.optJSONObject("data").optString("url");
            JSONObject param = actionData.optJSONObject("data").optJSONObject("param");
            int i = 0;
            final StringBuilder stringBuilderParams = new StringBuilder();
            for (Iterator<?> keys = param.keys(); keys.hasNext();) {
                String paramKey = (String) keys.next();
                String paramValue = param.optString(paramKey);
                // Puts "&" before every entry except the first. An empty param object gives an
                // empty value string.
                if (i++ > 0) {
                    stringBuilderParams.append("&");
                }
                stringBuilderParams.append(paramKey);
                stringBuilderParams.append("=");
                stringBuilderParams.append(paramValue);
            }
            return new BasicNameValuePair(url, stringBuilderParams.toString());
        }
    }
    static final class ButtonHandler extends Handler {
        /**
         * The dialog is held weakly, so the handler does not keep it alive. get() may return null
         * once the dialog has been collected.
         */
        private WeakReference<DialogInterface> dialogRef;
		public ButtonHandler(final AlertDialog2 dialog) {
            this.dialogRef = new WeakReference<>((DialogInterface) dialog);
        }
		@Override
        public final void handleMessage(final Message message) {
            // The three button constants are negative, so they cannot clash with the dismiss code
            // 1. For these, obj must be the button's OnClickListener. Any other what value is
            // ignored.
            switch (message.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) message.obj).onClick(this.dialogRef.get(),
                            message.what);
                    break;
                // For code 1, obj must be the DialogInterface that should be dismissed.
                case 1:
                    ((DialogInterface) message.obj).dismiss();
            }
        }
    }
	/**
	 * Starts with an empty list and puts each item's text into android.R.id.text1. Because the ids
	 * equal the positions, it reports stable ids.
	 */
	static final class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
		@Override
        public final boolean hasStableIds() {
			return true;
		}
		@Override
        public final long getItemId(int i) {
			return i;
		}
		public CheckedItemAdapter(final Context context, final int layoutResourceId) {
            super(context, layoutResourceId, android.R.id.text1, new java.util.ArrayList<CharSequence>());
        }
    }
}
