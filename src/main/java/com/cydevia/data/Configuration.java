/*
 * Answers static questions about the device and the running app: display size, orientation and
 * density, network type, Google Play services state, locale edition, package and WebView versions,
 * user agent, battery level and night mode. Methods without a Context parameter read from
 * SportCaster.getInstance() or from the system-wide Resources, so that instance must be available
 * when they run. Fonts, the normal-layout flag and the density flags are cached in static fields
 * on first use and never cleared for the life of the process, while the edition and user agent are
 * stored in preferences and survive restarts. Google Play error dialogs are rate-limited through a
 * timestamp that checkGooglePlayServiceState writes and isGooglePlayServicesDialogShownRecently
 * reads from the same PersistenceHelper store.
 */
package com.cydevia.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebSettings;

import androidx.core.content.res.ResourcesCompat;

import com.cydevia.data.persistence.common.PersistenceHelper;
import com.cydevia.debug.Diagnostics;
import com.cydevia.settings.debug.DebugSettingsRepository;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.Preferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cysario.sclib.R;

import java.util.Locale;

/**
 * This class holds the read-only configuration data of the app.
 */
public class Configuration {

    /**
     * Tag passed to Diagnostics by getUserAgent, getDeviceSystemWebViewVersion and
     * isLowpowerState.
     */
    private static final String TAG = Configuration.class.getSimpleName();

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int before being widened to long, so the
     * product does not overflow.
     */
    private final static long GOOGLE_PLAY_SERVICES_DIALOG_INTERVAL = 24 * 60 * 60 * 1000; // 1 day
    private final static String GOOGLE_PLAY_SERVICES_DIALOG_SHOWN_KEY = "google_play_services_dialog_shown_key";

    private static final String CONFIGURATION_MODEL = "CONFIGURATION_MODEL";
    /**
     * Single store shared by the dialog timestamp writer and reader; both must use
     * GOOGLE_PLAY_SERVICES_DIALOG_SHOWN_KEY for the rate limit to work.
     */
    private static final PersistenceHelper persistenceHelper = new PersistenceHelper(CONFIGURATION_MODEL);

    /**
     * Each font stays null until its getter first runs; after that the same Typeface object is
     * returned on every call.
     */
    private static Typeface boldFont = null;
    private static Typeface regularFont = null;
    private static Typeface lightFont = null;

