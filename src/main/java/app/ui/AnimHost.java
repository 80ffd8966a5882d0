/*
 * Profile screen of the home tab. Unless paused is set, onResume fetches the profile through
 * ApiRequest; loadProfile and onProfileLoaded then rebuild the section rows and chain the promo
 * request and the banner animation. A tapped row leads to the static helpers such as
 * openEmailPostpaid and applyCustomValue, which set selectedLabel and selectedValue, redraw the
 * detail panel with refreshSelection and reveal it with showScreen. The static flags
 * standbyEnabled and openedFromUpgrade are shared with the bill tab, and the helpers take the host
 * as an argument so listener classes can call them.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * The home tab's profile screen: fetches the profile and lists its sections (balance, quota, packages,
 * inbox ...); a tap opens the section's screen by its href (ProfileMenuClickListener) or shows its
 * value in the detail panel.
 */
public class AnimHost extends BaseBannerActivity {
	/**
	 * Shared by all instances; while true, onResume skips the profile fetch and the screen keeps
	 * the rows it already has.
	 */
	public static boolean paused = false;
	/** While set, the bill tab opens on the Indie+ bill (set by the bill detail of a hybrid subscriber). */
	public static boolean standbyEnabled = false;
	/** Set when the upgrade button opened the bill tab. */
	public static boolean openedFromUpgrade = false;

	/** One profile section, the tag of its row. */
	public static final class MenuTag implements Serializable {
		public String key;
		public String value;
		public String detail;
		public int level;
		public int mode;
	}

