package com.yahoo.gemini.ads.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.yahoo.gemini.ads.Constants;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.UUID;

/**
 * Utility class for miscellaneous functionality that is used by other Operations and internally by UI components.
 *
 */
@SuppressLint("DefaultLocale")
public class MiscUtils {

	/**
	 * Cached for the whole process. If "http.agent" is unset, null is cached, and the lookup is
	 * retried on the next call.
	 */
	private static String sUserAgent = null;
	/**
	 * The first successful density read is cached. Later calls ignore their context even if it
	 * belongs to another display.
	 */
	private static float sScale = 0;

	/**
	 * Checks if the specified permission is present.
	 * 
	 * @param activity - Activity through which we try to access Resources.
	 * @param permissionName - Name of the permission.
	 * @return - true: If this permission is present, and 
	 * 			false: if this permission is not present or we are not able check for its presence
	 */
	public static boolean isPermissionEnabledByApp(Context activity, String permissionName) {
		boolean isPermissionPresent = false;
		// A null context, or any exception while checking, reports false.
		if (activity != null) {
			try {
				int isPermissionPresentResponseCode = activity.getPackageManager().checkPermission(permissionName, activity.getPackageName());
				YLog.v("ygemini_ads", "MiscUtils: isPermissionEnabledByApp: " + isPermissionPresentResponseCode, Constants.LogSensitivity.YAHOO_SENSITIVE);
				if (isPermissionPresentResponseCode == PackageManager.PERMISSION_GRANTED) {
					isPermissionPresent = true;
				}
			} catch (Exception e) {
				YLog.e("ygemini_ads", "MiscUtils: Following exception occured while checking for "+permissionName+" permission: ", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
				isPermissionPresent = false;
			}
		}
		return isPermissionPresent;
	}

	/**
	 * Reports out enabled status of Location tracking for the current App.
	 * 
	 * @param context - Reference to the caller component.
	 * @return - true: If app requests for either Coarse or Fine Location permission, else returns false if neither of the permissions are present.
	 */
	public static boolean isLocationTrackingEnabled(Context context) {
		boolean isLocationTrackingEnabled;
		// Coarse permission is checked first. Fine permission is queried only when coarse is not
		// granted.
		if (isPermissionEnabledByApp(context,Manifest.permission.ACCESS_COARSE_LOCATION) || isPermissionEnabledByApp(context,Manifest.permission.ACCESS_FINE_LOCATION)) {
			YLog.d("ygemini_ads", "MiscUtils: Location tracking seems to be enabled.", Constants.LogSensitivity.YAHOO_SENSITIVE);
			isLocationTrackingEnabled =  true;
		}
		else {
			YLog.d("ygemini_ads", "MiscUtils: Location tracking seems not to be enabled.", Constants.LogSensitivity.YAHOO_SENSITIVE);
			isLocationTrackingEnabled =  false;
		}
		return isLocationTrackingEnabled;
	}

	/**
	 * Gets User Agent. In case where we are not able to retrieve the user agent, it generates a
	 * custom one from the platform constants.
	 * 
	 * @param context - Application context.
	 * @return - User agent of the mobile device. and in case where we don't have it natively, return a custom made one.
	 * 
	 */
	public static String getUserAgentString(Context context) {
		if (StringUtil.isEmpty(sUserAgent)) {
			try {
				sUserAgent = System.getProperty("http.agent");
			} catch (Exception e) { // We could get access denied permissions, so lets try to create our own.
				YLog.e("ygemini_ads", "MiscUtils: Not able to get user agent.. custom creating it...", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
				sUserAgent = createCustomUserAgent();
			}
		}
		YLog.v("ygemini_ads", "MiscUtils: User Agent String: " + sUserAgent, Constants.LogSensitivity.YAHOO_SENSITIVE);
		return sUserAgent;
	}

	/**
	 * Creates custom user agent just in case we are not able to retrieve the system one.
	 * @return - User agent.
	 */
	private static String createCustomUserAgent() {
		// With RELEASE "4.4", MODEL "X1" and ID "K1" the result is "Dalvik/1.6.0 (Linux; U;
		// Android 4.4; X1 Build/K1)". An empty RELEASE becomes "1.0".
		StringBuilder result = new StringBuilder(100);
		// Build the header as per standard guidelines.
		result.append("Dalvik/1.6.0 (Linux; U; Android ");

		String versionString = Build.VERSION.RELEASE;
		result.append(versionString.length() > 0 ? versionString : "1.0");

		// Model information is appended if and only if on release build
		if ("REL".equals(Build.VERSION.CODENAME)) {
			String modelString = Build.MODEL;
			if (modelString.length() > 0) {
				result.append("; ");
				result.append(modelString);
			}
		}
		 String idString = Build.ID; // may be empty
		 if (idString.length() > 0) {
		 result.append(" Build/");
		 result.append(idString);
		 }
		result.append(")");
		return result.toString();
	}

	/**
	 * Generate universally unique id using SDK's generator.
	 * 
	 * @return Unique id as String.
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Method is using density per inch density DP to display pixel scale.
	 * 
	 * @param dip A value in dp (density independent pixels) unit. You will need to make sure that
	 *            dip is not scaled values otherwise it will produce false result.
	 * @param context - Reference to the caller component.
	 * @return An int value to represent px equivalent to dp depending on device density.
	 */
	public static int convertDipToPixels(int dip, Context context) {
		// Check to see that this value is used for the first time, then don't keep on retrieving it.
		if (sScale == 0) {
			try {
				// A null context throws here and is caught. sScale then stays 0, so the next call
				// tries again.
				sScale = context.getResources().getDisplayMetrics().density;
			}
			catch (Exception e) {
				YLog.e("ygemini_ads", "MiscUtils: Some problem occured while converting dips to Pixel!", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
				// On failure sScale stays zero, so the conversion yields zero.
			}
		}
		// Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px. Negative
		// values truncate toward zero, so -3 dp gives -4.
		return (int) (((float)dip) * sScale + 0.5f);
	}

	/**
	 * Checks if the specified activity is in full screen mode or not.
	 * 
	 * @param activityContext - Activity to be checked for full screen.
	 * @return true: if in full screen mode
	 * 		   false: If not in full screen mode  
	 */
	public static boolean isActivityInFullScreenMode(Context activityContext){
		boolean isLandingPageInFullScreen = false;
		try{
			// Lets assume the context would be of some activity context.
			Activity mCurrentActivity = (Activity)activityContext;
			Window mWindow = mCurrentActivity.getWindow();
			WindowManager.LayoutParams mLayoutParam = mWindow.getAttributes();
			// Check for 'Fullscreen' flag
			if((mLayoutParam.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)==WindowManager.LayoutParams.FLAG_FULLSCREEN){
				YLog.d("ygemini_ads", "Landing Page will open in full screen mode", Constants.LogSensitivity.WHOLE_WORLD);
				isLandingPageInFullScreen = true;
			}
			else{
				YLog.d("ygemini_ads", "Landing Page will not open in full screen mode", Constants.LogSensitivity.YAHOO_SENSITIVE);
				isLandingPageInFullScreen = false;
			}
		}catch (Exception e) {
			YLog.e("ygemini_ads", "MiscUtils: Exception while checking activity Window flag for full screen", Constants.LogSensitivity.YAHOO_SENSITIVE);
			isLandingPageInFullScreen = false;
		}
		return isLandingPageInFullScreen;
	}

	/**
	 * Accesses specified image data as Stream, to create corresponding Button Drawable.
	 * 
	 * @param resDrawable - Image data, one byte per char
	 * @return - Drawable.
	 */
	public static Drawable getButtonDrawable(final char[] resDrawable) {
		InputStream is = null;
		try {
			// Each char keeps only its low 8 bits. If the conversion throws, for example on a null
			// array, the stream stays null and the result is null.
			byte[] b = convertToByteArray(resDrawable);
			is = new ByteArrayInputStream(b);
		} catch (Exception e) {
			YLog.w("ygemini_ads", "MiscUtils: Exception while reading resource: ", Constants.LogSensitivity.YAHOO_SENSITIVE,e);
		}
		Drawable d = loadImageFromInputStream(is);
		return d;
	}

	private static byte[] convertToByteArray(char[] resDrawable) {
		byte[] b = new byte[resDrawable.length];
		for(int i = 0; i < b.length; i++) {
			b[i] = (byte)resDrawable[i];
		}
		return b;
	}

	/**
	 * Loads the specified drawable image into the Drawable object.
	 * 
	 * @param is - Reference to input stream
	 * @return Drawable created from InputStream is.
	 */
	public static Drawable loadImageFromInputStream(InputStream is) {
		Drawable d = null;
		if(is == null) {
			return d;
		} else {
			// The name is only a label for the source. createFromStream returns null when the data
			// cannot be decoded.
			d = Drawable.createFromStream(is, "xyz");
		}
		return d;
	}

	/**
	 * Gets Android SDK version of the phone.
	 * 
	 * @return - Android SDK version of the phone.
	 * 			Refer to {@link Build.VERSION_CODES} for list of possible return values
	 */
	public static int getAndroidSDKVersion() {
	    return Build.VERSION.SDK_INT;
	}

	/**
	 * Checks if the platform is supported or not. As of now it requires Android API level 14, i.e. Android 4.0 onwards.
	 * 
	 * @return true: if OS API level is 14 or more
	 * 			false: In all other scenarios.
	 */
	public static boolean isPlatformSupported() {
		return (getAndroidSDKVersion() >= 14); // As of now we support only for Android 4.0 and beyond. i.e. API level 14.
	}

	/**
	 * Generates a hash for the specified String using the given algorithm.
	 * 
	 * @param originalString - String that we need to generate has for.
	 * @param hashAlgo - Name of the digest algorithm.
	 * @return - Hexadecimal string containg the hash on success.
	 * 			 null: in case where we are not able to generate the hash of the 
	 * 			 	 original string.
	 */
	public static String hash(String originalString, String hashAlgo) {
		byte[] hash;
		try {
			// An unknown algorithm name or a null input string is caught and yields null.
			MessageDigest md = MessageDigest.getInstance(hashAlgo);
			byte[] bytes = originalString.getBytes("UTF-8");
			md.update(bytes, 0, bytes.length);
			hash = md.digest();
		} catch (Exception e) {
			YLog.e("ygemini_ads", "MiscUtils: Following exception occured while generating hash using algo: " + hashAlgo, Constants.LogSensitivity.YAHOO_SENSITIVE, e);
			return null;
		}
		Formatter formatter = new Formatter();
		for (byte b : hash) {
			// Each byte becomes two lowercase hex digits, and negative bytes print unsigned (-1
			// gives "ff"). So SHA-256 yields 64 characters.
			formatter.format("%02x", b);
		}
		String result = formatter.toString();
        formatter.close();
        return result;
	}

	/**
	 * Gets the current time in milliseconds.
	 * 
	 * @return - Current time in milli seconds.
	 */
	public static long getCurrentTimeInMilliseconds() {
		return System.currentTimeMillis();
	}

	/**
	 * Converts the time in milli seconds into Date Object.
	 * 
	 * @param timeInMiliSeconds - Time in milli seconds that we need to convert to Date object.
	 * @return - Date Object.
	 */
	public static Date convertMillisToDate(final long timeInMiliSeconds) {
		// The Calendar only carries the instant, so the time zone does not change the resulting
		// Date.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeInMiliSeconds);
		return cal.getTime();
	}

	/**
	 * Gets the difference in days between the two dates.
	 * 
	 * @param date1 - Date1
	 * @param date2 - Date2
	 * @return - Date2-Date1 (in days)
	 */
	public static int getDaysBetweenDates(final Date date1, final Date date2) {
		// 86,400,000 ms per day fits in int. Integer division truncates toward zero: 36 hours
		// gives 1, and -36 hours gives -1.
		return (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Converts scale pixel to pixel.
	 * 
	 * @param px - A value in sp which need to be converted to pixel.
	 * @param context - Reference to the caller component.
	 * @return - A float value representing px * scaled density of the display, or zero on failure.
	 */
	public static float convertScaledPixelToPixel(float px, Context context) {
		float pixel=0f;
		try {
			// scaledDensity includes the user's font size setting, so results vary with it. A null
			// context yields 0.
			float scaleFactor = context.getResources().getDisplayMetrics().scaledDensity;
			float pixel1 = px * scaleFactor;
			pixel=pixel1;
		} catch(Exception ex) {
			YLog.e("ygemini_ads", "YLayoutManager: " +
					"Some problem occured while converting sp to pixel.", Constants.LogSensitivity.YAHOO_SENSITIVE, ex);
			// On failure it will return a zero.
		}
		return pixel;
	}
	
	/**
	 * Gets whether the device is Tablet or not.
	 * @return True if tablet otherwise false.
	 */
	public static boolean isTablet(Context context) {
	    // Both LARGE and XLARGE sizes count as tablet. Unlike the other helpers here, a null
	    // context throws.
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