    @Deprecated
    public static Typeface getProximaNovaBoldFont() {
        if (boldFont == null) {
            boldFont = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_bold);
        }
        return boldFont;
    }
    @Deprecated
    public static Typeface getProximaNovaRegFont() {
        if (regularFont == null) {
            regularFont = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_reg);
        }
        return regularFont;
    }
    @Deprecated
    public static Typeface getProximaNovaLightFont() {
        if (lightFont == null) {
            lightFont = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_light);
        }
        return lightFont;
    }

    @Deprecated
    public static Typeface getProximaNovaSboldFont() {
        return getSemiBoldAppFont();
    }

    /**
     * Unlike the three getters above, this keeps no static copy and asks ResourcesCompat for the
     * font on every call.
     */
    public static Typeface getSemiBoldAppFont() {
        return ResourcesCompat.getFont(SportCaster.getInstance(), R.font.fsindustrie_medium);
    }

    /**
     * getDimensionPixelSize rounds the resource value to whole pixels and makes any non-zero size
     * at least one pixel.
     */
    public static int getDimenAsPx(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    private static final String CLIENT_NAME = "CydeViaAndroid";
    public static String getClientName() {
        return CLIENT_NAME;
    }

    /**
     * Divides each raw side by density before taking the smaller one, then truncates; for 1080 x
     * 2340 px at density 2.625 that is min(411.4, 891.4), giving 411.
     */
    @Deprecated
    public static int getSmallestScreenWidthInDp() {
        int smallestWidth;
        int rawHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int rawWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float density = Resources.getSystem().getDisplayMetrics().density;

        smallestWidth = (int) Math.min(rawHeight / density, rawWidth / density);

        return smallestWidth;
    }
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The smallest screen side in pixels, i.e. the width in portrait.
     */
    public static int getSwPx() {
        return Math.min(Resources.getSystem().getDisplayMetrics().heightPixels, getScreenWidth());
    }


    /**
     * NOTE: Returns the height assigned to the entire app, which might not take up the entire device screen height.
     * @see Configuration#getScreenHeight
     * @return the height assigned to the app by the OS
     */
    public static int getAvailableScreenHeight() {
        // Scales the app's screenHeightDp by the system density and truncates; 780 dp at density
        // 2.625 is 2047.5, returned as 2047.
        return (int) (SportCaster.getInstance().getResources().getConfiguration().screenHeightDp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * NOTE: Returns the height in pixels of the device screen, which might be different than the space assigned to the app by the OS
     * @see Configuration#getAvailableScreenHeight
     * @return the height in pixels of the device screen
     */

    public static int getScreenHeight() {
        int rawHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Only when the computed layout is tablet-sized and Build.MODEL equals this exact string
        // are 48 pixels taken off; every other device gets the raw height.
        if (isTabletLayout() && Build.MODEL.equals("GT-P7500")) {
            rawHeight -= 48;
        }
        return rawHeight;
    }

    /**
     * Returns null for a null context, so callers must check the result.
     */
    public static Size getScreenSize(Context context) {
        if (context == null) { return null; }
        int width;
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the size comes from the current window's bounds; older releases fall
            // back to the context's display metrics.
            WindowMetrics windowMetrics = context.getSystemService(WindowManager.class).getCurrentWindowMetrics();
            width = windowMetrics.getBounds().width();
            height = windowMetrics.getBounds().height();
        }
        else {
            height = context.getResources().getDisplayMetrics().heightPixels;
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        return new Size(width, height);
    }

    /**
     * Square or undefined orientations make both isPortrait and isLandscape return false.
     */
    public static boolean isPortrait() {
        return SportCaster.getInstance().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
    }

    @Deprecated
    public static boolean isLandscape() {
        return SportCaster.getInstance().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getWidthDp() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Truncates, as with the smallest width: 1080 px at density 2.625 gives 411 dp.
        int widthDp = (int) (getScreenWidth() / metrics.density);

        return widthDp;
    }

    @Deprecated
    public static int getSwDp() {
        return getSmallestScreenWidthInDp();
    }
    /**
     * Reads the smallest width straight from the context's configuration, while the no-argument
     * form computes it from system display metrics; the two are derived differently.
     */
    public static int getSwDp(Context c) {
        return c.getResources().getConfiguration().smallestScreenWidthDp;
    }

    private static Boolean mIsNormal = null;
    private static boolean isNormalLayout() {
        if (mIsNormal == null) {
            // Masks screenLayout down to its size bits and compares them with the normal size; the
            // answer is computed once and then reused.
            mIsNormal = (Resources.getSystem().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL;
        }

        return mIsNormal;
    }

    @Deprecated
    public static boolean isSmallScreenLayout() {
        // The bound is inclusive: a smallest width of exactly 320 dp counts as small.
        return getSwDp() <= 320;
    }
    public static boolean isSmallScreenLayout(Context c) {
        return getSwDp(c) <= 320;
    }

    @Deprecated
    public static boolean isLargeLayout() {
        // Inclusive bounds: 600 dp and up is large, 720 dp and up is extra large, both measured by
        // the computed getSwDp().
        return getSwDp() >= 600;
    }
    @Deprecated
    public static boolean isXLargeLayout() {
        return getSwDp() >= 720;
    }

    public static boolean isTabletDevice() {
        // Uses the app configuration's smallestScreenWidthDp, whereas isTabletLayout() goes
        // through the computed width from system metrics.
        return SportCaster.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Deprecated
    public static boolean isTabletLayout() {
        return isLargeLayout();
    }

    public static boolean isTabletLayout(Context c) {
        return c.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isMediumPhone() {
        // True only when the screen size bucket is normal and the density is exactly medium.
        return isNormalLayout() && isMediumDensity();
    }

    private static int getDensity() {
        // densityDpi is read once and cached; the flag getters below compare it for exact equality
        // with a single bucket.
        if (mDensityDPI == null) {
            DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
            mDensityDPI = display.densityDpi;
        }
        return mDensityDPI;
    }
    private static Integer mDensityDPI = null;

    private static Boolean mIsMediumDensity = null;
    public static boolean isMediumDensity() {
        if (mIsMediumDensity == null) {
            // Exact matches only: a 420 dpi device returns false from this and from the high,
            // extra-high and extra-extra-high checks alike.
            mIsMediumDensity = (getDensity() == DisplayMetrics.DENSITY_MEDIUM);
        }

        return mIsMediumDensity;
    }

    private static Boolean mIsHighDensity = null;
    public static boolean isHighDensity() {
        if (mIsHighDensity == null) {
            mIsHighDensity = (getDensity() == DisplayMetrics.DENSITY_HIGH);
        }

        return mIsHighDensity;
    }

    private static Boolean mIsXHighDensity = null;
    public static boolean isXHighDensity() {
        if (mIsXHighDensity == null) {
            mIsXHighDensity = (getDensity() == DisplayMetrics.DENSITY_XHIGH);
        }

        return mIsXHighDensity;
    }

    private static Boolean mIsXXHighDensity = null;
    public static boolean isXXHighDensity() {
        if (mIsXXHighDensity == null) {
            mIsXXHighDensity = (getDensity() == DisplayMetrics.DENSITY_XXHIGH);
        }

        return mIsXXHighDensity;
    }


    public static boolean isWifiConnected() {
        // Any exception while looking up the service or network, such as a missing service, ends
        // in false.
        try {
            ConnectivityManager cm = (ConnectivityManager)SportCaster.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // True only when the active network exists, is connected and is Wi-Fi.
            if (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        catch (Exception e) {

        }
        return false;
    }


    public static boolean isMobileConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager)SportCaster.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A mobile connection while roaming counts as not connected.
            if (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_MOBILE && !ni.isRoaming()) {
                return true;
            }
        }
        catch (Exception e) {

        }
        return false;
    }

    public static boolean isGooglePlayServiceAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(SportCaster.getInstance());
        // Every result code other than SUCCESS, including ones the user could resolve, gives
        // false.
        return (resultCode == ConnectionResult.SUCCESS);
    }

    public static void checkGooglePlayServiceState(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Shows nothing if services are available or a dialog was shown within the last day.
        if (resultCode != ConnectionResult.SUCCESS && !isGooglePlayServicesDialogShownRecently()) {
            if(googleApiAvailability.isUserResolvableError(resultCode)) {
                // 9000 is passed as the request code of the error dialog.
                Dialog dialog = googleApiAvailability.getErrorDialog(activity, resultCode, 9000);
                if (dialog != null) {
                    dialog.show();

                    // The time is stored only after a dialog is actually shown, so errors the user
                    // cannot resolve never start the one-day wait.
                    persistenceHelper.writeLong(GOOGLE_PLAY_SERVICES_DIALOG_SHOWN_KEY, System.currentTimeMillis());
                }
            }
        }
    }

    private static boolean isGooglePlayServicesDialogShownRecently() {
        // A missing value defaults to 0, which makes the difference far larger than a day, so a
        // first run is never treated as recent.
        long lastDialogShownTimeMillis = persistenceHelper.readLong(GOOGLE_PLAY_SERVICES_DIALOG_SHOWN_KEY, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // A stored time later than the current clock gives a negative difference, which also
        // counts as recent.
        return ((currentTimeMillis - lastDialogShownTimeMillis) < GOOGLE_PLAY_SERVICES_DIALOG_INTERVAL);
    }

    public static boolean supportsC2DM() {
        return true;
    }

    private static String getEdition() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SportCaster.getInstance());
        // The edition is built only while the stored value is empty; after that it is reused even
        // if the device locale changes.
        String edition = prefs.getString("EDITION", "");
        if (edition.length() == 0)
        {
            Locale dl = Locale.getDefault();
            String language = dl.getLanguage().toLowerCase();
            String country = dl.getCountry().toUpperCase();
            // Lowercase language plus uppercase country, so an en_US locale gives "en-US"; a
            // locale without a country gives "en-".
            edition = language + "-" + country;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("EDITION", edition);
            // apply writes asynchronously; the returned value does not wait for the write.
            editor.apply();
        }

        return edition;
    }

    public static String getLanguage()
    {
        String edition = getEdition();

        // Keeps the text before the first dash: "en-US" gives "en", and a value with no dash is
        // returned whole.
        int languageSeparatorIndex = edition.indexOf('-');
        if (languageSeparatorIndex != -1)
        {
            edition = edition.substring(0, languageSeparatorIndex);
        }

        return edition;
    }
    public static String getCountry()
    {
        String edition = getEdition();

        try {
            int countrySeparatorIndex = edition.indexOf('-');
            // "en-US" gives "US"; a missing dash or one in the last position, as in "en-", falls
            // back to the telephony network country.
            if (countrySeparatorIndex != -1 && countrySeparatorIndex != edition.length() - 1)
            {
                return edition.substring(countrySeparatorIndex + 1);
            }
            else
            {
                TelephonyManager phone = (TelephonyManager)SportCaster.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                if (phone != null) {
                    // If the telephony service is null or an exception is thrown, the whole
                    // edition string is returned unchanged.
                    edition = phone.getNetworkCountryIso();
                }
            }
        }
        catch (Exception e) {
            // ignore
        }

        return edition;
    }

    public static int getVersionCode() {
        try {
            Context context = SportCaster.getInstance();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package lookup fails.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName() {
        StringBuilder versionInfo = new StringBuilder();
        try {
            Context context = SportCaster.getInstance();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // On a failed lookup the builder stays empty, so the method returns an empty string; a
            // null versionName is appended as the text "null".
            versionInfo.append(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }

        return versionInfo.toString();
    }

    private static final String DEFAULT_USER_AGENT_STRING = "DEFAULT_USER_AGENT_STRING";
    public static String getUserAgent() {
        String defaultUserAgent;
        defaultUserAgent = Preferences.getSimplePref(DEFAULT_USER_AGENT_STRING, "");

        // The default user agent is fetched only on first use and stored; later calls reuse the
        // stored value.
        if(TextUtils.isEmpty(defaultUserAgent)) {
            try {
                defaultUserAgent = WebSettings.getDefaultUserAgent(SportCaster.getInstance());

                Preferences.setSimplePref(DEFAULT_USER_AGENT_STRING, defaultUserAgent);
            }
            catch(Exception e) {
                Diagnostics.w(TAG, "Unable to get defaultUserAgent due to "+e.getLocalizedMessage());
                // Nothing is stored on failure, so the next call tries WebSettings again.
                return "";
            }
        }

        // Removes every character outside the ASCII range on each call; the stored value itself
        // keeps them.
        defaultUserAgent = defaultUserAgent.replaceAll("[^\\p{ASCII}]", "");

        return defaultUserAgent;
    }

    public static String getDeviceSystemWebViewVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo webviewPackageInfo = null;
        String webViewVersion = null;

        try {
            // Only this package name is checked; if it is not installed the method logs and
            // returns null.
            webviewPackageInfo = pm.getPackageInfo("com.google.android.webview", 0);
            if (webviewPackageInfo != null) {
                webViewVersion = webviewPackageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Diagnostics.d(TAG, "Device doesn't contain system webview");
        }

        Diagnostics.d(TAG, "DeviceWebViewVersion = " + webViewVersion);
        return webViewVersion;
    }

    public static boolean shouldForcePortraitOrientation() {
        // Portrait is forced only when the computed layout is not tablet-sized and the debug
        // phone-rotation setting is off.
        return !(isTabletLayout() || DebugSettingsRepository.INSTANCE.isPhoneRotationEnabled());
    }

    private static final double DEFAULT_LOW_POWER_THRESHOLD = 20;
    public static boolean isLowpowerState(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without keeping any receiver registered.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return false;
        }

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Stays at -1 when the level or scale extra is missing or invalid, and -1 is below the
        // threshold, so such readings count as low.
        double batteryLevel = -1;

        // this conditional prevents the divide by zero error in the next step
        if( level>=0 && scale>0 ) {
            // calculates the battery level from 0-1;
            // then multiply it by 100 to get the percentage
            batteryLevel = (level / (double) scale) * 100.0;
        }

        // The threshold is inclusive: 15 of 100 gives 15.0 and 20 of 100 gives 20.0, both low,
        // while 21 of 100 is not.
        boolean isLow = batteryLevel <= DEFAULT_LOW_POWER_THRESHOLD;

        if (isLow) {
            Diagnostics.w(TAG, "Low-Power state detected");
        }

        Diagnostics.d(TAG, "power level="+batteryLevel);


        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        // if we are plugged in, we should not restrict to low power mode
        if( usbCharge || acCharge ) {
            Diagnostics.w(TAG, "charging state detected");
            return false;
        }

        return isLow;
    }

    public static boolean isDarkTheme() {
        // Always false below Android 10.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        int currentNightMode = SportCaster.getInstance().getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        // Any night mode other than NIGHT_NO, including an undefined one, counts as dark.
        return currentNightMode != android.content.res.Configuration.UI_MODE_NIGHT_NO;
    }
}
