/*
 * Static, process-wide helpers that report device traits, the locale edition, the app version,
 * storage paths and the server endpoint to the rest of the app. Most values come from the
 * application context returned by SportcasterApp.getAppContext() or from system display metrics.
 * Many are computed on the first call and then cached in static fields for the rest of the
 * process, so later changes to the underlying setting are not seen. Fonts follow the same lazy
 * pattern but fall back to the platform default typeface when an asset fails to load. The
 * application context must exist before any lazy lookup runs, and the activity context is held
 * only after setActivityContext has stored it.
 */
package com.handmark.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;

import com.cydevia.api.Api;
import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.urbanairship.R;

import java.io.File;
import java.util.Locale;

@SuppressLint("InlinedApi")
public class Configuration {
	
	private static final String TAG = "Configuration";

    /**
     * Held until replaced; getActivityContext hands back whatever was last stored, which is null
     * before any call to setActivityContext.
     */
    private static Context mActivityContext = null;
    /**
     * Set from outside this class; once it is true, isConstrainedDevice reports true for the rest
     * of the process whatever the screen.
     */
    public static boolean encounteredOME = false;

    /**
     * Each font is loaded on its first successful request and then reused; a failed load leaves
     * its field null, so the next request tries again.
     */
    private static Typeface mProximaNovaExtraBold = null;
    private static Typeface mProximaNovaBold = null;
    private static Typeface mProximaNovaReg = null;
    private static Typeface mProximaNovaLight = null;
    private static Typeface mProximaNovaSbold = null;

    /**
     * Null means not yet computed; the boxed types let each getter tell an unread value from a
     * real zero or false.
     */
    private static Integer mYSwDp = null;
    private static Boolean mIsNormal = null;
    private static Boolean mIsLarge= null;
    private static Boolean mIsXLarge= null;
    
    /**
     * Cached DPI and the bucket flags derived from it; every flag compares against this one value.
     */
    private static Integer mDensityDPI = null;
	private static Boolean mIsMediumDensity = null;
	private static Boolean mIsHighDensity = null;
	private static Boolean mIsXHighDensity = null;
	private static Boolean mIsXXHighDensity = null;
	/**
	 * Filled on the first supportsC2DM call and returned unchanged on every later call.
	 */
	private static Boolean bSupportsC2DM;
	/**
	 * Public, so code elsewhere may set it directly; getStatusBarHeight computes it only while it
	 * is still null.
	 */
	public static Integer statusBarHeight;
	/**
	 * Pixel height read once from the action bar dimension resource.
	 */
	private static Float appBarHeight;
    /**
     * Filled by the first getAndroidId call that supplies a context.
     */
    private static String mAndroidId = null;
    private static String mSdCardRoot = null;

    public static Typeface getProximaNovaExtraBoldFont() 
    {
    	// Loads the asset through the application context on the first call; on any failure it
    	// logs a warning and returns the default typeface without caching it, so the field stays
    	// null and later calls retry.
    	if (mProximaNovaExtraBold == null)
    	{
            try 
            {
            	Context context = Configuration.getApplicationContext();
    			mProximaNovaExtraBold = Typeface.createFromAsset(context.getResources().getAssets(),
    		      "fonts/ProximaNova-Extrabold.otf");
            } 
            catch (Exception e) 
            {
            	Diagnostics.w(TAG, e);
    	        return Typeface.DEFAULT;
            }    		
    	}
    	return mProximaNovaExtraBold;
    }
	
    public static Typeface getProximaNovaBoldFont() 
    {
    	// Same lazy load and default fallback as the extra-bold font, for the bold asset.
    	if (mProximaNovaBold == null)
    	{
            try 
            {
            	Context context = Configuration.getApplicationContext();
            	mProximaNovaBold = Typeface.createFromAsset(context.getResources().getAssets(),
      		      "fonts/ProximaNova-Bold.otf");
            } 
            catch (Exception e) 
            {
            	Diagnostics.w(TAG, e);
    	        return Typeface.DEFAULT;
            }    		
    	}
    	return mProximaNovaBold;
    }	
    
    public static Typeface getProximaNovaRegFont() 
    {
    	// Same lazy load and default fallback, for the regular-weight asset.
    	if (mProximaNovaReg == null)
    	{
            try 
            {
            	Context context = Configuration.getApplicationContext();
    			mProximaNovaReg = Typeface.createFromAsset(context.getResources().getAssets(),
    		      "fonts/ProximaNova-Reg.otf");
            } 
            catch (Exception e) 
            {
            	Diagnostics.w(TAG, e);
    	        return Typeface.DEFAULT;
            }    		
    	}
    	return mProximaNovaReg;
    }
    
