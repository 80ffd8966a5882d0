/*
 * Builds the credit-limit form from the profile section's key/value entries. The user picks one
 * offered limit through a choice dialog, which puts the raw amount into newLimit while showing
 * formatted prices. Next checks the three user inputs and hands them to the parent's navigation,
 * together with the period and old limit, as extras under the KEY_ constants.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The credit-limit change form (profile section "creditlimit"): the period and current limit from
 * the section, a new limit picked from the offered ones, a reason and a number of days; Next opens
 * the confirm step, InstallmentActivity, with these as extras.
 */
public class PeriodLimitActivity extends BaseBannerActivity implements View.OnClickListener {
    public static final String KEY_PERIOD = "periode";
    public static final String KEY_OLD_LIMIT = "old_limit";
    public static final String KEY_NEW_LIMIT = "new_limit";
    public static final String KEY_REASON = "reason";
    public static final String KEY_NOD = "nod";

    /**
     * These start empty, so a missing section or entry leaves blank texts and extras rather than
     * null.
     */
    private String period = "";
    private String oldLimit = "";
    /** The picked limit (DialogCallback), null until one is picked. */
    String newLimit;
    Button limitButton;
    private EditText reasonInput;
    private EditText daysInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.period_limit);
        backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        ((TextView) findViewById(R.id.title_text)).setText(labels.getCreditLimitLabel() + ".");
        // The section's content: its period, the current limit and the limits it offers.
        ArrayList<String> labelsOffered = new ArrayList<String>();
        // Maps each formatted label back to its raw value: the dialog shows labels, but newLimit
        // must hold the raw amount. Two entries that format to the same label keep only the later
        // value in the map, though both labels stay in the list.
        HashMap<String, String> offered = new HashMap<String, String>();
        SignIn.Section section = ProfileDataProvider.findSectionById("creditlimit");
        // A missing section or entry list skips the loop and offers no limits. Repeated periode or
        // credit_limit entries overwrite each other, so the last one wins, while every limit entry
        // is kept in section order.
        for (int i = 0; section != null && section.extraScopes != null && i < section.extraScopes.size(); i++) {
            DetailItem.KeyValue entry = section.extraScopes.get(i);
            if ("periode".equals(entry.key)) period = entry.value;
            else if ("credit_limit".equals(entry.key)) oldLimit = entry.value;
            else if ("limit".equals(entry.key)) {
                String label = PaymentSessionHelper.formatPrice(entry.value, this);
                labelsOffered.add(label);
                offered.put(label, entry.value);
            }
        }
        ((TextView) findViewById(R.id.package_text)).setText(labels.getPeriodLabel() + " " + period);
        ((TextView) findViewById(R.id.limit_old_value)).setText(labels.getFromLabel() + " " + PaymentSessionHelper.formatPrice(oldLimit, this));
        ((TextView) findViewById(R.id.limit_reason_title)).setText(labels.getReasonLabel());
        ((TextView) findViewById(R.id.limit_days_title)).setText(labels.getNumberOfDaysLabel());
        limitButton = (Button) findViewById(R.id.secondary_button);
        limitButton.setText(labels.getToLabel());
        // The listener gets this activity, the labels in section order and the label-to-value map.
        limitButton.setOnClickListener(new ChoiceClickListener3(this, labelsOffered.toArray(new String[labelsOffered.size()]), offered));
        reasonInput = (EditText) findViewById(R.id.limit_reason_input);
        daysInput = (EditText) findViewById(R.id.limit_days_input);
        Button next = (Button) findViewById(R.id.primary_button);
        next.setText(labels.getNextLabel());
        next.setOnClickListener(this);
    }

    /** Next: with every field filled, the confirm step; else the app's "complete the form" message. */
    @Override
    public void onClick(View view) {
        // Only emptiness is checked, so whitespace counts as filled and days is passed on as text.
        String reason = reasonInput.getText().toString(), days = daysInput.getText().toString();
        if (newLimit == null || reason.isEmpty() || days.isEmpty()) {
            // The dialog helper is looked up through the parent activity, so this screen expects
            // to be hosted by one.
            NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, labels.getCompleteFormMessage(), null);
            return;
        }
        // Navigation goes through the parent, cast to NavigationHost and keyed by this class name,
        // instead of startActivity. A parent of any other type makes the cast fail.
        Intent intent = new Intent(this, InstallmentActivity.class);
        intent.putExtra(KEY_PERIOD, period);
        intent.putExtra(KEY_OLD_LIMIT, oldLimit);
        intent.putExtra(KEY_NEW_LIMIT, newLimit);
        intent.putExtra(KEY_REASON, reason);
        intent.putExtra(KEY_NOD, days);
        intent.putExtra("#package", labels.getCreditLimitLabel());
        ((NavigationHost) getParent()).navigate(getClass().getName(), intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        update();
    }
}
