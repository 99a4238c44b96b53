package com.branelio.blsdk.BLUtil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.branelio.blsdk.BLConfig.BLConfig;
import com.branelio.blsdk.BLCore.BLCore;
import com.branelio.blsdk.BLMacros.BLMacros;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Process-wide helper held as one eagerly built instance. The private constructor keeps callers on
 * sharedManager().
 */
public class BLUtil {

    private static BLUtil sharedManager = new BLUtil();
    //Branelio Maestro SDK version
    private String libraryVersionName = "1.4.5";

    private BLUtil(){};

    /**
     * Returns the shared BLUtil object. BLUtil methods provide a group of general utility functions for the Branelio Maestro SDK
     * @return sharedManager (BLUtil)
     */
    public static BLUtil sharedManager(){
        return sharedManager;
    }


    //DEVICE INFORMATION
    /**
     * Returns the application display name
     * @param weakContext - a weak object reference to the application Context
     * @return appName (String)
     */
    public String applicationName(WeakReference<Context> weakContext){
        // The context is read from a weak reference, so this throws if it has been collected. The
        // same holds for every method here that calls weakContext.get().
        Context context = weakContext.get();
        PackageManager pm = context.getPackageManager();
        final String packageName = packageName(weakContext);
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // Falls back to "(unknown)" when the package cannot be found.
        return (String) (applicationInfo != null ? pm.getApplicationLabel(applicationInfo) : "(unknown)");
    }

    /**
     * Returns the application version number
     * @param weakContext - a weak object reference to the application Context
     * @return applicationVersion (String)
     */
    public String applicationVersion(WeakReference<Context> weakContext) {

        String applicationVersion;

        Context context = weakContext.get();
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = packageName(weakContext);
            PackageInfo pinfo = null;
            pinfo = pm.getPackageInfo(pkgName, 0);
            // This is the integer versionCode, not versionName. For example, 42 becomes "42". An
            // unknown package gives "".
            applicationVersion = String.format("%s", pinfo.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
            applicationVersion = "";
        }
        return applicationVersion;
    }

    /**
     * Returns a cache buster value
     * @return cacheBuster (String)
     */
    public String cacheBuster(){
        // A fresh Random on each call. The value can be negative, for example "-183920".
        Random r = new Random();
        int cacheBusterInt = r.nextInt();
        return Integer.toString(cacheBusterInt);
    }

    /**
     * Returns the Carrier if available.
     *
     * @return String - carrier
     */
    public String carrier(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperatorName = manager.getSimOperatorName();
        String simCarrier = manager.getNetworkOperatorName();
        String carrier = null;

        // The SIM operator name is tried first, then the network operator name. The result is null
        // when both are empty.
        if (networkOperatorName.length() > 0) {
            carrier = networkOperatorName;
        }else if (simCarrier.length() > 0) {
            carrier = simCarrier;
        }

        return carrier;
    }