    public static Typeface getProximaNovaLightFont() 
    {
    	// Same lazy load and default fallback, for the light asset.
    	if (mProximaNovaLight == null)
    	{
            try 
            {
            	Context context = Configuration.getApplicationContext();
    			mProximaNovaLight = Typeface.createFromAsset(context.getResources().getAssets(),
    		      "fonts/ProximaNova-Light.otf");
            } 
            catch (Exception e) 
            {
            	Diagnostics.w(TAG, e);
    	        return Typeface.DEFAULT;
            }    		
    	}
    	return mProximaNovaLight;
    }

    public static Typeface getProximaNovaSboldFont() 
    {
    	// Same lazy load and default fallback, for the semibold asset.
    	if (mProximaNovaSbold == null)
    	{
            try 
            {
            	Context context = Configuration.getApplicationContext();
            	mProximaNovaSbold = Typeface.createFromAsset(context.getResources().getAssets(),
      		      "fonts/ProximaNova-Sbold.otf");
            } 
            catch (Exception e) 
            {
            	Diagnostics.w(TAG, e);
    	        return Typeface.DEFAULT;
            }    		
    	}
    	return mProximaNovaSbold;
    }

	
    /**
     * Sets the client main activity so other activities can get a handle on it.
     */
    public static void setActivityContext(Context ctx) 
    {
    	Log.d(TAG, "Setting Activity Context " + ctx);
        // Overwrites any earlier context; the stored reference is kept until the next call
        // replaces it.
        mActivityContext = ctx;
    }
    
    /**
     * Gets the client main activity so other activities can get a handle 
     * on it.
     * 
     * @return activity The client (i.e., Main) activity
     */
    public static Context getActivityContext() 
    {
        // A null value is logged as an error but still returned, so callers must handle null
        // themselves.
        if (mActivityContext == null)
        {
        	Log.e(TAG, "getActivityContext() == null");
        }
    	return mActivityContext;
    }

    public static Context getApplicationContext()
    {
    	// Comes from the application object rather than the stored activity, so the font and
    	// resource lookups in this class work even when no activity context was set.
    	return SportcasterApp.getAppContext();
    }

    /**
     * It's always going to be sc_android (for Android).
     * 
     * @return
     */
    public static String getDistribution()
    {
        return "sc_android";
    }

    /**
     * True on medium-density normal-size phones or once an OutOfMemoryError has been encountered.
     * @return
     */
    public static boolean isConstrainedDevice()
    {
    	
    	// isMediumPhone needs both a normal size class and exactly medium density; the flag adds
    	// every device once an out-of-memory error has been recorded.
    	return isMediumPhone() || encounteredOME;
    }
    
    /**
     * Is this the tablet computer formerly known as HP TouchPad/WebOS?
     * 
     * @return true if this is a touchpad. 
     */
    public static boolean isHpTouchPad()
    {
        // Matches on a substring of the model name, so any model string containing this text
        // counts.
        return android.os.Build.MODEL.contains("tenderloin");
    }
    
    /**
	 * Does this device support C2DM?
	 * 
	 * @param context
	 *            The context
	 * @return True if the device supports C2DM, false otherwise.
	 */
	public static boolean supportsC2DM(Context context)
	{
		// Computed on the first call and cached in bSupportsC2DM, then returned on every later
		// call.
		if (bSupportsC2DM == null)
		{
			try
			{
				String dist = "GoogleMarket".toLowerCase();
				if (dist.equals("google") || dist.equals("googlemarket"))
				{
					bSupportsC2DM = true;
				}
				else
				{
				    bSupportsC2DM = false;
				}
			}
			catch (Exception e)
			{
				Diagnostics.e(TAG, e);
			}
		}
		return bSupportsC2DM;
	}
	
	public static boolean supportsCasting(Context context)
	{
		// True unless the lower-cased distribution literal contains the store name checked here.
		return ("GoogleMarket".toLowerCase().contains("amazon")) ? false : true;
    }
    
