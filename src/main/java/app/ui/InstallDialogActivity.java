/*
 * Shows a dialog-style screen for an app or content item carried in the "PackageData" intent
 * extra, then either downloads its package through the system DownloadManager or opens its URL in
 * another app. onCreate handles two notification actions directly: "onClickProceed" acts at once
 * and "onClickReset" just closes, and both cancel the notification they came from. Any other
 * launch goes through onNewIntent, which builds the layout chosen by the record's template, loads
 * the image on a background thread, labels the buttons and sends a notification request.
 * onClickProceed sets appUrl and apkName, which startDownload reads, so startDownload must run
 * after it. On API 23 and later the download may wait for the storage permission result, which
 * arrives in onRequestPermissionsResult under request code 2.
 */
package app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Implements DialogInterface.OnClickListener so the activity itself can serve as a dialog button
 * listener; its onClick only hides the window.
 */
public class InstallDialogActivity extends Activity implements android.content.DialogInterface.OnClickListener
{
	/**
	 * Image shown in imageView1; assigned on the UI thread once the background load ends, and
	 * recycled in finish.
	 */
	Bitmap bitmap = null;
	/**
	 * Record read from the "PackageData" extra; onClickProceed, startDownload and the layout code
	 * all read it and assume it is set.
	 */
	DownloadRecord packageData;
	private ProgressDialog progressDialog;
	private InstallDialogActivity dialogActivity;
	ImageHandler helper = new ImageHandler(this);
	/**
	 * appUrl and apkName are filled by onClickProceed and read later by startDownload, including
	 * the deferred call from onRequestPermissionsResult.
	 */
	private String appUrl = null;
	private String apkName = null;
	private File downloadFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String tag;
		Integer id;

		dialogActivity = this;

		Intent intent = getIntent();
		Logger.info(this, "InstallingDialogActivity", "getIntent " + getIntent());

		// The notification "proceed" path skips the dialog layout entirely and acts straight away
		// with the record from the extras.
		if(intent != null && intent.getAction() != null && "onClickProceed".equals(intent.getAction()))
		{
			Bundle extras = intent.getExtras();

			if(extras != null)
			{
				// requestFeature is only accepted before content is added, so it is called here
				// ahead of anything that could set a layout.
				this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				packageData = (DownloadRecord) extras.get("PackageData");;

				// Called directly with a null view; onClickProceed never reads its View argument.
				onClickProceed(null);

				tag = (String)extras.get("tag");
				id = extras.getInt("id", 0);

				// An id of 0, which is also the default when the extra is absent, means there is
				// no notification to cancel; cancel matches on both tag and id.
				if(id > 0)
				{
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(tag, id);
				}
				extras.clear();
			}
			// Returning here skips onNewIntent, so no layout is built and no "shown" notification
			// request is sent on this path.
			return;
		}
		else if(intent != null && intent.getAction() != null && "onClickReset".equals(intent.getAction()))
		{
			Bundle extras = intent.getExtras();

			if(extras != null)
			{
				tag = (String)extras.get("tag");
				id = extras.getInt("id", 0);

				if(id > 0)
				{
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(tag, id);
				}
				extras.clear();
			}
			onClickReset(null);
			return;
		}