    /**
     * Returns the screen height
     * @param weakContext - a weak object reference to the application Context
     * @return clientHeight (int)
     */
    public int clientHeight(WeakReference<Context> weakContext) {
        return weakContext.get().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns minutes variance from GMT
     * @return clientOffestTimeZone (int)
     */
    public int clientOffestTimeZone() {
        // Minutes east of GMT, with DST added while it is in effect. For example, a raw offset of
        // -18,000,000 ms plus 3,600,000 ms DST gives -14,400,000 ms, which is -240.
        GregorianCalendar cal = new GregorianCalendar();
        TimeZone timezone = cal.getTimeZone();
        int millis = timezone.getRawOffset();
        if (timezone.inDaylightTime(new Date())) {
            millis += timezone.getDSTSavings(); // apply any DST offset
        }

        int seconds = millis/1000;
        int minutes = seconds/60;
        int timezoneOffset = minutes;

        return timezoneOffset;
    }

    /**
     * Returns the screen width
     * @param weakContext - a weak object reference to the application Context
     * @return clientWidth (int)
     */
    public int clientWidth(WeakReference<Context> weakContext) {
        return weakContext.get().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the network connectivity type
     * @param weakContext - a weak object reference to the application Context
     * @return connectionType (String)
     */
    public String connectionType(WeakReference<Context> weakContext){
        String connectionType = null;
        // Null when there is no connection.
        if(Connectivity.isConnected(weakContext)){
            connectionType = Connectivity.getNetworkType(weakContext.get());
        }

        return connectionType;
    }

    /**
     * Converts a given Java Object into a JSON string
     * @param object
     * @return String JSON representation of the given object
     */
    public String convertObjectToJson(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Retrieves the developerID for the current application object
     * @return String developerID
     */
    public String developerID(){
        String manifestURL = BLConfig.sharedManager().getManifestURL();
        // The id query parameter is preferred. For example, "...?id=ab-cd&platform=android" gives
        // "ab-cd".
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(manifestURL);

        String developerId = sanitizer.getValue("id");
        // which parameter we want from ..?id=xx-xx-xx&platform=android
        // will return "xx-xx-xx"
        if (null == developerId) {
            developerId = StringUtils.substringAfter(manifestURL, "/config");
            developerId = developerId.replaceAll("/","");
        }
        return developerId;
    }

    /**
     * Retrieves the device version name
     * @return String deviceVersion
     */
    public String deviceVersion(){
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Accepts a raw URL and inserts param:value pairs
     * @param rawURL
     * @param paramDictionary
     * @return URL as a String
     */
    public String encodeURL(String rawURL, HashMap<String,String> paramDictionary){
        // Keys are appended in HashMap iteration order, not insertion order. Parameters already in
        // rawURL are kept, so a repeated key appears twice. Uri.Builder encodes each key and
        // value.
        Uri.Builder builder = Uri.parse(rawURL).buildUpon();
        for(String key : paramDictionary.keySet()){
            builder.appendQueryParameter(key, paramDictionary.get(key));
        }
        Uri uri = builder.build();
        return uri.toString();
    }

    /**
     * This methods takes in an id which can be a number or a fully-qualified URL
     * and extracts a number from it
     * @param identifier
     * @return number extracted from identifier
     */
    public int extractConfigNumber(String identifier){
        identifier = identifier.trim();
        final String slash = "/";
        if(identifier.contains(slash)){
             String components[] = identifier.split(slash);
             identifier = components[components.length-1];
        }
        // Returns -1 when the remaining text is not an integer.
        int id = -1;
        try {
            id = Integer.parseInt(identifier);
        } catch(NumberFormatException e){
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns a random UUID String value
     * @return Random upper-case generated UUID
     */
    public String generateUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().toUpperCase();
    }

    /**
     * Converts a native object into the map representation
     * @param obj
     * @return converted object map
     */
    public Map<String, Object> getMap(Object obj) {

        HashMap<String, Object>  data = new HashMap<String, Object> ();
        // Only fields declared on the runtime class are read, including static ones, not inherited
        // fields. Each field is made accessible before it is read, so private fields are included.
        Field[] fields = obj.getClass().getDeclaredFields();
        try {
            for (Field f : fields) {
                f.setAccessible(true);
                data.put(f.getName(), f.get(obj));
            }
        } catch (IllegalAccessException ignored) {

        }

        return data;
    }

    /**
     * Returns true if the device is a tv false if phone
     * @return boolean
     */
    public boolean isTV() {
        String model = Build.MODEL;
        return model.contains("AFT");
    }

    /**
     * Is a valid URL
     * @return boolean
     */
    public boolean isValidURL(String toURL) {
        Pattern URL_PATTERN = Patterns.WEB_URL;
        Matcher matcher = URL_PATTERN.matcher(toURL);
        return matcher.matches();
    }

    /**
     *
     * @return String language code
     */
    public String language(){
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * Returns the current Maestro Library version
     * @return String library version - e.g. 1.1.0
     */
    public String libraryVersion() {
        return libraryVersionName;
    }

    /**
     * Utility method to convert a dictionary to json
     * @param dictionary
     */
    public void logDictionaryAsJsonOutput(HashMap<String,String> dictionary){
        Gson gson = new Gson();
        String json = gson.toJson(dictionary);
    }

    /**
     * Returns the Manufacturer of the device
     *
     * @return manufacturer
     */
    public String manufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * Returns the String model of the device
     *
     * @return model
     */
    public String model() {
        return android.os.Build.MODEL;
    }

    /**
     * Returns the package name for the given application context
     * @param weakContext - weak reference to a application context
     * @return package name
     */
    public String packageName(WeakReference<Context> weakContext) {
        return weakContext.get().getPackageName();
    }

    /**
     * Returns the platform app identifier (the package name)
     * @param weakContext - a weak object reference to the application Context
     * @return appId (String)
     */
    public String platformAppIdentifer(WeakReference<Context> weakContext){
        return packageName(weakContext);
    }

    /**
     * Returns the platform app version
     * @param weakContext
     * @return version (String)
     */
    public String platformAppVersion(WeakReference<Context> weakContext){
        String pVersion = null;

        try {
            pVersion = weakContext.get().getPackageManager().getPackageInfo(weakContext.get().getPackageName(), 0).versionName;
        } catch (Exception ignored) {
            // Could not find the currentApp version
        }

        return pVersion;
    }

    /**
     * Returns the platform name on which this SDK is running
     * @return Base String Android
     */
    public String platformName() {
        return "android";
    }

    /**
     * Remove whitespace
     * @param string
     * @return string without whitespace
     */
    public String removeSpecialCharacters(String string) {
        // Removes every run of whitespace, including inner spaces and newlines. For example, "a
        // b\n c" becomes "abc".
        return string.replaceAll("\\s+", "");
    }

    /**
     * A native proxy used to generically replace macros, and make adjustments to an update dictionary
     * @param appJSON
     * @param updatesJSON
     * @param platform - device platform indentifier
     * @return JSONObject - value for specific platform
     */
    public JSONObject replaceMacros(JSONObject appJSON, JSONObject updatesJSON, String platform) {
        // ads section generic metadata [updates]
        JSONObject platformJSON = new JSONObject();

        // Each key resolves by the first matching rule. An object value takes its entry for the
        // given platform. Otherwise a key present in updatesJSON takes the override. Otherwise a
        // value containing "%" goes through the macro lookup. Otherwise the value is copied
        // unchanged.
        for (int i = 0; i < appJSON.names().length(); i++) {
            try {
                String key = appJSON.names().getString(i);
                Object value = null;
                String item = appJSON.get(appJSON.names().getString(i)).toString();
                //check for per platform values
                if (item.startsWith("{") && item.endsWith("}")) {
                    JSONObject platformValues = appJSON.getJSONObject(appJSON.names().getString(i));
                    // When the platform is missing, value stays null. JSONObject.put with a null
                    // value removes the key, so the key is left out of the result.
                    if (platformValues.has(platform))
                        value = platformValues.getString(platform);
                }
                //check all key paths for an override
                else if (updatesJSON.has(key)) {
                    value = updatesJSON.getString(key);
                }
                //if not - check all macro values
                else if (item.contains("%")) {
                    value = BLMacros.sharedManager().getMacroItem(item);
                } else {
                    value = appJSON.get(appJSON.names().getString(i));
                }
                // Any exception skips only this key, and the remaining keys are still processed.
                platformJSON.put(key, value);
            } catch (Exception e) {
            }
        }

        return platformJSON;
    }

    /**
     * Retrieves the file contents for a given file name
     * @param fileName - String file name (with extension)
     * @return String file contents
     */
    public String retrieveFileContents(AssetManager assetManager, String fileName){
        String fileContents = "";
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = assetManager.open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            // The first line seeds the result and later lines are joined with "\n", so no trailing
            // newline is added. An empty asset yields null. A failure to open or read returns what
            // was read so far, or "" if nothing was read.
            fileContents = reader.readLine();
            String line = null;
            while((line = reader.readLine()) != null) {
                fileContents = fileContents + "\n" + line;
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally{
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {}
            }
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return fileContents;
    }


    /**
     * Get the screen density in DPI.
     *
     * @return String - density
     */
    public String screenDPI() {
        String density;
        // Uses the application context held by BLCore rather than a passed-in context.
        Context context = BLCore.sharedManager().retrieveApplicationContext().get();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        density = String.format("%s", metrics.densityDpi);

        return density;
    }

    /**
     * Get the screen resolution in pixels.
     *
     * @return String - resolution
     */
    public String screenResolution() {
        // Width first, then height, both in pixels. For example, "1080,1920".
        return String.format("%s,%s", clientWidth(BLCore.sharedManager().retrieveApplicationContext()) , clientHeight(BLCore.sharedManager().retrieveApplicationContext()));
    }

    /**
     * Returns the System Version number
     * @return String systemVersion
     */
    public String systemVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Standard timestamp
     *
     * @return timestamp
     */
    public long timestamp() {
        return new Date().getTime();
    }

    /**
     * Specifies whether or not to track anonymous information
     * @return false
     */
    public boolean trackFlag() {
        return false;
    }

    /**
     * Returns the user agent string
     * @param context
     * @return String user agent
     */
    public String userAgent(Context context) {
        String userAgent = null;
        // A new WebView is built on every call. WebView must be created on the main thread.
        WebSettings settings = new WebView(context).getSettings();
        userAgent = settings.getUserAgentString();

        return userAgent;
    }

    /**
     * Generate a Random UUID Randomly Generated UUID
     * @return String UUID
     */
    public String uuidString() {
        return UUID.randomUUID().toString();
    }

}