	/**
	 * Get the device screen width in pixels
	 * 
	 * @return screen width
	 */
    public static int getScreenWidth()
    {
        // Starts from the system display metrics. For the store distribution in landscape, it
        // trims a fixed number of pixels for each listed model, so a width of 1920 on the first
        // model becomes 1830. Other models keep the raw width.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int widthPixels = dm.widthPixels;

        // Subtract the unusable width on certain Kindle models in landscape.
        if (BillingUtils.isAmazonDistribution(SportcasterApp.getAppContext()) && Configuration.isLandscape())
        {
            if (Build.MODEL.equals("KFJWI"))
            {
                widthPixels -= 90;
            }
            else if (Build.MODEL.equals("KFTT"))
            {
                widthPixels -= 80;
            }
        }
        
        return widthPixels;
    }

    public static int getAvailableScreenHeight()
	{
    	float density  = Resources.getSystem().getDisplayMetrics().density;
    	// screenHeightDp covers only the space left to the app, so after conversion back to pixels
    	// the result can be smaller than getScreenHeight; for example, 592 dp at density 3.0 gives
    	// 1776 px.
    	float dpHeight = SportcasterApp.getAppContext().getResources().getConfiguration().screenHeightDp;
    	return (int) (dpHeight * density);
    }       
    
    /**
	 * Get the device screen height in pixels
	 * 
	 * @return screen height
	 */
    public static int getScreenHeight()
    {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        // The two adjustments exclude each other: on the store distribution only the one model is
        // trimmed and the tablet branch is never reached; otherwise only the listed model loses
        // pixels, and only when the layout is large or extra large.
        if (BillingUtils.isAmazonDistribution(SportcasterApp.getAppContext()))
        {
            if( Build.MODEL.equals("Kindle Fire"))
            {
                heightPixels -= 60;
            }
        }
    else if (Configuration.isTabletLayout())
    {
        // Adjust the reported height on the Samsung Galaxy Tab 10.1.
        if (Build.MODEL.equals("GT-P7500"))
        {
            heightPixels -= 48;
        }
    }
    
        return heightPixels;
    }
    
	public static boolean isPortrait()
	{
	    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		// Square metrics make both this and isLandscape return false, so neither orientation is
		// reported.
		return (dm.heightPixels > dm.widthPixels);
	}
	
	public static boolean isLandscape()
	{
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (dm.widthPixels > dm.heightPixels);
	}

    public static boolean isSmallTablet()
    {
        // Converts both pixel dimensions to dp and takes the shorter, so the answer does not
        // depend on orientation; it is true for 600 to 720 inclusive. For example, 1920x1200 at
        // density 2.0 gives a smallest width of 600 dp and true, while the same screen at density
        // 1.5 gives 800 dp and false.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float scaleFactor = dm.density;
        float widthDp  = dm.widthPixels / scaleFactor;
        float heightDp = dm.heightPixels / scaleFactor;

        float smallestWidth = Math.min(widthDp, heightDp);
        return (!(smallestWidth > 720) && (smallestWidth >= 600));
    }
    
    /**
     * @return int - Screen width for the device, in density independent pixels
     */
    public static int getWidthDp()
    {
        // Uses the adjusted width from getScreenWidth and truncates toward zero; for example, 1080
        // px at density 2.625 gives 411.4, returned as 411.
        float widthDpi = getScreenWidth() / Resources.getSystem().getDisplayMetrics().density;
        return (int)widthDpi;
    }
    
    public static int getSwDp()
    {
    	// Read once from the application configuration and kept, so later configuration changes
    	// are not reflected.
    	if (mYSwDp == null)
    	{
			Resources res = SportcasterApp.getAppContext().getResources();
			mYSwDp = res.getConfiguration().smallestScreenWidthDp;
    	}
	    return mYSwDp;
    }
    
	public static boolean isNormalLayout()
	{
		if (mIsNormal == null)
		{
            // Masks out the size bits of screenLayout and compares them to one size class; each of
            // the three layout getters caches its own flag.
            android.content.res.Configuration config =
                    Resources.getSystem().getConfiguration();
			mIsNormal = ((config.screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) ==
				android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL);
		}
		return mIsNormal;
	}

	public static boolean isLargeLayout()
	{
		if (mIsLarge == null)
		{
            android.content.res.Configuration config =
                    Resources.getSystem().getConfiguration();
			mIsLarge = ((config.screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) ==
				android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE);
		}
		return mIsLarge;
	}

	public static boolean isXLargeLayout()
	{
		if (mIsXLarge == null)
		{
            android.content.res.Configuration config =
                    Resources.getSystem().getConfiguration();
			mIsXLarge = ((config.screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) ==
			    android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE);
		}
		return mIsXLarge;
	}
	