		// A normal launch reuses onNewIntent, so the first launch and later intents delivered to a
		// running instance build the dialog the same way.
		onNewIntent(intent);
	}

	public void onClickReset(View v)
	{
		finish();
	}

	// Opens the package URL or downloads the package
	public void onClickProceed(View v)
	{
		try
		{
			Logger.info(this, "InstallingDialogActivity", "onClickProceed " + packageData.id);

			if(packageData != null && packageData.id > 0)
			{
				Logger.info(this, "InstallingDialogActivity", "application ACTION_VIEW " + packageData.url);

				if(packageData.url == null || packageData.url.startsWith("/") || (packageData.url.startsWith("http") && packageData.fileName != null))
				{
					appUrl = packageData.url;
					apkName = packageData.fileName;

					// Without a URL there is nothing to download
					if(appUrl == null)
					{
						finish();
						return;
					}

					// A relative path is turned into an absolute URL by putting a base in front of
					// it. The base is sdcfBaseUrl from the settings, or
					// TouchHandler.UrlHelper.getBaseUrl(false) when that is null, after passing
					// through removeIpAddress.
					if(appUrl != null && appUrl.startsWith("/"))
					{
						StringBuilder baseUrl = new StringBuilder();

						String sdcfBaseBrl;
						PreferenceStore store = PreferenceStore.getInstance();
						// Settings are loaded lazily, on first use, so they are loaded here before
						// sdcfBaseUrl is read.
						if(store.settings == null)
							store.loadSettings(this);

						if((store.settings != null ? store.settings.sdcfBaseUrl : null) != null)
						{
							if(store.settings == null)
								store.loadSettings(this);
							sdcfBaseBrl = store.settings != null ? store.settings.sdcfBaseUrl : null;
						}
						else
						{
							sdcfBaseBrl = TouchHandler.UrlHelper.getBaseUrl(false);
						}

						baseUrl.append(TouchHandler.UrlHelper.removeIpAddress(sdcfBaseBrl));
						baseUrl.append(appUrl);
						appUrl = baseUrl.toString();
					}

					Logger.info(this, "InstallingDialogActivity", "appurl["+appUrl+"] apkname[" + apkName +"] ");
					Logger.info(this, "InstallingDialogActivity", "Build.VERSION.SDK_INT < Build.VERSION_CODES.M[" + (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) + "]");

					// Before API 23 storage access is granted at install time, so the download
					// starts at once and the screen closes.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
						Logger.info(this, "InstallingDialogActivity", "file[" + downloadFile + "] ");

						startDownload();

						finish();
						return;
					} else {
						Logger.info(this, "InstallingDialogActivity", "ContextCompat.checkSelfPermission ");
						// When the permission is missing, the activity stays open and does not
						// finish, so the rationale dialog or the permission result can continue
						// the flow.
						if (PermissionCheck.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							Logger.info(this, "InstallingDialogActivity", "ContextCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");

							// The rationale dialog's OK button hands control to
							// StoragePermissionListener.
							if (PermissionRequest.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								Logger.info(this, "InstallingDialogActivity", "Displaying write permission rationale to"
										+ " provide additional context.");
								AppAlertDialog builder = new AppAlertDialog.Builder(this).create();
								builder.setTitle(getString(R.string.permission_dialog_title));

								String m = getString(R.string.permission_write_rationale);
								builder.setMessage(m);
								builder.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new StoragePermissionListener(this));
								builder.show();
							} else {
								Logger.info(this, "InstallingDialogActivity", "ActivityCompat.requestPermissions");
								// Request code 2 must match the case in
								// onRequestPermissionsResult. WRITE is listed first, so
								// grantResults[0] there refers to it.
								PermissionRequest.request(this,
										new String[
												]{
												Manifest.permission.WRITE_EXTERNAL_STORAGE,
												Manifest.permission.READ_EXTERNAL_STORAGE
										}, 2);
							}
						} else {
							Logger.info(this, "InstallingDialogActivity", "ContextCompat.checkSelfPermission == PackageManager.PERMISSION_GRANTED");
							startDownload();

							finish();
							return;
						}
					}
				}
				else
				{
					Logger.info(this, "InstallingDialogActivity", "application ACTION_VIEW " + packageData.url);
					// An absolute URL that is not downloaded: the event is reported, then another
					// app is asked to view it. FLAG_ACTIVITY_NEW_TASK starts that app in its own
					// task.
					String appUrl = packageData.url;

					reportEvent(this, packageData);

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(appUrl));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(intent);

					finish();
					return;
				}
			}
			else if(packageData.url != null && !packageData.url.startsWith("/"))
			{
				Logger.info(this, "InstallingDialogActivity", "application ACTION_VIEW " + packageData.url);
				String appUrl = packageData.url;

				reportEvent(this, packageData);

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(appUrl));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(intent);

				finish();
				return;
			}
			else
			{
				finish();
				return;
			}
		}
		catch(Exception e)
		{
			// Any exception is only logged, and the activity stays open.
			Logger.error(this, "InstallingDialogActivity", "Error onClickProceed ", e);
		}
	}

	@SuppressLint("NewApi")
	private void startDownload()
	{
		DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

		Logger.info(this, "InstallingDialogActivity", "appurl[" + appUrl + "] ");

		Uri Download_Uri = Uri.parse(appUrl);
		DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

		//Restrict the types of networks over which this download may proceed.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		//Set whether this download may proceed over a roaming connection.
		request.setAllowedOverRoaming(false);

		request.setVisibleInDownloadsUi(true);

		//Save the downloaded file in the public Downloads directory
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);

		request.setTitle(packageData.name);

		// enqueue the download
		long downloadId = dm.enqueue(request);

		Logger.info(this, "InstallingDialogActivity", "enqueue[" + downloadId + "] ");

		PreferenceStore.getInstance().saveDownloadId(this, downloadId);
		PreferenceStore.getInstance().saveDownload(this, downloadId, packageData);

		reportEvent(this, packageData);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		try
		{
			Bundle extras = intent.getExtras();

			Logger.info(this, "InstallingDialogActivity", "onNewIntent");
			if(extras == null)
				return;

			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

			packageData = (DownloadRecord) extras.get("PackageData");

			boolean isWhite = false;

			// Only an exact "#ffffff" in any letter case counts as white, so "#FFF" or "white"
			// leave isWhite false; when it is true the title and message text become black.
			if(packageData.backgroundColor != null && "#ffffff".equals(packageData.backgroundColor.toLowerCase()))
				isWhite = true;

			// Template 1 shows a title and a message, 2 only a message, and 3 neither. Any other
			// value sets no layout, so the later findViewById calls return null.
			if(packageData.template == 1)
			{
				setContentView(R.layout.dialog_layout_template_1);

				TextView tv = ((TextView)findViewById(R.id.dialog_title));

				String dtitle = packageData.title;

				// Default title example: with no title, contentId 5 and contentName "Maps",
				// default_content_title is formatted with "Maps". Content is checked first here,
				// while setMessageText checks the app first.
				if(packageData.title == null) {
					if(packageData.contentId > 0 && packageData.contentName != null) {
						dtitle = String.format(getString(R.string.default_content_title), packageData.contentName);
					} else if(packageData.id > 0 && packageData.name != null) {
						dtitle = String.format(getString(R.string.default_app_title), packageData.name);
					}
				}

				if(tv != null)
				{
					tv.setText(dtitle !=null ? dtitle : "");
					if(isWhite)
						tv.setTextColor(Color.BLACK);
				}
				// set the description
				setMessageText(isWhite);
			}
			else if(packageData.template == 2)
			{
				setContentView(R.layout.dialog_layout_template_2);
				// set the description
				setMessageText(isWhite);
			}
			else if(packageData.template == 3)
			{
				setContentView(R.layout.dialog_layout_template_3);
			}

			// parseColor throws on color strings it does not recognize; the catch logs this and
			// the dialog keeps its layout's own background.
			if(packageData.backgroundColor != null)
			{
				try
				{
					((RelativeLayout) findViewById(R.id.dialogLinearLayout)).setBackgroundColor(Color.parseColor(packageData.backgroundColor));
				}
				catch(Exception e)
				{
					Logger.warn(this, "InstallingDialogActivity", "error in parseColor[" + packageData.backgroundColor + "] ", e);
				}
			}

			// A transparent window background means only the layout's own area is drawn.
			this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			PreferenceStore store = PreferenceStore.getInstance();

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.dialogLinearLayout);

			// For templates other than 1, the width becomes hperc percent of the screen width,
			// default 80. For example, hperc 60 on a 1080 px screen gives 648 px. A value of zero
			// or below falls back to 80, and the integer division truncates.
			if(layout != null && packageData.template != 1)
			{
				if(store.settings == null)
					store.loadSettings(this);
				Settings settings = store.settings;

				try
				{
					ViewGroup.LayoutParams linear = layout.getLayoutParams();

					DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

					int screenWidth = displaymetrics.widthPixels;

					int width  = (Integer.valueOf(settings != null && settings.hperc != null ? settings.hperc : 80) > 0 ? Integer.valueOf(settings != null && settings.hperc != null ? settings.hperc : 80):80);
					linear.width = (width * screenWidth) / 100;
				}
				catch(Exception e)
				{

				}
			}

			String imageUrl = null;

			// Template 1 uses the large image decoded at inSampleSize 2, which halves each
			// dimension; other templates use the small image at full size.
			if(packageData.template == 1)
				imageUrl = packageData.largeImageUrl;
			else
				imageUrl = packageData.smallImageUrl;

			if(imageUrl != null)
			{
				if (Build.VERSION.SDK_INT >= 9) {
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);

					// An image path that does not start with "http" is treated as relative and
					// prefixed with UrlBuilder.getImageUrl.
					if(imageUrl != null && !imageUrl.startsWith("http"))
						imageUrl = UrlBuilder.getImageUrl(this.getApplicationContext()) + imageUrl;

					BitmapFactory.Options options = new BitmapFactory.Options();
					if(packageData.template == 1)
						options.inSampleSize = 2;
					else
						options.inSampleSize = 1;

					// Download and decode the image off the main thread, then show it on the main thread
					final String url = imageUrl;
					// The blocking network load runs on a plain thread. The bitmap is assigned and
					// shown inside runOnUiThread because views may only be touched on the main
					// thread.
					new Thread(() -> {
						final Bitmap loaded = loadBitmap(url, options);
						runOnUiThread(() -> {
							bitmap = loaded;
							if(bitmap != null) {
								ImageView mImage = ((ImageView) findViewById(R.id.imageView1));
								Logger.info(this, "InstallingDialogActivity", "adding image to view ");
								mImage.setImageBitmap(bitmap);
							}
						});
					}).start();

				}
				else
				{
					if(imageUrl != null && !imageUrl.startsWith("http"))
						imageUrl = UrlBuilder.getImageUrl(this.getApplicationContext()) + imageUrl;

					// Below API 9 the image is loaded by BitmapLoadTask instead.
					new BitmapLoadTask(this, imageUrl).execute();
				}
			}
			else
			{
				Logger.info(dialogActivity, "InstallingDialogActivity", "imageUrl is null ");
			}

			Button btn = ((Button)findViewById(R.id.dialog_cancel));

			if(btn != null)
			{
				Settings settings = store.settings;

				// Cancel label precedence: a non-empty cancelText from the record, else
				// ccancelButton from the settings for content or acancelButton for apps, else a
				// string resource. The submit label below checks only for null, so an empty
				// submitText gives an empty button.
				if(packageData.cancelText != null && !"".equals(packageData.cancelText))
					btn.setText(packageData.cancelText);
				else if(packageData.contentId > 0)
					btn.setText((settings != null && settings.ccancelButton != null ? settings.ccancelButton : getString(R.string.default_reset_button_content)));
				else
					btn.setText((settings != null && settings.acancelButton != null ? settings.acancelButton : getString(R.string.default_reset_button)));
			}

			btn = ((Button)findViewById(R.id.dialog_submit));

			if(btn != null)
			{
				Settings settings = store.settings;

				if(packageData.submitText != null)
					btn.setText(packageData.submitText);
				else if(packageData.contentId > 0)
					btn.setText(settings != null && settings.cokButton != null ? settings.cokButton : getString(R.string.default_preceed_button_content));
				else
					btn.setText(settings != null && settings.aokButton != null ? settings.aokButton : getString(R.string.default_preceed_button));
			}

			Logger.info(this, "InstallingDialogActivity", " Done " + (packageData.contentName != null ? packageData.contentName : packageData.name));

			try
			{
				// Sends a notification request that the dialog was shown. notifyType is 2 for type
				// 1 and 11 for type 2, and is not set for any other type.
				DownloadRequest request = new DownloadRequest(this, new ClientInfo(dialogActivity));

				if(packageData.id > 0)
				{
					request.appId = packageData.id;
					request.title = packageData.name;
				}
				else if(packageData.contentId > 0)
				{
					request.contentId = packageData.contentId;
					request.title = packageData.name;
				}

				request.kind = packageData.type;
				if(1 == packageData.type)
					request.notifyType = 2;
				else if(2 == packageData.type)
					request.notifyType = 11;

				if(packageData.requestId > 0)
					request.requestId = packageData.requestId;
				request.source = packageData.sourceTag;

				SendNotificationTask task = new SendNotificationTask(this, request);

				task.execute();
			}
			catch(Exception e)
			{
				Logger.error(this, "InstallingDialogActivity", " SendNotification error", e);
			}
		}
		catch(Throwable e)
		{
			Logger.error(this, "InstallingDialogActivity", " onNewIntent error", e);
		}
	}

	/**
	 * The record's description wins. Otherwise a default text is formatted with the app name when
	 * id is positive, or else with contentName; with neither, the text is empty.
	 */
	private void setMessageText(boolean isWhite)
	{
		String desc = null;

		TextView tv = ((TextView)findViewById(R.id.dialog_message));

		if(packageData.description != null)
			desc = packageData.description;
		else
		{
			if(packageData.id > 0 && packageData.name != null)
				desc = String.format(getString(R.string.default_app_description), packageData.name);
			else if(packageData.contentId > 0 && packageData.contentName != null)
				desc = String.format(getString(R.string.default_content_description), packageData.contentName);
		}

		tv.setText(desc !=null ? desc : "");

		if(isWhite)
			tv.setTextColor(Color.BLACK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Logger.info(this, "InstallingDialogActivity", " onActivityResult");

		// Any activity result, whatever its code, just closes the screen.
		finish();

	}


	/**
	 * Performs a blocking GET with a 10 s connect timeout and a 60 s read timeout, and decodes the
	 * body with the given options. It returns null for any non-200 response or any error, and
	 * always disconnects in finally.
	 */
	private Bitmap loadBitmap(String url, BitmapFactory.Options options)
	{
		Bitmap bm = null;

		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) new URL(url).openConnection();

			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(1 * 60 * 1000);

			conn.connect();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream is = conn.getInputStream();
				bm = BitmapFactory.decodeStream(is, null, options);
				if(is != null)
					is.close();
			}
		}
		catch(Throwable e)
		{
			Logger.warn(this.getApplicationContext(), "InstallingDialogActivity", " loadBitmap error", e);
		}
		finally
		{
			try
			{
				if(conn != null)
					conn.disconnect();
			}
			catch(Exception e1) {}
		}
		return bm;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Builds a DownloadRequest for the app when id is positive, else for the content item titled
	 * with contentName. notifyType is 15, 2 or 14 for types 1, 2 or 4. Both the download path and
	 * the view path call it.
	 */
	private void reportEvent(InstallDialogActivity activity,  DownloadRecord packageData)
	{
		DownloadRequest request = new DownloadRequest(activity, new ClientInfo(activity));

		if(packageData.id > 0)
		{
			request.appId = packageData.id;
			request.title = packageData.name;
		}
		else
		{
			request.contentId = packageData.contentId;
			request.title = packageData.contentName;
		}

		request.kind = packageData.type;

		if(packageData.requestId > 0)
			request.requestId = packageData.requestId;
		request.source = packageData.sourceTag;


		if(1 == packageData.type)
			request.notifyType = 15;
		else if(2 == packageData.type)
			request.notifyType = 2;
		else if(4 == packageData.type)
			request.notifyType = 14;

		SendNotificationTask task = new SendNotificationTask(this, request);

		task.execute();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Hides the window without finishing the activity.
		this.setVisible(false);
	}

	@Override
	public void finish()
	{
		try
		{
			// The bitmap is recycled and then nulled, so a second finish call cannot recycle it
			// again.
			if(bitmap != null)
				bitmap.recycle();

			bitmap = null;

			progressDialog = null;

			super.finish();

			try
			{
				// System.gc only requests a collection; any Throwable it raises is ignored.
				System.gc();
			}
			catch(Throwable e)
			{

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2:
			{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// The download starts only if the first result, WRITE_EXTERNAL_STORAGE, was
					// granted; an empty array means the request was cancelled.
					startDownload();
				}

				// The screen closes whether or not the permission was granted.
				finish();
				return;
			}

		}
	}
}
