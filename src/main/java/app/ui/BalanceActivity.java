/*
 * Shows the user's current call plan and lets them pick one of the eligible plans, then passes the
 * choice to ConfirmActivity through the parent NavigationHost. onCreate binds the views, fills
 * their labels and loads BalanceInfo from BillRepository. If there is no info or no eligible plan,
 * it stops early, and neither button gets a listener. Otherwise the first eligible plan is
 * preselected, and ChoiceClickListener2 opens a dialog to change it. getImageView, update,
 * onResume and onPause share one image view inside backgroundLayout: onResume slides it into place
 * if it exists, and onPause removes it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.talvarel.bima.tablet.R;

public class BalanceActivity extends BaseBannerActivity implements View.OnClickListener {

  /**
   * Intent extra keys used by onClick when it starts ConfirmActivity.
   */
  public static String EXTRA_CURRENT = "CURRENT";
  public static String EXTRA_NEW     = "NEW";
  public static String EXTRA_DATE    = "DATE";

  private ImageView photoView;

  private BalanceInfo balanceInfo;
  
  private TextView titleView, packageView, currentValueView, currentDateView, newValueView, dateView, feeView, expiryView, amountView,
      statusView;
  /**
   * Package-private, so classes in app.ui that hold this activity, such as the one given to
   * ChoiceClickListener2, can reach these views.
   */
  TextView choiceDetailView;
  private Button confirmButton;
  Button choiceButton;

  /**
   * Stays null until onCreate finds at least one eligible plan; the confirm handler ignores clicks
   * while it is null.
   */
  String selectedValue = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.balance_layout);

    backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
    titleView = (TextView) findViewById(R.id.title_text);
    confirmButton = (Button) findViewById(R.id.confirm_button);

    titleView.setText(labels.getCurrentCallPlanLabel() + ".");

    packageView = (TextView) findViewById(R.id.package_text);
    currentValueView = (TextView) findViewById(R.id.current_value_text);
    currentDateView = (TextView) findViewById(R.id.current_date_text);
    newValueView = (TextView) findViewById(R.id.new_value_text);
    choiceDetailView = (TextView) findViewById(R.id.choice_detail_text);
    choiceButton = (Button) findViewById(R.id.choice_button);
    dateView = (TextView) findViewById(R.id.date_label_text);
    feeView = (TextView) findViewById(R.id.current_value_label_text);
    expiryView = (TextView) findViewById(R.id.date_value_text);
    amountView = (TextView) findViewById(R.id.current_date_label_text);
    statusView = (TextView) findViewById(R.id.status_label_text);

    RelativeLayout layout = (RelativeLayout) findViewById(R.id.top_layout);
    layout.setBackgroundResource(R.drawable.status_bar_drawable);

    packageView.setText(getIntent().getStringExtra("#package"));
    dateView.setText(labels.getPeriodLabel());
    feeView.setText(labels.getAmountLabel());
    expiryView.setText(labels.getValidityLabel());
    amountView.setText(labels.getAmountLabel());
    confirmButton.setText(labels.getNextLabel());
    statusView.setText(labels.getChangeToLabel());

    balanceInfo = BillRepository.getInstance(getApplicationContext()).getCallPlan();

    // With no BalanceInfo, the value views keep their layout text and no click listener is
    // attached, so both buttons do nothing.
    if (balanceInfo == null)
      return;
    currentValueView.setText(balanceInfo.currentDesc);
    currentDateView.setText(balanceInfo.currentCallPlan);
    newValueView.setText(balanceInfo.key);

    ArrayList<KeyValuePair> list = balanceInfo.eligibleCallPlans;
    // With an empty plan list the choice and confirm buttons also stay without listeners.
    if (list.size() <= 0)
      return;

    // Copies the keys in list order; for example, three pairs give choices[0..2] holding their
    // three keys, and pair 0 is shown as the default with its value as detail text.
    final String[] choices = new String[list.size()];

    int count = 0;
    for (KeyValuePair item : list) {
      choices[count] = item.key;
      ++count;
    }

    choiceButton.setText(choices[0]);
    choiceDetailView.setText(list.get(0).value);
    selectedValue = choices[0];
    choiceButton.setOnClickListener(new ChoiceClickListener2(this, choices, list));
    // Attached only after a default plan was preselected, so selectedValue is set whenever this
    // handler can run.
    confirmButton.setOnClickListener(this);
  }

  @Override
  public final ImageView getImageView() {
    // Created once and added to backgroundLayout. update() clears the field, so the next call builds
    // and adds a new view.
    if (photoView == null) {
      photoView = new ImageView(this);
      photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
      photoView.setLayoutParams(params);
      photoView.setDrawingCacheEnabled(false);
      backgroundLayout.addView(photoView);
    }
    return photoView;
  }

  @Override
  public final void update() {
    if (photoView != null) {
      photoView.setImageDrawable(null);
      photoView = null;
    }
    backgroundLayout.removeAllViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    startSmileAnim();
    startBackgroundAnim();

    if (photoView != null) {
      // Starts the image one fifth of the screen height below its place and moves it to 0; on a
      // 1000-pixel-high screen it starts 200 pixels down.
      PropertyAnimator animator = PropertyAnimator.ofFloat(photoView, "translationY", screenHeight / 5, 0);
      animator.addListener(new NormalDetailListener(this));
      animator.start();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Leaving the foreground drops the image view and empties backgroundLayout.
    update();
  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {

    case R.id.confirm_button:

      if (selectedValue == null)
        return;
      Intent intent = new Intent(BalanceActivity.this, ConfirmActivity.class);
      intent.putExtra(EXTRA_CURRENT, balanceInfo.currentCallPlan);
      // Sends the button's current text, not selectedValue, so whatever the choice dialog last
      // wrote into choiceButton is what goes to the next screen.
      intent.putExtra(EXTRA_NEW, choiceButton.getText().toString());
      intent.putExtra(EXTRA_DATE, balanceInfo.activeDate);
      // This activity must run inside a parent that implements NavigationHost; the cast fails
      // otherwise.
      final NavigationHost host = ((NavigationHost) BalanceActivity.this.getParent());
      host.navigate(this.getClass().getName(), intent);
      break;
    }
  }
}
