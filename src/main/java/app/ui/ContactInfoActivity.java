/*
 * Shows a contact screen with rows for phone numbers, web sites and e-mail addresses taken from
 * PaymentDataStore, plus a title and an HTML info text. onCreate builds the rows and parses any
 * stored contact-us JSON from ConnectionState2 into cachedContact. It reads that copy's content
 * version, which stays "1" when nothing is stored or parsing fails. It then starts a request with
 * a ContactInfoCallback and passes the version to RequestBuilder. showContactInfo fills the texts
 * from a fresh response, storing that response as the next cached copy, or else from the cache or
 * from default labels. A banner image is created on demand, slid in on resume and released on
 * pause.
 */
package app.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoActivity extends BaseBannerActivity {
    private LinearLayout phoneLayout;
    private LayoutInflater inflater2;
    private LinearLayout webLayout;
    private LinearLayout emailLayout;
    private ImageView bannerImage;
    TextView infoText;
    TextView titleText;
    private TextView headerText;
    /**
     * These type codes go to ContactActionListener with each row's text: 0 phone, 1 e-mail, 2 web,
     * 3 phone label.
     */
    private final int typePhone;
    private final int typeEmail;
    private final int typeWeb;
    private final int typePhoneLabel;
    /**
     * These are the JSON keys of the path data → content → title, info or version, used for both
     * fresh and cached responses.
     */
    String keyData;
    String keyContent;
    String keyInfo;
    String keyTitle;
    private String keyVersion;
    /**
     * This holds the parsed stored response; it stays null when nothing was stored or the stored
     * text was not valid JSON.
     */
    JSONObject cachedContact;

    public ContactInfoActivity() {
        this.typePhone = 0;
        this.typeEmail = 1;
        this.typeWeb = 2;
        this.typePhoneLabel = 3;
        this.keyData = "data";
        this.keyContent = "content";
        this.keyInfo = "info";
        this.keyTitle = "title";
        this.keyVersion = "version";
        this.cachedContact = null;
    }

    // Shows the contact title and info from the response (or the cached copy), or the default labels on failure
    // or when there is neither.
    static void showContactInfo(ContactInfoActivity activity, JSONObject response, boolean success) {
        // A fresh "data" object wins over the cache; with neither, or on failure, control falls
        // through to the default labels.
        if (success && (response.optJSONObject(activity.keyData) != null || activity.cachedContact != null)) {
            JSONObject data = response.optJSONObject(activity.keyData);
            if (data != null) {
                ConnectionState2.init(activity);
                // The whole response string is stored, so the next onCreate parses it back and
                // takes its version.
                ConnectionState2.setContactUs(response.toString());
            } else {
                data = activity.cachedContact.optJSONObject(activity.keyData);
            }
            JSONObject content = data.optJSONObject(activity.keyContent);
            activity.titleText.setText(content.optString(activity.keyTitle));
            // The info field is rendered as HTML, whereas the title is set as plain text.
            activity.infoText.setText(Html.fromHtml(content.optString(activity.keyInfo)));
            return;
        }
        activity.infoText.setText(activity.labels.getContactUsMessage());
        activity.titleText.setText(activity.labels.getContactUsLabel());
    }

    /**
     * Builds one inflated row; a click hands the type and the displayed text to
     * ContactActionListener.
     */
    private View createContactRow(String text, int type, boolean hideIcon) {
        View row = this.inflater2.inflate(R.layout.contact_row, null);
        TextView textView = (TextView) row.findViewById(R.id.contact_row_text);
        TextView textView2 = (TextView) row.findViewById(R.id.contact_row_icon);
        if (hideIcon) {
            // INVISIBLE keeps the icon's space, so label rows stay aligned with number rows, and
            // -16777216 is opaque black (0xFF000000).
            textView2.setVisibility(View.INVISIBLE);
            textView.setTextColor(-16777216);
        }
        textView.setText(text);
        textView.setOnClickListener(new ContactActionListener(this, type, text));
        return row;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_info);
        this.inflater2 = (LayoutInflater) getSystemService("layout_inflater");
        this.infoText = (TextView) findViewById(R.id.contact_info_text);
        this.titleText = (TextView) findViewById(R.id.package_text);
        this.phoneLayout = (LinearLayout) findViewById(R.id.contact_phones);
        this.emailLayout = (LinearLayout) findViewById(R.id.contact_emails);
        this.webLayout = (LinearLayout) findViewById(R.id.contact_webs);
        backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        ((RelativeLayout) findViewById(R.id.top_layout)).setBackgroundResource(R.color.contact_header);
        this.headerText = (TextView) findViewById(R.id.title_text);
        this.headerText.setText(labels.getContactLabel() + ".");
        buildStandbyAnim();
        ConnectionState2.init(this);
        String contactUs = ConnectionState2.getContactUs();
        // "1" is kept whenever no stored copy exists or its JSON fails to parse.
        String str = "1";
        if (contactUs != null) {
            try {
                this.cachedContact = new JSONObject(contactUs);
                str = this.cachedContact.optJSONObject(this.keyData).optJSONObject(this.keyContent).optString(this.keyVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showErrorDialog();
        RequestBuilder.getInstance(new ContactInfoCallback(this));
        RequestBuilder.setVersion(str);
        ((MainTabActivity) getParent().getParent()).tabBar.setVisibility(View.VISIBLE);
    }

    // Adds a row for each phone, web and e-mail entry; a missing list ends the build.
    private void buildStandbyAnim() {
        try {
            HashMap<String, ArrayList<String>> contacts = PaymentDataStore.getContacts();
            ArrayList<String> arrayList = contacts.get("phone");
            for (int i = 0; i < arrayList.size(); i++) {
                // Phone entries alternate: even indexes are numbers with an icon, odd ones are
                // labels without one, so ["555 0100", "Office"] gives a number row followed by a
                // label row.
                if (i % 2 == 0) {
                    this.phoneLayout.addView(createContactRow(arrayList.get(i), this.typePhone, false));
                } else {
                    this.phoneLayout.addView(createContactRow(arrayList.get(i), this.typePhoneLabel, true));
                }
            }
            arrayList = contacts.get("web");
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                this.webLayout.addView(createContactRow(arrayList.get(i2), this.typeWeb, false));
            }
            arrayList = contacts.get("email");
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                this.emailLayout.addView(createContactRow(arrayList.get(i3), this.typeEmail, false));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final ImageView getImageView() {
        // Created lazily as an imageSize square and added to backgroundLayout, so repeated calls
        // return the same view until update() drops it.
        if (this.bannerImage == null) {
            this.bannerImage = new ImageView(this);
            this.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.bannerImage.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
            this.bannerImage.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.bannerImage);
        }
        return this.bannerImage;
    }

    @Override
    public final void update() {
        // Dropping the reference makes the next getImageView build and attach a fresh view to the
        // emptied layout.
        if (this.bannerImage != null) {
            this.bannerImage.setImageDrawable(null);
            this.bannerImage = null;
        }
        this.backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        if (this.bannerImage != null) {
            // Slides the banner up from a fifth of the screen height to its resting place.
            PropertyAnimator animator = PropertyAnimator.ofFloat(this.bannerImage, "translationY", screenHeight / 5, 0.0f);
            animator.setDuration(defaultSize);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the banner and clears the layout each time the screen leaves the foreground.
        update();
    }
}