	public static boolean isTabletLayout()
	{
		// True for the large or extra-large size class; a normal or small layout returns false.
		return isXLargeLayout() || isLargeLayout();
	}
	
	public static boolean isMediumPhone() 
	{
		// Both conditions must hold, so a normal-size phone at high density does not count as
		// medium.
		return (isNormalLayout() && isMediumDensity());
	}	
	
	public static int getStatusBarHeight() 
	{ 
		if (statusBarHeight == null)
		{
			// Looks up the platform's own status bar dimension by name; getIdentifier returns 0
			// when it is absent, which selects the 25 dp fallback.
			int resourceId = SportcasterApp.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) 
			{
				statusBarHeight = SportcasterApp.getAppContext().getResources().getDimensionPixelSize(resourceId);
				Diagnostics.v(TAG, "getStatusBarHeight " + statusBarHeight);
			}
			else
			{
				statusBarHeight = Utils.getDIP(25.0); //25dp is default for status bar 
				Diagnostics.v(TAG, "getStatusBarHeight default");
			}
		}
	    return statusBarHeight;			
	}
	
	public static float getAppBarHeight() 
	{ 
		if (appBarHeight == null)
		{
			// getDimension returns pixels as a float and keeps any fraction; the value comes from
			// the action bar default height resource.
			appBarHeight = SportcasterApp.getAppContext().getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
		}
	    return appBarHeight;			
	}
	
	public static int getDensity() 
    {
    	if (mDensityDPI == null)
    	{
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
    		// Raw densityDpi from the system metrics, cached; the bucket tests below compare
    		// against it exactly.
    		mDensityDPI = dm.densityDpi;
    	}
    	return mDensityDPI;
    }	
	
    public static boolean isMediumDensity() 
    {
    	if (mIsMediumDensity == null)
    	{
    		// Exact equality, so a device whose DPI lies between buckets, such as 213, matches
    		// none of the four flags.
    		mIsMediumDensity = (getDensity() == DisplayMetrics.DENSITY_MEDIUM);	
    	}
    	return mIsMediumDensity;
    }	

    public static boolean isHighDensity() 
    {
    	if (mIsHighDensity == null)
    	{
    		mIsHighDensity = (getDensity() == DisplayMetrics.DENSITY_HIGH);	
    	}
    	return mIsHighDensity;
    }	

    public static boolean isXHighDensity() 
    {
    	if (mIsXHighDensity == null)
    	{
    		mIsXHighDensity = (getDensity() == DisplayMetrics.DENSITY_XHIGH);	
    	}
    	return mIsXHighDensity;
    }	
    
    public static boolean isXXHighDensity() 
    {
    	if (mIsXXHighDensity == null)
    	{
    		mIsXXHighDensity = (getDensity() == DisplayMetrics.DENSITY_XXHIGH);	
    	}
    	return mIsXXHighDensity;
    }
        
	public static boolean isWifiConnected()
	{
	    boolean isconnected=false;
        try
        {
            WifiManager wifiMan = (WifiManager) SportcasterApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            // A non-null BSSID is taken as an association with an access point; any exception,
            // including a missing service, leaves the result false.
            if (wifiInf != null && wifiInf.getBSSID() != null) 
            {
                isconnected = true;
            }
        }
        catch(Exception e){
        	
        }
		return isconnected;
	}  	

	public static String getAndroidId(Context context) 
	{
        // Fetched only once a context is supplied; a null context returns null before the first
        // fetch and the cached id after it.
        if((mAndroidId == null) && (context != null))
        {
            mAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); 
        }
        return mAndroidId;
	}
	
	public static String getEdition()
	{
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(SportcasterApp.getAppContext());
		// A stored edition is returned as is. An empty or missing one is built from the default
		// locale, so language en with country US gives "en-US". It is saved, and later calls reuse
		// it even after the locale changes. A locale without a country gives "en-".
		String edition = mPrefs.getString("EDITION", "");
		if (edition.length() == 0)
		{
			Locale locale = Locale.getDefault();
			edition = locale.getLanguage().toLowerCase() + "-" + locale.getCountry().toUpperCase();
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString("EDITION", edition);
			SharedPreferencesCompat.apply(editor);
		}
		return edition;
	}
	
	public static String getLanguage()
	{
		String language = getEdition();
		// Keeps the text before the first dash, so "en-US" gives "en"; an edition without a dash
		// is returned whole.
		int dashIndex = language.indexOf('-');
		if (dashIndex != -1)
		{
			language = language.substring(0, dashIndex);
		}
		return language;
	}
	
	/**
	 * @return
	 * The country part of the edition, or the network country ISO code
	 * when the edition has none.
	 */
	public static String getCountry()
	{
		String country = Configuration.getEdition();
		try
		{
		int dashIndex = country.indexOf('-');
		// A dash at the end, as in "en-", counts as no country. If the context or the telephony
		// service is missing, the whole edition string is returned unchanged. Any exception
		// returns whatever country holds at that moment.
		if ((dashIndex == -1) || (dashIndex == country.length() - 1))
		{
		    // No country in the edition, fall back to the network country
		    Context context = SportcasterApp.getAppContext();
			if (context != null)
			{
				TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    	   	if(tMgr != null)
	    	   	{
	    	   		country = tMgr.getNetworkCountryIso();
	    	   	}
			}
		}
		else
		{
		    // Everything after the first dash, so "en-US" gives "US".
		    country = country.substring(dashIndex + 1);			    
		}
        }
		catch (Exception e) 
	      {
          }
		
		return country;
	}
	
	public static int getVersionCode(){
		// Stays 0 when the package lookup fails.
		int version = 0;
		try {
            Context ctx = SportcasterApp.getAppContext();
            final PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public static String getVersionName(){
		// A failed lookup returns an empty string; a null versionName would be appended as the
		// text "null".
		StringBuilder version = new StringBuilder();
		try {
            Context ctx = SportcasterApp.getAppContext();
            final PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version.append(pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version.toString();
	}
	
	

    public static String sdlocation(Context context) {
        if(context != null){
            try{
            	// Returns the app-specific external files directory with a trailing slash; a null
            	// context, a null directory or an exception falls through to the fixed relative
            	// path below.
            	File f = context.getExternalFilesDir(null);
            	if(f != null){
            		return f.getPath() + "/";
            	}
            }catch(Exception e){
            	Diagnostics.e(TAG, e);
            }
        }
        return "/CysaRio/SportCaster/";
    }
       
    public static boolean getSDCardStatus() {
        // True only for the fully mounted state; read-only or removed media give false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSDCardRoot() {
        return "";
    }
    
    public static String getWebViewVersion(Context c) {
    	String version = null;
    	
        // getDefaultUserAgent needs API 17, so earlier releases return null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String ua = WebSettings.getDefaultUserAgent(c);
            if (ua != null) {
                int partPos = ua.indexOf("Chrome/");
                if (partPos != -1) {
                    int nextSpace = ua.indexOf(' ', partPos);
                    if (nextSpace != -1) {
                        version = ua.substring(partPos + "Chrome/".length(), nextSpace);
                        Diagnostics.v(TAG, "getWebViewVersion is " + version);
                    }
                }
            }
        }
        
        return version;
    }

    public static boolean isDevEnv(){
    	// Each environment test is an exact string match on the stored preference; env_stage has
    	// no matching test among these three.
    	return Preferences.getEnvPref().equals( "env_dev");
    }
    
    public static boolean isQaEnv(){
    	return Preferences.getEnvPref().equals( "env_qa");
    }
    
    public static boolean isProdEnv(){
    	return Preferences.getEnvPref().equals( "env_prod");
    }

	public static String getServerEndpoint() {
		// The staging, QA and dev hosts come from string resources; only production and
		// unrecognised values use Api.getHost().
		Resources res = getApplicationContext().getResources();
		String env = Preferences.getEnvPref();

		// Any unrecognised environment value falls back to production, the host setting.
		return (env.equals("env_prod")) ? Api.getHost()  :
			   (env.equals("env_qa"))   ? res.getString(com.cysario.sclib.R.string.env_qa)    :
			   (env.equals("env_dev"))  ? res.getString(com.cysario.sclib.R.string.env_dev)   :
			   (env.equals("env_stage"))? res.getString(com.cysario.sclib.R.string.env_stage) :
			   	   	   	   	   	   	   	  Api.getHost();
	}

	/**
	 * Return the CBSi API base endpoint URL.
	 * 
	 * @deprecated Use {@link Api#getCbsApiBaseEndpointUrl()} instead
	 * @return The CBSi API base endpoint URL
	 */
	@Deprecated
	public static String getCbsApiEndpoint() {
	    // Pure delegation, so this method and the Api method always return the same value.
	    return Api.getCbsApiBaseEndpointUrl();
	}

}
