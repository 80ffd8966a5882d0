/*
 * Shows a result screen for a TKC code: the intent's subtitle, a fixed title, and then a ready
 * result, a spinner while a check runs, or a plain message. onCreate shows TRIMS_SUCCESS JSON at
 * once when the intent has it. Otherwise it shows a spinner and, if a TKC code extra exists, sends
 * that code to TKC_CHECK_URL through the shared RequestBuilder with a ProfileResponseHandler.
 * showResult turns a response's data into a description and one button per action, or runs a
 * single automatic action itself. Apart from this, the banner image is created lazily, slid in on
 * resume and dropped on pause.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.talvarel.bima.tablet.R;

public class TrimsResultActivity extends BaseBannerActivity {
    /**
     * Created with the activity; handleAction uses it for every action except a "moveon" action
     * labelled LANJUT or NEXT.
     */
    private TextResponseHandler actionListener;
    /**
     * Holds just one of three contents at a time: spinner, message text, or description with
     * buttons. Each change first calls removeAllViews.
     */
    LinearLayout container;
    private ImageView imageView;
    private TextView messageView;
    private TextView titleView;

    public TrimsResultActivity() {
        this.actionListener = new TextResponseHandler(this);
    }

    /**
     * Static and package-visible, so it can be called with any instance of this activity; it
     * replaces the container's content with one padded line of text.
     */
    static void showMessage(TrimsResultActivity activity, String message) {
        activity.container.removeAllViews();
        TextView messageText = new TextView(activity);
        messageText.setText(message);
        // The colour int equals 0xFF000000, which is opaque black.
        messageText.setTextColor(-16777216);
        messageText.setPadding(5, 5, 5, 5);
        activity.container.addView(messageText);
        activity.container.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onCreate(Bundle ba) {
        super.onCreate(ba);
        setContentView(R.layout.trims_result);
        this.messageView = (TextView) findViewById(R.id.textMessage);
        this.container = (LinearLayout) findViewById(R.id.containerTextProgress);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.containerImageTextProgress);
        this.backgroundLayout.setBackgroundResource(R.color.banner_background);
        ((RelativeLayout) findViewById(R.id.layoutRoot)).setBackgroundResource(R.color.banner_background);
        this.messageView.setText(getIntent().getStringExtra(IntentKeys.subtitle));
        this.titleView = (TextView) findViewById(R.id.textTitle);
        this.titleView.setText("TRIms.");
        // A ready result skips the spinner and the network request. If the JSON fails to parse,
        // only the stack trace is printed and the container keeps its layout contents.
        if (getIntent().getStringExtra("TRIMS_SUCCESS") != null) {
            try {
                showResult(new JSONObject(getIntent().getStringExtra("TRIMS_SUCCESS")));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        // Without a TKC code extra the spinner stays up, because no request is sent.
        stopAnims();
        if (getIntent().getStringExtra(IntentKeys.tkcCode) != null) {
            // The handler is registered through getInstance before the shared static requestJson
            // is filled and sent; a JSONException from put leaves the request unsent.
            RequestBuilder.getInstance(new ProfileResponseHandler(this));
            String tkcCode = getIntent().getStringExtra(IntentKeys.tkcCode);
            try {
                RequestBuilder.requestJson.put("tkc_code", tkcCode);
                RequestBuilder.sendRequest(RequestTypes.TKC_CHECK_URL);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Replaces the container's content with a centred, inverse-style progress spinner.
     */
    final void stopAnims() {
        this.container.removeAllViews();
        ProgressBar icon = new ProgressBar(this, null, android.R.attr.progressBarStyleInverse);
        // The same 50 dp pixel value is used for width and height, which keeps the spinner square.
        int height = PaymentSessionHelper.dpToPx(50, this);
        icon.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        this.container.addView(icon);
        this.container.setGravity(Gravity.CENTER);
    }

    void showResult(JSONObject resultJson) {
        try {
            // Each field is read from the "data" object; optString yields "" for a missing key. A
            // missing data object or action array causes a NullPointerException, which the catch
            // below turns into the message view.
            String description = resultJson.optJSONObject(IntentKeys.dataKey).optString(IntentKeys.description);
            String type = resultJson.optJSONObject(IntentKeys.dataKey).optString(IntentKeys.type);
            String isAuto = resultJson.optJSONObject(IntentKeys.dataKey).optString(IntentKeys.isAuto);
            JSONArray items = resultJson.optJSONObject(IntentKeys.dataKey).optJSONArray(IntentKeys.action);
            // Auto case, for example empty description, one action and isAuto "1": the action runs
            // at once with label "OK". Because "OK" is neither LANJUT nor NEXT, even a "moveon"
            // type goes to actionListener here.
            if (description.equalsIgnoreCase("") && items.length() == 1 && isAuto.equalsIgnoreCase("1")) {
                this.container.removeAllViews();
                handleAction(getIntent().getStringExtra(IntentKeys.tkcCode), type, items.optJSONObject(0).optString(IntentKeys.url), "OK");
                return;
            }
            TextView descriptionText = new TextView(this);
            descriptionText.setText(description);
            descriptionText.setTextColor(-16777216);
            descriptionText.setPadding(5, 0, 5, 0);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setPadding(0, 20, 0, 0);
            // -2 is WRAP_CONTENT for both sides; this one params object is shared by every button.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            for (int i = 0; i < items.length(); i++) {
                String label = items.optJSONObject(i).optString(IntentKeys.label);
                String url = items.optJSONObject(i).optString(IntentKeys.url);
                Button button = (Button) getLayoutInflater().inflate(R.layout.button, null);
                button.setLayoutParams(linearLayoutParams);
                button.setText(label);
                // The button's tag carries the action URL, while the listener receives the type
                // and label used by handleAction's routing.
                button.setTag(url);
                button.setOnClickListener(new TagItemClickListener(this, type, label));
                linearLayout.addView(button);
            }
            // The container is cleared only after every button is built. Any exception, including
            // a missing data object, shows the response's message instead.
            this.container.removeAllViews();
            this.container.addView(descriptionText);
            this.container.addView(linearLayout);
            this.container.setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            showMessage(this, resultJson.optString("message"));
        }
    }

    /**
     * Picks the response handler, then posts tkc_code and type to the given path. For example,
     * type "MoveOn" with label "next" goes to TitleResponseHandler, because both checks ignore
     * case; any other pairing goes to actionListener.
     */
    final void handleAction(String tkcCode, String responseType, String path, String actionLabel) {
        if (responseType.equalsIgnoreCase("moveon") && (actionLabel.equalsIgnoreCase("LANJUT") || actionLabel.equalsIgnoreCase("NEXT"))) {
            RequestBuilder.getInstance(new TitleResponseHandler(this));
        } else {
            RequestBuilder.getInstance(this.actionListener);
        }
        try {
            // With org.json, put with a null value removes the key, so a missing TKC code sends no
            // tkc_code field.
            RequestBuilder.requestJson.put("tkc_code", tkcCode);
            RequestBuilder.requestJson.put("type", responseType);
            RequestBuilder.sendRequest(path);
        } catch (JSONException e) {
        }
    }

    /**
     * Built at most once between update() calls: the first call creates a square FIT_CENTER view
     * of imageSize and adds it to backgroundLayout, and later calls return that same view.
     */
    @Override
    public final ImageView getImageView() {
        if (this.imageView == null) {
            this.imageView = new ImageView(this);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.imageView.setLayoutParams(new LinearLayout.LayoutParams(this.imageSize, this.imageSize));
            this.imageView.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.imageView);
        }
        return this.imageView;
    }

    @Override
    public final void update() {
        if (this.imageView != null) {
            this.imageView.setImageDrawable(null);
            this.imageView = null;
        }
        this.backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The image slides only if it already exists after the animations start. For example, with
        // a screenHeight of 1000 it starts 200 px lower and moves up to 0 over defaultSize.
        startSmileAnim();
        startBackgroundAnim();
        if (this.imageView != null) {
            PropertyAnimator animator = PropertyAnimator.ofFloat(this.imageView, "translationY", this.screenHeight / 5, 0.0f);
            animator.setDuration(this.defaultSize);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the image on pause means each resume works with a newly built view.
        update();
    }
}