	ScrollView scrollView;
	/** The detail panel. */
	View view;
	final Handler handler = new Handler();
	/**
	 * Counts fetches repeated through retryFetch; nothing in this class resets it.
	 */
	int retryCount;
	ProfileInfo settings;
	/**
	 * selectedLabel is the detail panel's title; selectedValue is its content, either a plain
	 * value or a Map whose values refreshSelection joins.
	 */
	String selectedLabel;
	Object selectedValue;
	private LinearLayout sections;
	private LinearLayout promos;
	private TextView detailTitle;
	private TextView detailValue;
	private LinearLayout actions;
	private Button payButton;
	private ImageView image;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.profile_screen);
		scrollView = (ScrollView) findViewById(R.id.profile_scroll);
		sections = (LinearLayout) findViewById(R.id.profile_sections);
		view = findViewById(R.id.profile_detail);
		// The content the banner loop hides (BannerLoopTask) beside the status image.
		contentView = view;
		promos = (LinearLayout) findViewById(R.id.profile_promos);
		detailTitle = (TextView) findViewById(R.id.profile_detail_title);
		detailValue = (TextView) findViewById(R.id.profile_detail_value);
		actions = (LinearLayout) findViewById(R.id.profile_detail_actions);
		payButton = (Button) findViewById(R.id.profile_detail_pay);
		payButton.setOnClickListener(new UpgradeClickListener(this));
		// Cleared on creation as well as on resume, so a flag left set by an earlier screen can't
		// make the bill tab open on the special bill.
		standbyEnabled = false;
		view.setOnClickListener(new ClickListener(this));
		// Seeds settings with whatever profile the provider already holds, until loadProfile
		// replaces it after onResume's fetch.
		settings = ProfileDataProvider.getProfile();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back on the home screen the bill tab shows its list again.
		standbyEnabled = false;
		if (!paused)
			fetchProfile();
	}

	private void fetchProfile() {
		showLoading();
		ConnectionState2.init(this);
		// Language 1 sends "en"; any other language value sends "id".
		ApiRequest.start(ConnectionState2.getLanguage() == 1 ? "en" : "id", new ProfileFetchCallback(this));
		ApiRequest.sendWithAgent(PaymentSessionHelper.getUserAgent(this), ConnectionState2.isDeviceRoot());
	}

	/**
	 * Parses into the shared provider first and then reads settings back from it, so settings
	 * matches the response just parsed.
	 */
	final void loadProfile(JSONObject response) {
		ProfileDataProvider.parseProfile(response, getApplicationContext());
		settings = ProfileDataProvider.getProfile();
	}

	/** One row per profile section: its name and value, tagged with the section's href and detail. */
	final void onProfileLoaded() {
		// Rows are cleared before the null check, so a profile without sections ends with an empty
		// list and skips both the promo fetch and the banner animation.
		sections.removeAllViews();
		if (ProfileDataProvider.getSections() == null)
			return;
		for (SignIn.Section section : ProfileDataProvider.getSections()) {
			MenuTag tag = new MenuTag();
			// The tag carries what the tap handlers need: key is matched against section ids by
			// labelOf and isSection, and value is the text shown in the detail panel.
			tag.key = section.sessionId;
			tag.value = section.serverClientId;
			tag.detail = section.locale;
			tag.level = section.level;
			tag.mode = section.mode;
			addRow(sections, section.accountName, section.serverClientId, tag, new ProfileMenuClickListener(this));
		}
		// Posted rather than run at once, so the scroll happens after the rows just added have
		// been laid out.
		scrollView.post(new ScrollToTopRunnable(this));
		fetchPromos();
		startBannerAnim();
	}

	/** The subscriber's promos: BridgeCallback keeps them and ends the loading, which lists them. */
	private void fetchPromos() {
		RequestBuilder.getInstance(new BridgeCallback(this));
		RequestBuilder.sendRequest(RequestTypes.PROMO_GETS_URL);
	}

	/** The banner: the standby frames, then the banner and its loop (BannerAnimationListener). */
	private void startBannerAnim() {
		AnimSet animSet = new AnimSet();
		animSet.playTogether(PropertyAnimator.ofFloat(getImageView(), "translationY", 0f, 0f),
				PropertyAnimator.ofFloat(getImageView(), "translationX", 0f, 0f));
		// Both property animations run from 0 to 0, so the set moves nothing and only lasts
		// defaultSize before BannerAnimationListener hears its end.
		animSet.setDuration(defaultSize);
		animSet.addListener(new BannerAnimationListener(this));
		animSet.start();
	}

	final void showLoading() {
		// Inside a tab host the dialog is shown on the parent activity, otherwise on this one;
		// showMessage and showClaimRefused make the same choice.
		showErrorDialogFor(getParent() != null ? getParent() : this);
	}

	final void hideProgress() {
		dismissAllDialogs();
	}

	/** Ends the loading and lists the promos; a tapped promo is claimed (ScreenHolder). */
	final void finishLoading() {
		// Promo rows are rebuilt from scratch on every call, and each row is tagged with its Promo
		// object.
		dismissAllDialogs();
		promos.removeAllViews();
		for (Object item : ProfileDataProvider.getPromos()) {
			Promo promo = (Promo) item;
			addRow(promos, promo.postalCode, promo.company, promo, new ScreenHolder(this));
		}
	}

	/** One row of a profile list: its title and detail, tagged, with its tap listener. */
	private void addRow(LinearLayout list, String title, String detail, Object tag, View.OnClickListener listener) {
		// Inflated with the list as parent but not attached, so the list supplies the layout
		// params and addView attaches the row exactly once.
		View row = getLayoutInflater().inflate(R.layout.profile_row, list, false);
		((TextView) row.findViewById(R.id.menu_title)).setText(title);
		((TextView) row.findViewById(R.id.detail_view)).setText(detail);
		row.setTag(tag);
		row.setOnClickListener(listener);
		list.addView(row);
	}

	/** Closes a shown section detail. */
	final void handleClick() {
		view.setVisibility(View.GONE);
	}

	final void prepareRequest() {
		showLoading();
	}

	/** Before leaving for a section's screen: the detail panel is closed. */
	final void prepareNavigation() {
		view.setVisibility(View.GONE);
	}

	final void showMessage(String message) {
		NavigationHelper.getInstance(getParent() != null ? getParent() : this).showDialog(null, -1, 2, message, null);
	}

	/** A refused promo claim (e.g. the promo has ended): its message, whose OK loads the home tab again. */
	final void showClaimRefused(ScreenHolder holder, String message) {
		NavigationHelper.getInstance(getParent() != null ? getParent() : this).showDialog(null, -1, 2, message, new DismissDialogListener(holder));
	}

	final void showStopError(PaymentResult listener) {
		showNegativeDialogFor(this, listener);
	}

	final void showStandbyError(ErrorInfo listener) {
		showPositiveDialogFor(this, listener);
	}

	/** The profile again (after a failed fetch). */
	static void retryFetch(AnimHost host) {
		// The count goes up before the fetch starts, so it includes the attempt now in progress.
		host.retryCount++;
		host.fetchProfile();
	}

	/** The postpaid e-mail section: its address in the detail panel. */
	static void openEmailPostpaid(AnimHost host, MenuTag tag) {
		// Label and value are set and the panel is redrawn before the e-bill controls are
		// appended, because refreshSelection clears actions and would remove them.
		host.selectedLabel = labelOf(host, tag);
		host.selectedValue = tag.value;
		refreshSelection(host);
		// The e-bill stop: the prompt, the billing profile with or without the bill's details, and its button.
		View stop = host.getLayoutInflater().inflate(R.layout.profile_ebill_stop, host.actions, false);
		((TextView) stop.findViewById(R.id.ebill_stop_prompt)).setText(host.labels.getUnsubscribePrompt());
		RadioButton withDetails = (RadioButton) stop.findViewById(R.id.ebill_with_details);
		withDetails.setText(host.labels.getWithBillDetailsOption());
		((RadioButton) stop.findViewById(R.id.ebill_without_details)).setText(host.labels.getWithoutBillDetailsOption());
		Button button = (Button) stop.findViewById(R.id.ebill_stop_button);
		button.setText(host.labels.getSubmitLabel());
		// The listener gets the radio button itself, not its current state, so the choice can
		// still change before the button is tapped.
		button.setOnClickListener(new UnregisteredEbillClickListener(host, tag.value, withDetails));
		host.actions.addView(stop);
		showScreen(host, BaseAnimActivity.ScreenKind.KIND_ONE);
	}

	/**
	 * The billing row: without a bill amount the bill tab opens, else the amount is shown with the pay
	 * button (UpgradeClickListener); a hybrid subscriber's bill tab then opens on the Indie+ bill.
	 */
	static void applyCustomValue(AnimHost host, boolean empty, String value) {
		// An empty amount never reaches the detail panel: the grandparent activity, cast to
		// MainTabActivity, switches to ContactRouterActivity instead.
		if (empty) {
			((MainTabActivity) host.getParent().getParent()).navigateTo(ContactRouterActivity.class.getName());
			return;
		}
		host.selectedValue = value;
		// refreshSelection hides payButton, so it has to run before the button is made visible.
		refreshSelection(host);
		host.payButton.setText(host.labels.getPayLabel());
		host.payButton.setVisibility(View.VISIBLE);
		// Recomputed on every call, so the flag turns off again when the subscriber has no hybrid
		// type or no matching bill type.
		standbyEnabled = ProfileDataProvider.hasHybridType() && hasIndiePlusBill(host);
		showScreen(host, BaseAnimActivity.ScreenKind.KIND_ONE);
	}

	/** Whether one of the bill types is the Indie+ bill (the one BillSelectionActivity opens while standbyEnabled). */
	private static boolean hasIndiePlusBill(AnimHost host) {
		ArrayList<BillType> bills = ProfileDataProvider.getBillTypes();
		// Each bill type's name is compared, ignoring case, with the label followed by " bill"; a
		// null list counts as no match.
		for (int i = 0; bills != null && i < bills.size(); i++)
			if ((host.labels.getIndiePlusLabel() + " bill").equalsIgnoreCase(bills.get(i).name))
				return true;
		return false;
	}

	/** Puts the selected label and value (a text, or label -> text pairs) into the detail panel. */
	static void refreshSelection(AnimHost host) {
		host.detailTitle.setText(host.selectedLabel);
		StringBuilder text = new StringBuilder();
		// For a Map only the values are appended, in iteration order and with no separator; for
		// example, values "A" and "B" show as "AB".
		if (host.selectedValue instanceof Map) {
			for (Object value : ((Map<?, ?>) host.selectedValue).values())
				text.append(value);
		} else if (host.selectedValue != null) {
			text.append(host.selectedValue);
		}
		host.detailValue.setText(text.toString());
		// Clears buttons left by an earlier selection and hides pay, so each caller adds only its
		// own controls after this call.
		host.actions.removeAllViews();
		host.payButton.setVisibility(View.GONE);
		// Only the hybrid e-mail section gets the bill type rows.
		if (isSection(host, "emailhybrid"))
			listBillTypes(host);
	}

	/** Whether the selected label is the name of the profile section with this key. */
	private static boolean isSection(AnimHost host, String key) {
		// Both the key and the shown name must match, so two sections that share a name but have
		// different keys are told apart.
		for (SignIn.Section section : ProfileDataProvider.getSections())
			if (key.equals(section.sessionId) && section.accountName.equals(host.selectedLabel))
				return true;
		return false;
	}

	/** The hybrid e-mail detail: each bill type with its Register or Update button (TagRequestClickListener). */
	private static void listBillTypes(AnimHost host) {
		ArrayList<BillType> bills = ProfileDataProvider.getBillTypes();
		for (int i = 0; bills != null && i < bills.size(); i++) {
			View row = host.getLayoutInflater().inflate(R.layout.profile_action_row, host.actions, false);
			((TextView) row.findViewById(R.id.action_title)).setText(bills.get(i).name);
			Button button = (Button) row.findViewById(R.id.action_button);
			// Status 1 gets the update label and any other status the register label; the button's
			// tag carries the BillType for TagRequestClickListener.
			button.setText(bills.get(i).status == 1 ? host.labels.getUpdateLabel() : host.labels.getRegisterLabel());
			button.setTag(bills.get(i));
			button.setOnClickListener(new TagRequestClickListener(host));
			host.actions.addView(row);
		}
		TextView note = new TextView(host);
		note.setText(host.labels.getEmailSubscriptionNote());
		host.actions.addView(note);
	}

	/** Shows the detail panel with the status animation of its kind (sad, warning or normal). */
	static void showScreen(AnimHost host, int kind) {
		host.view.setVisibility(View.VISIBLE);
		// Any other kind, including the KIND_ONE passed by the helpers above, gets the normal
		// animation.
		if (kind == BaseAnimActivity.ScreenKind.KIND_NEGATIVE)
			BaseAnimActivity.startSadDetailAnim(host);
		else if (kind == BaseAnimActivity.ScreenKind.KIND_ZERO)
			BaseAnimActivity.startWarnDetailAnim(host);
		else
			BaseAnimActivity.startNormalDetailAnim(host);
	}

	/**
	 * Falls back to the raw key when no section has that id, so the panel still gets a title.
	 */
	private static String labelOf(AnimHost host, MenuTag tag) {
		for (SignIn.Section section : ProfileDataProvider.getSections())
			if (tag.key.equals(section.sessionId))
				return section.accountName;
		return tag.key;
	}

	// Actions of the header bar.
	public void settingActionsClick(View view) {
		Intent intent = new Intent(this, LanguageSettingsFragment.class);
		((NavigationHost) getParent()).navigate(getClass().getName(), intent);
	}

	public void kontakActionClick(View view) {
		((MainTabActivity) getParent().getParent()).navigateTo(ContactCache.class.getName());
	}

	public void logoutActionClick(View view) {
		NavigationHelper.getInstance(getParent()).showDialog(null, R.drawable.ic_launcher1, 1, labels.getLogoutConfirmation(), new ExitDialogListener(this));
	}

	@Override
	public ImageView getImageView() {
		// The logo view is found once and cached; update() drops the cache, so the next call looks
		// it up again.
		if (image == null) {
			image = (ImageView) findViewById(R.id.header_bima_logo_iv);
		}
		return image;
	}

	@Override
	public void update() {
		image = null;
	}
}
