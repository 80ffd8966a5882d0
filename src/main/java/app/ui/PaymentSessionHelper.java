/*
 * Static helpers shared by the screens, plus two lazily built singletons: the ImageLoader and a
 * WebView kept only to read the user agent, each created on first call and reused. formatDuration
 * turns milliseconds into a relative phrase using the chained SECONDS_PER_* constants and one of
 * two LabelStrings implementations. formatPrice validates a numeric string, takes a currency
 * prefix and separator from the session language, and groups digits in threes. The other methods
 * read device and display data, write a debug file, map a Promo to a ListItem, choose the theme
 * cache folder and store a fixed carrier entry.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvarel.bima.tablet.Main;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Static utilities for image loading, the theme cache directory,
 * device information, and carrier setup.
 * Provides pixel conversion, duration and price formatting,
 * user-agent lookup, and debug file logging helpers.
 */
public final class PaymentSessionHelper {
    private static ImageLoader imageLoader;
    private static WebView sharedWebView;
    private static final SimpleDateFormat PAYMENT_DATE_FORMAT = new SimpleDateFormat("yyyyMMddhhmmss");
    private static final Random randomGenerator = new Random();
    // Time calculation constants
    private static int SECONDS_PER_MINUTE = 60;
    /**
     * Each unit is built from the one before it. SECONDS_PER_MONTH is 30 days, and the year is
     * twelve of those.
     */
    private static int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;
    private static int SECONDS_PER_DAY = SECONDS_PER_HOUR * 24;
    private static int SECONDS_PER_WEEK = SECONDS_PER_DAY * 7;
    private static int SECONDS_PER_MONTH = SECONDS_PER_DAY * 30;
    private static int SECONDS_PER_YEAR = SECONDS_PER_MONTH * 12;
    /**
     * Used only when formatDuration runs in a mode other than 0. oneLabel replaces a count of one
     * or less, and pluralSuffix follows a count above one.
     */
    private static String oneLabel = " a";
    private static String pluralSuffix = "s";
    /**
     * Copied once when the class loads, so later changes to AppConfig.verboseEnabled do not switch
     * writeDebugLog on or off.
     */
    private static boolean debugEnabled = AppConfig.verboseEnabled;

    /**
     * Mode 0 uses LocalizedStrings2 and always prints the number with no plural suffix. Any other
     * mode uses LocalizedStrings, prints oneLabel for a count of one or less, and adds
     * pluralSuffix above one. The first unit whose threshold the duration strictly exceeds wins,
     * and the count is truncated. For example, 7,200,000 ms is 7200 s, which is above 3600, so it
     * gives 2 hours. Exactly 3600 s is not above an hour and gives 60 minutes.
     */
    public static String formatDuration(long millis, int mode) {
        LabelStrings labels = null;
        int value = 1;
        if (mode == 0)
        {
            labels = new LocalizedStrings2();
            value = 0;
        } else
        {
            labels = new LocalizedStrings();
        }
        long durationInSeconds = millis / 1000L;
        if (durationInSeconds > SECONDS_PER_YEAR)
        {
            long intervalInYears = (int) durationInSeconds / SECONDS_PER_YEAR;
            if (intervalInYears > 1L)
                return (new StringBuilder()).append(intervalInYears).append(labels.getYearSuffix()).append(value != 0 ? pluralSuffix : "").append(labels.getAgoSuffix()).toString();
            else
                return (new StringBuilder()).append(value != 0 ? oneLabel : (new StringBuilder()).append("").append(intervalInYears).toString()).append(labels.getYearSuffix()).append(labels.getAgoSuffix()).toString();
        }
        if (durationInSeconds > SECONDS_PER_MONTH)
        {
            long intervalInMonths = (int) durationInSeconds / SECONDS_PER_MONTH;
            if (intervalInMonths > 1L)
                return (new StringBuilder()).append(intervalInMonths).append(labels.getMonthSuffix()).append(value != 0 ? pluralSuffix : "").append(labels.getAgoSuffix()).toString();
            else
                return (new StringBuilder()).append(value != 0 ? oneLabel : (new StringBuilder()).append("").append(intervalInMonths).toString()).append(labels.getMonthSuffix()).append(labels.getAgoSuffix()).toString();
        }
        if (durationInSeconds > SECONDS_PER_WEEK)
        {
            long intervalInWeeks = (int) durationInSeconds / SECONDS_PER_WEEK;
            if (intervalInWeeks > 1L)
                return (new StringBuilder()).append(intervalInWeeks).append(labels.getWeekSuffix()).append(value != 0 ? pluralSuffix : "").append(labels.getAgoSuffix()).toString();
            else
                return (new StringBuilder()).append(value != 0 ? oneLabel : (new StringBuilder()).append("").append(intervalInWeeks).toString()).append(labels.getWeekSuffix()).append(labels.getAgoSuffix()).toString();
        }
        if (durationInSeconds > SECONDS_PER_DAY)
        {
            long intervalInDays = (int) durationInSeconds / SECONDS_PER_DAY;
            if (intervalInDays > 1L)
                return (new StringBuilder()).append(intervalInDays).append(labels.getDaySuffix()).append(value != 0 ? pluralSuffix : "").append(labels.getAgoSuffix()).toString();
            else
                return (new StringBuilder()).append(value != 0 ? oneLabel : (new StringBuilder()).append("").append(intervalInDays).toString()).append(labels.getDaySuffix()).append(labels.getAgoSuffix()).toString();
        }
        if (durationInSeconds > SECONDS_PER_HOUR)
        {
            long intervalInHours = (int) durationInSeconds / SECONDS_PER_HOUR;
            if (intervalInHours > 1L)
                return (new StringBuilder()).append(intervalInHours).append(labels.getHourSuffix()).append(value != 0 ? pluralSuffix : "").append(labels.getAgoSuffix()).toString();
            else
                return (new StringBuilder()).append(value != 0 ? oneLabel : (new StringBuilder()).append("").append(intervalInHours).toString()).append(labels.getHourSuffix()).append(labels.getAgoSuffix()).toString();
        }
        if (durationInSeconds > SECONDS_PER_MINUTE)
        {
            long intervalInMinutes = (int) durationInSeconds / SECONDS_PER_MINUTE;
            if (intervalInMinutes > 1L)
                return (new StringBuilder()).append(intervalInMinutes).append(labels.getMinuteSuffix()).append(value != 0 ? pluralSuffix : "").append(labels.getAgoSuffix()).toString();
            else
                return (new StringBuilder()).append(value != 0 ? oneLabel : (new StringBuilder()).append("").append(intervalInMinutes).toString()).append(labels.getMinuteSuffix()).append(labels.getAgoSuffix()).toString();
        }
        // One second or less lands here, including zero and negative input. In non-zero modes it
        // reads as oneLabel plus the second suffix.
        if (durationInSeconds > 1L)
            return (new StringBuilder()).append(durationInSeconds).append(labels.getSecondSuffix()).append(value != 0 ? pluralSuffix : "").append(labels.getAgoSuffix()).toString();
        else
            return (new StringBuilder()).append(value != 0 ? oneLabel : (new StringBuilder()).append("").append(durationInSeconds).toString()).append(labels.getSecondSuffix()).append(labels.getAgoSuffix()).toString();
    }

