/*
 * Drives the login screen: on each resume it starts a profile request with the saved language and
 * user agent, and callbacks created with this activity call back through the static helpers at the
 * bottom. A theme check comes first: it either resets the stored theme, starts a theme download,
 * or goes straight to onLoginSuccess. onLoginSuccess then parses the profile, stores its language,
 * works out the menu version and sends the menu request. State is shared through ConnectionState2,
 * ProfileDataProvider, RequestBuilder and AppConfig, and each ConnectionState2 access here is
 * preceded by an init call with a context. initViews swaps in the manual login form when the
 * profile request needs credentials.
 */
package com.talvarel.bima.tablet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import app.ui.AlertDialog2;
import app.ui.AnimHost;
import app.ui.AnimStartRunnable;
import app.ui.AnimationStarter11;
import app.ui.AppConfig;
import app.ui.ApiRequest;
import app.ui.BackgroundService;
import app.ui.BaseAnimActivity;
import app.ui.BaseBannerActivity;
import app.ui.ConnectionState2;
import app.ui.ExtraKeys;
import app.ui.LabelStrings;
import app.ui.LinkTextView;
import app.ui.LocalizedStrings;
import app.ui.LocalizedStrings2;
import app.ui.LoginCallback;
import app.ui.LoginClickListener;
import app.ui.LogoutDialogListener;
import app.ui.MainRunnable;
import app.ui.MainTabActivity;
import app.ui.MenuCallback2;
import app.ui.NavigationHandler;
import app.ui.NavigationHelper;
import app.ui.PaymentDataStore;
import app.ui.PaymentSessionHelper;
import app.ui.PerfLogger;
import app.ui.PhonePermissionChecker;
import app.ui.ProfileCallback;
import app.ui.ProfileDataProvider;
import app.ui.ProfileInfo;
import app.ui.RequestBuilder;
import app.ui.RequestTypes;
import app.ui.ThemeDownloadTask;
import app.ui.ThemeExtractCallback;
import app.ui.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Main extends BaseBannerActivity {
	private TextView titleText;
	private TextView errorText;
	private ImageView logoImage;
	private Button loginButton;
	private EditText usernameInput;
	private EditText passwordInput;
	private boolean manualLogin = false;

	public int mode = 1;

	private boolean fromIntent = false;

	// Fields
	private LabelStrings loginHelper;
	/**
	 * Read once per instance; initViews and onCreate compare it against ICE_CREAM_SANDWICH (API
	 * 14) to choose older or newer code paths.
	 */
	private int sdkVersion = Build.VERSION.SDK_INT;
	private final int requestCode = 222;
	private static final int LANG_ID = 0, LANG_EN = 1;
	public int resumeCount = 0;
	private JSONObject pendingResponse = null;
	/**
	 * Static, so the version name read in onCreate outlives the activity and is compared in
	 * onLoginSuccess against the version stored by ConnectionState2.
	 */
	public static String cachedVersion;

	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread; onPause and
	 * cancelPendingCallback remove pending posts of pollRunnable from it.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());
	public MainRunnable pollRunnable = new MainRunnable(this);

	private LoginCallback themeLoader = new LoginCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Carrier setup runs only on releases below API 14.
		if (sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			PaymentSessionHelper.configureCarrier(this);

		cachedVersion = VersionInfo.getVersionName(getApplicationContext());

		PerfLogger autoLoginPerf = PerfLogger.forModule("AUTO LOGIN");
		if (PerfLogger.enabled) {
			autoLoginPerf.totalLoadTime = System.currentTimeMillis();
		}
		// Each of the three named directories under the external storage root is deleted only if
		// it exists and is a directory; a plain file with the same name is left alone.
		String pathSD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		File bimaDir = new File(pathSD + "bima");
		if (bimaDir.exists() && bimaDir.isDirectory()) {
			bimaDir.delete();
		}
		File hcptDir = new File(pathSD + "hcpt");
		if (hcptDir.exists() && hcptDir.isDirectory()) {
			hcptDir.delete();
		}
		File triTempDir = new File(pathSD + "tri_temp");
		if (triTempDir.exists() && triTempDir.isDirectory()) {
			triTempDir.delete();
		}

		// The root check and the permission checker run only when strict mode is on; a rooted
		// device gets a dialog whose button is handled by LogoutDialogListener.
		if (AppConfig.strictModeEnabled) {
			if (AlertDialog2.AlertDialogBuilder.isRooted()) {
				NavigationHelper.getInstance(Main.this).showDialog(
						"",R.drawable.ic_launcher1, 2,
						"Your Device is Rooted",  new LogoutDialogListener(this));
			}
			new PhonePermissionChecker(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The layout is set again on every resume, which replaces any login form that initViews
		// installed earlier.
		setContentView(R.layout.activity_main);
		// fromIntent is true only when the starting intent carries the AUTO_LOGIN extra set to
		// true; otherwise cached profile data is cleared and the background service is
		// (re)started, with any start failure ignored.
		fromIntent = getIntent().getBooleanExtra(ExtraKeys.AUTO_LOGIN, false);
		if (!fromIntent) {
			ProfileDataProvider.clear();
			AnimHost.paused = false;
			try {
				startService(new Intent(this, BackgroundService.class));
			} catch (Exception ignored) {
			}
		}
		resumeCount = 0;
		Log.v("MAIN", "mungkin auto login");
		stopAnims();
	}

	// start auto login
	private void stopAnims() {
		PerfLogger perf = PerfLogger.forModule("AUTO LOGIN");
		if (PerfLogger.enabled) {
			perf.checkpoints.put("API GET PROFILE", System.currentTimeMillis());
		}

		ConnectionState2.init(this);
		// Stored language 1 (LANG_EN) sends "en"; any other value, including 0, sends "id".
		// ProfileCallback carries the reply back to this activity.
		ApiRequest.start(ConnectionState2.getLanguage() == LANG_EN ? "en" : "id", new ProfileCallback(this));

		String userAgent = PaymentSessionHelper.getUserAgent(this);
		ConnectionState2.init(this);
		ApiRequest.sendWithAgent(
			userAgent, ConnectionState2.isDeviceRoot()
		);
	}

	public void onGoTo(View view) {
		startActivity(new Intent(this, MainTabActivity.class));
	}

	//////////////////
	// ANIMATIONS ///
	//////////////////

	@Override
	public final ImageView getImageView() {
		// The logo view is looked up once and cached; update() clears the cache so the next call
		// finds the view in whatever layout is current.
		if (logoImage == null) {
			logoImage = (ImageView) findViewById(R.id.header_bima_logo_iv);
		}
		logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// logoSize comes from the base class and makes the logo a square of that size in both
		// dimensions.
		logoImage.setLayoutParams(
				new LinearLayout.LayoutParams(this.logoSize, this.logoSize));
		logoImage.setDrawingCacheEnabled(false);
		return logoImage;
	}

	@Override
	public final void update() {
		this.logoImage = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			update();
			// If the current layout has no login_frame, findViewById returns null and the
			// exception that follows is caught and printed.
			unbindViews(findViewById(R.id.login_frame));
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Walks the tree depth first, clearing each background drawable's callback so the drawable no
	 * longer refers back to its view, then detaches every child of each group.
	 */
	private void unbindViews(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				unbindViews(((android.view.ViewGroup) view).getChildAt(i));
			}
			((android.view.ViewGroup) view).removeAllViews();
		}
	}

	//////////////
	// HANDLING///
	//////////////

	private void onLoginSuccess(JSONObject response) {
		NavigationHelper.dismissProgress();
		Log.v("MAIN", response.toString());

		PerfLogger perf = PerfLogger.forModule("MANUAL LOGIN");
		// Closes the sign-in timer that the manual login path records.
		perf.stopTimer("API SIGN IN", false);

		showErrorDialogFor(this);
		ProfileDataProvider.prepare();
		
		Log.v("MAIN", response.toString());
		
		ProfileDataProvider.parseProfile(response, getApplicationContext());
		ProfileDataProvider.loaded = true;
		ProfileInfo profile = ProfileDataProvider.getProfile();
		if (profile != null) {
			// A profile language of exactly "id" selects LANG_ID (0); any other value selects
			// LANG_EN (1).
			int lang = profile.language
					.equals("id") ? LANG_ID : LANG_EN;
			ConnectionState2.init(this);
			ConnectionState2.setLanguage(lang);

			String operatorName = manualLogin ? "MANUAL LOGIN" : "AUTO LOGIN";
			PerfLogger menuPerf = PerfLogger.forModule(operatorName);
			if (PerfLogger.enabled) {
				menuPerf.checkpoints.put("API GET MENU", System.currentTimeMillis());
			}

			String themes = PaymentDataStore.buildMenuKey(this, ProfileDataProvider.getProfile());

			ConnectionState2.init(getApplicationContext());
			String versionApp = ConnectionState2.getVersionApp();
			// When the stored app version differs from the running one (or no version was read),
			// everything in the app data directory except "lib" is deleted, the menu key is forced
			// to "0" and the new version is saved.
			if (cachedVersion == null || !cachedVersion.equals(versionApp)) {
				File cacheDir = getCacheDir();
				File dir = new File(cacheDir.getParent());
				if (dir.exists()) {
					String[] children = dir.list();
					for (String child : children) {
						if (child.equals("lib"))
							continue;
						File file = new File(dir, child);
						deleteRecursively(file);
					}
				}
				themes = "0";
				ConnectionState2.init(getApplicationContext());
				ConnectionState2.setVersionApp(cachedVersion);
			}
			String diff = ProfileDataProvider.findPkgCode("booster");
			ConnectionState2.init(this);
			// A booster package code that differs from the stored one, ignoring case, also forces
			// menu version "0"; the new code is then saved for the next comparison.
			String menuVersion = !diff.equalsIgnoreCase(ConnectionState2.getStatusBooster()) ? "0" : themes;
			ConnectionState2.init(this);
			ConnectionState2.setStatusBooster(diff);

			// Sets up the shared request with a menu callback tagged with the login kind, so the
			// reply is timed under "MANUAL LOGIN" or "AUTO LOGIN".
			RequestBuilder.getInstance(new MenuCallback2(this,
					operatorName));

			if (AppConfig.animationsEnabled)
				Log.i("TAG".getClass().getName().toString(), String.valueOf("OBTool getMenu() di luar try"));
			try {
				int version_cur = 1;
				// version_cur keeps 1 if parsing fails: "5" sends 5, "0" sends 0, a non-numeric
				// key sends 1.
				try {
					version_cur = Integer.parseInt(menuVersion);
				} catch (Exception exc) {
					exc.printStackTrace();
				}

				if (AppConfig.animationsEnabled)
					Log.i("TAG".getClass().getName().toString(), String.valueOf("OBTool getMenu()"));

				RequestBuilder.requestJson.put("version", version_cur);
				RequestBuilder.sendRequest(RequestTypes.MENU_URL);
			} catch (JSONException ignored) {
				ignored.printStackTrace();
			}

		}
	}

	//////////////////
	// LIFE CYCLE ///
	//////////////////

	@Override
	protected void onPause() {
		super.onPause();
		update();
		try {
			// Removes any pending poll so it does not run while the activity is paused.
			mainHandler.removeCallbacks(pollRunnable);
		} catch (Exception ignored) {
		}

	}

	/**
	 * Deletes children before their directory and stops at the first failure, returning false; the
	 * directory itself is deleted only after all its contents are.
	 */
	private static boolean deleteRecursively(File file) {
		if (file.isDirectory()) {
			for (String child : file.list()) {
				if (!deleteRecursively(new File(file, child)))
					return false;
			}
		}
		return file.delete();
	}

	/**
	 * Replaces the current layout with the manual login form, prefills the fields from AppConfig,
	 * and chooses LocalizedStrings2 for LANG_ID and LocalizedStrings for any other language.
	 */
	public static void initViews(Main ctx) {
		ctx.setContentView(R.layout.m_login_form);
		ctx.loginButton = (Button) ctx.findViewById(R.id.header_login_btn);
		ctx.errorText = (TextView) ctx.findViewById(R.id.header_info);
		ctx.usernameInput = (EditText) ctx.findViewById(R.id.username_et);
		ctx.passwordInput = (EditText) ctx.findViewById(R.id.password_et);
		ctx.titleText = (TextView) ctx.findViewById(R.id.header_txt_input_tit);
		ctx.usernameInput.setText(AppConfig.userName);
		ctx.passwordInput.setText(AppConfig.userToken);

		ConnectionState2.init(ctx);
		int lang = ConnectionState2.getLanguage();
		ctx.loginHelper = lang == LANG_ID ? new LocalizedStrings2()
				: new LocalizedStrings();

		ctx.titleText.setText(ctx.loginHelper.getLoginRequiredMessage());
		ctx.loginButton.setOnClickListener(new LoginClickListener(ctx));
		ctx.errorText.setVisibility(View.GONE);
		ctx.findViewById(R.id.request_phone_number_info)
				.setVisibility(View.GONE);

		boolean debug = AppConfig.DEBUG;

		LinkTextView apnSettingsHint = (LinkTextView) ctx
				.findViewById(R.id.apn_settings_tv);

		apnSettingsHint.setVisibility(View.GONE);
		// The APN hint is shown only on API 14 and above. LinkMovementMethod is installed when
		// links are clickable, so taps on the spans set below reach the link handler.
		if (ctx.sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			apnSettingsHint.setVisibility(View.VISIBLE);
			apnSettingsHint.setOnTextLinkClickListener(new NavigationHandler(ctx));
			MovementMethod movementMethod = apnSettingsHint.getMovementMethod();
			if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod))
					&& apnSettingsHint.getLinksClickable()) {
				apnSettingsHint.setMovementMethod(LinkMovementMethod
						.getInstance());
			}
			apnSettingsHint.setTextColor(Color.BLACK);
			String text = ctx.loginHelper.getApnSettingsHint();
			// collect the link spans of the hint text and apply them before showing it
			apnSettingsHint.linkableText = new SpannableString(text);
			apnSettingsHint.gatherLinks(apnSettingsHint.links, apnSettingsHint.linkableText, apnSettingsHint.linkPattern);
			apnSettingsHint.gatherLinks(apnSettingsHint.links, apnSettingsHint.linkableText, apnSettingsHint.extraLinkPattern);
			for (int i = 0; i < apnSettingsHint.links.size(); i++) {
				LinkTextView.Hyperlink link = apnSettingsHint.links.get(i);
				apnSettingsHint.linkableText.setSpan(link.span, link.start, link.end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			apnSettingsHint.setText(apnSettingsHint.linkableText);
		} else {
			apnSettingsHint.setVisibility(View.GONE);
		}

		String className = ctx.getClass().getName();
		if (AppConfig.animationsEnabled)
			Log.i(className, "startAnimLoginPlease");
		AnimationDrawable anim = ctx
				.loadAnimation(R.anim.anim_login_please);
		// Posting to the logo view defers the animation start until the view has been laid out.
		ctx.getImageView().post(
				new AnimStartRunnable(ctx, anim));
	}

	public static void showLoginFailed(Main ctx, String message) {
		ctx.errorText.setVisibility(View.VISIBLE);
		// Fades the error message in from fully transparent to opaque over 500 ms before the
		// failure animation starts.
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		ctx.errorText.setAnimation(anim);
		ctx.errorText.setText(message);
		String clazz = ctx.getClass().getName();
		if (AppConfig.animationsEnabled)
			Log.i(clazz, "startAnimLoginFailed");
		AnimationDrawable anim2 = ctx
				.loadAnimation(R.anim.anim_login_failed);
		ctx.getImageView().post(new AnimationStarter11(ctx, anim2));
	}

	/**
	 * Marks the current login as manual, so onLoginSuccess times the menu request under "MANUAL
	 * LOGIN"; the return value is always true.
	 */
	public static boolean markManualLogin(Main ctx) {
		ctx.manualLogin = true;
		return true;
	}

	public static EditText getUsernameInput(Main ctx) {
		return ctx.usernameInput;
	}

	public static EditText getPasswordInput(Main ctx) {
		return ctx.passwordInput;
	}

	public static LabelStrings getLoginHelper(Main ctx) {
		return ctx.loginHelper;
	}

	/**
	 * Copies page_id and message from the current extras when there are any, then finishes this
	 * activity and opens the tab activity.
	 */
	public static void restartToPage(Main ctx) {
		Bundle b = ctx.getIntent().getExtras();
		Intent restartIntent = new Intent(ctx,
				MainTabActivity.class);
		if (b != null) {
			restartIntent.putExtra("page_id", b.getString("page_id"));
			restartIntent.putExtra("message", b.getString("message"));
		}
		ctx.finish();
		ctx.startActivity(restartIntent);
	}

	public static void autoLogin(Main main) {
		main.stopAnims();
	}

	public static void loadProfileFromMain(Main main, JSONObject response) {
		// A missing "data" object or language field gives "", which maps to LANG_EN like every
		// value other than "id".
		String langID = response.optJSONObject("data") == null ? "" : response.optJSONObject("data").optString("language");
		int lang = langID.equals("id") ? LANG_ID
				: LANG_EN;
		ConnectionState2.init(main);
		ConnectionState2.setLanguage(lang);


	}

	public static boolean isAutoLoginIntent(Main main) {
		return main.fromIntent;
	}

	/**
	 * Theme id "0" resets the stored theme version to 0, deletes the theme storage and clears the
	 * resource cache before login continues. Otherwise a download starts only for a non-empty id
	 * whose version differs from the stored one: stored 3 with version 4 downloads, and the
	 * response passes to ThemeExtractCallback. Every other case goes straight to onLoginSuccess.
	 */
	public static void handleThemeUpdate(Main main, JSONObject response) {
		main.showErrorDialogFor(main);
		boolean handedOn = false;
		try {
			// If "data" or "themes" is absent, this throws, and the catch below still runs
			// onLoginSuccess because handedOn is false.
			JSONObject themes = response.optJSONObject("data").optJSONObject("themes");
			String id_json = themes.optString("theme_id");
			int ver_json = themes.optInt("version");
			if ("0".equals(id_json)) {
				ConnectionState2.init(main);
				ConnectionState2.setThemesVersion(0);
				new ThemeDownloadTask(main.getApplicationContext(), null).deleteRecursively(ThemeDownloadTask.storageDir);
				BaseAnimActivity.rscCache.clear();
				handedOn = true;
				main.onLoginSuccess(response);
				return;
			}
			ConnectionState2.init(main);
			String thmVer = ConnectionState2.getThemesVersion()+"";


			if (AppConfig.animationsEnabled) {
				Log.i("Version Themes", " = "+thmVer);
			}

			boolean needUpdate = false;
			if (id_json != null && !"".equals(id_json)) {
				ConnectionState2.init(main);
				needUpdate = ver_json != ConnectionState2.getThemesVersion();
			}
			if (needUpdate) {
				String assetUrl = themes.optString("assets");
				if (AppConfig.animationsEnabled) {
					Log.i("URL DOWNLOAD THEMES",assetUrl);
				}
				new ThemeDownloadTask(main.getApplicationContext(), null).deleteRecursively(ThemeDownloadTask.storageDir);
				BaseAnimActivity.rscCache.clear();
				new ThemeDownloadTask(main,new ThemeExtractCallback(
						main, ver_json, response)).execute(themes.optString("assets"));

			} else {
				handedOn = true;
				main.onLoginSuccess(response);
			}
		} catch (Exception e) {
			// A failure inside onLoginSuccess itself is not run a second time.
			if (handedOn)
				throw e;
			main.onLoginSuccess(response);
		}
	}

	public static LoginCallback getThemeLoader(Main main) {
		return main.themeLoader;
	}

	public static void handleLoginResponse(Main main, JSONObject response) {
		main.onLoginSuccess(response);
	}

	/**
	 * Same removal as in onPause, callable from outside, with any failure ignored.
	 */
	public static void cancelPendingCallback(Main activity) {
		try {
			activity.mainHandler.removeCallbacks(activity.pollRunnable);
		} catch (Exception ignored) {
		}
	}

}