    /**
     * Unit 1 of applyDimension is TypedValue.COMPLEX_UNIT_DIP. The float result is truncated, so
     * 10 dp at density 1.33 gives 13 px.
     */
    public static int dpToPx(int dp, BaseBannerActivity context) {
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Asks for up to Integer.MAX_VALUE running tasks and matches className against each task's
     * base activity only. An activity that is not the first one in its task is therefore not
     * found.
     */
    public static boolean isActivityRunning(Context context, String className) {
        ActivityManager systemManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = systemManager.getRunningTasks(0x7fffffff);
        Iterator<ActivityManager.RunningTaskInfo> taskIterator = runningTasks.iterator();
        while (true) {
            if (taskIterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = taskIterator.next();
                if (taskInfo.baseActivity.getClassName().equals(className))
                    return true;
                continue;
            } else
                return false;
        }
    }

    /**
     * Returns one of the Configuration.SCREENLAYOUT_SIZE_* values, with the other screenLayout
     * bits masked away.
     */
    public static int getScreenSizeLayout(BaseAnimActivity activity){
        return ( activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK );
    }

    /**
     * One WebView is created with the application context of the first activity passed in and
     * then reused for every later call.
     */
    public static String getUserAgent(Activity activity) {
        if (sharedWebView == null)
            sharedWebView = new WebView(activity.getApplicationContext());
        WebSettings webSettings = sharedWebView.getSettings();

        // Gives null when the WebView has no settings object.
        if (webSettings != null)
            return webSettings.getUserAgentString();
        else return null;
    }

    /**
     * The loader is built with the first activity passed in. Later calls ignore their argument and
     * return that same instance.
     */
    public static ImageLoader getImageLoader(Activity activity) {
        if (imageLoader == null)
            imageLoader = new ImageLoader(activity);
        return imageLoader;
    }

    public static String formatPrice(String priceStr, Context context) {
        try
        {
            // The value is parsed only to validate it. Null, empty text, decimals, separators and
            // numbers outside the int range all throw and yield an empty string.
            Integer.parseInt(priceStr);
        }
        catch (Exception e)
        {
            return "";
        }
        String currency = "";
        String language = null;
        ConnectionState2.init(context);
        // init is called before the language code is read, and the code must not be null. id gives
        // the Rp. prefix, en gives IDR., and any other language gets no prefix.
        language = ConnectionState2.getLanguageCode();
        if (language.equals("id"))
            currency = "Rp. ";
        else if (language.equals("en"))
            currency = "IDR. ";
        String result = "";
        if (priceStr == null || priceStr.length() == 0) {
            return currency + "0";
        }
        // Inserts a thousands separator every three digits, working from the right
        if (priceStr.length() > 3) {
            int len = priceStr.length();
            // len keeps counting the original digit positions, so each insertion lands left of the
            // part already grouped. With id, 1234567 becomes 1234.567 at len 7, then 1.234.567 at
            // len 4, and the loop ends after len 1, giving Rp. 1.234.567.
            while (len > 0) {
                if (len > 3) {
                    String s1 = priceStr.substring(0, len - 3);
                    String s2 = priceStr.substring(len - 3);
                    if (language.equals("id")) {
                        s1 += ".";
                    }else if (language.equals("en")){
                        s1 += ",";
                    }else {
                        // Languages other than id and en use a dot, as id does.
                        s1 += ".";
                    }
                    s1 += s2;
                    priceStr = s1;
                    result = currency + s1;
                }
                len = len - 3;
            }
        } else
            result = currency + priceStr;
        // Values of three digits or fewer skip the loop, so 500 comes back as Rp. 500 for id.
        return result;
    }

    /**
     * Keeps every character Character.isDigit accepts, which includes non-ASCII digits. Rp. 1.234
     * gives 1234, and a null string throws.
     */
    public static String extractDigits(String s) {
        StringBuffer digits = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits.append(s.charAt(i));
            }
        }
        return digits.toString();
    }

    /**
     * A new formatter on each call gives day/month/year with 24-hour time in the device's default
     * time zone.
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * Writes only when debugEnabled. The file is <external storage>/<fileName>.txt, and FileWriter
     * opens it with append false, so each call replaces the file's content. A failed createNewFile
     * is printed and the write is still tried.
     */
    public static void writeDebugLog(String content, String fileName) {
        if (!debugEnabled) {
            return;
        }
        File logFile = new File(Environment.getExternalStorageDirectory().toString() + File.separator + fileName + ".txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(logFile, false));
            writer.append(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels. Passing it as COMPLEX_UNIT_PX
     * keeps setTextSize from scaling it again by the font scale.
     */
    public static void setTextSizeFromDimen(BaseBannerActivity context, TextView textView, int dimensionResId) {
        int sizeInPixels = context.getResources().getDimensionPixelSize(dimensionResId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) sizeInPixels);
    }


    /**
     * getDeviceId may return null and needs the READ_PHONE_STATE permission. When
     * AppConfig.animationsEnabled is set, the log records only whether a value was found, never
     * the value itself.
     */
    public static String getDeviceImei(AnimHost host) {
        TelephonyManager telephonyManager = (TelephonyManager) host.getSystemService(
                Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        if (AppConfig.animationsEnabled)
            Log.i("IMEI", String.valueOf(imei != null));
        return imei;
    }

    /**
     * Copies seven Promo fields into ListItem fields by the fixed pairing below. promo.fax must
     * not be null because it is split on commas, and each code is trimmed with blanks skipped, so
     * A, ,B adds A and B to channels.
     */
    public static ListItem toPackageItem(Promo promo) {
        ListItem packInfo = new ListItem();
        packInfo.href = promo.address;
        packInfo.description = promo.email;
        packInfo.name = promo.website;
        packInfo.tariff = promo.province;
        packInfo.quota = promo.firstName;
        packInfo.packageId = promo.lastName;
        packInfo.imageId = promo.phone;
        // The promo's payment channel codes (item_pm), comma separated like a menu item's "pm".
        for (String code : promo.fax.split(","))
            if (code.trim().length() > 0)
                packInfo.channels.add(code.trim());
        return packInfo;
    }

    /**
     * Uses <external storage>/bima_temp/themes while external storage is mounted and the app's
     * internal cache directory otherwise. The folder is created if it is missing.
     */
    public static File getThemeCacheDir(Context context) {
        File cacheDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "bima_temp/themes");
        } else {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Stores a fixed access point entry keyed by its name. An existing entry of that name is
     * updated by its id; otherwise a new one is inserted. In both cases the entry is then
     * selected.
     */
    public static void configureCarrier(Main context) {
        CarrierInfo carrier = new CarrierInfo();
        carrier.name = "3 GPRS";
        carrier.apn = "3gprs";
        carrier.apnType = "3gprs";
        carrier.apnProtocol = "3gprs";
        carrier.mcc = "510";
        carrier.mnc = "89";
        carrier.networkType = "1";
        if (CarrierStore.hasCarrier(context, carrier.name)) {
            int carrierId = CarrierStore.findCarrierId(context, carrier.name);
            CarrierStore.updateCarrier(context, carrierId, carrier);
            CarrierStore.selectCarrier(context, carrier.name);
        } else {
            CarrierStore.insertCarrier(context, carrier);
            CarrierStore.selectCarrier(context, carrier.name);
        }
    }
}
