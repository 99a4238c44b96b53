/*
 * Sends batches of tracking rows and single direct events to remote endpoints, and keeps one
 * shared JSON object of batch-level parameters that goes along with both. doSend fills the fixed
 * device and app fields once through initBatchParams, refreshes the fields that can change through
 * setDynamicBatchParams, wraps the rows and parameters as {"r","bp"}, gzips and Base64-encodes the
 * result, embeds it in an INSERT query and posts it form-encoded through a shared HttpClient, then
 * may cache a B cookie from the response. sendToYQL runs doSend on the instance's thread pool and
 * commits row deletion only after a success. doLogDirectEvent instead copies batch and page
 * parameters into a GET query string. The getBcookie pair reuse or derive a bcookie from the
 * advertiser id and deliver it asynchronously.
 */
package com.yahoo.uda.yi13n;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles all communications with the YQL server, including
 * creating the batch parameters, YQL parameters, and HTTP communication.
 */
public class YQLProxy {
	/**
	 * Sent as "_pl" in the batch parameters.
	 */
	protected static final String PLATFORM_VERSION = "5";

	/**
	 * Appended to every URI as yhlVer.
	 */
	private final static int JSON_PAYLOAD_VERSION = 1;
	private final static String USER_AGENT = "User-Agent";
	private final static String X_YDI = "X-YDI";
	private final static String CONTENT_TYPE = "Content-Type";
	private final static String METHOD_GET = "GET";
	private final static String METHOD_POST = "POST";
	
	private final static String OS_NAME = "Android";
	/**
	 * Sent as "_v" in the batch parameters.
	 */
	private final static String LIB_VERSION = "4.9.4";
	
	// the following values are not configurable
	private final static int STATUS_CODE_SUCCESS = 200;
	/**
	 * Both timeouts are 60 seconds. They are applied to the HttpClient, and the socket value is
	 * also used as the read timeout for direct events.
	 */
	private final static int CONNECTION_TIMEOUT_MILLIS = 60000;
	private final static int SOCKET_TIMEOUT_MILLIS = 60000;
	private final static String URL_ENCODED = "application/x-www-form-urlencoded";
	private final static String YQL_TABLE_NAME = "data.track2";
	private final static String UNKNOWN = "unknown";
	private final static String YQL_HOST = "analytics.query.yahoo.com";
    private final static String YQL_HOST_GAMMA = "staging.analytics.query.yahoo.com";
	private final static String YQL_HOST_DEBUG = "devserver.example";
    private final static String GEO_HOST = "geo.yahoo.com";
    /**
     * Already carries "?format=json", so makeURI appends every later parameter with '&'.
     */
    private final static String YQL_ENDPOINT = "/v1/public/yql?format=json";
    
	/**
	 * Returned by toSHA1 when hashing throws. The getBcookie methods test for it so they can fall
	 * back to the device id.
	 */
	protected static final String ERROR_SHA1="no_sha_1";
	
	/**
	 * Guards writes to batchParamsData and the serialization of the payload that embeds it, so a
	 * concurrent put cannot change the object while it is turned into a string.
	 */
	private static Object bpLock = new Object();
	
	/**
	 * Set to true by sendToYQL before it queues a send. It is cleared when that background send
	 * finishes or when the pool rejects the task.
	 */
	protected volatile static boolean isFlushOngoing = false;
	private static Object flushLock = new Object();


	//	 The uuid_src tells us where we got the device id
	//	                 WIFI        - we got the id from the WIFI mac address
	//	                 SERIAL      - we got the id from the serial tag in the build info
	//                   ANDROID_ID  - we got the id from the android secure ANDROID_ID string
	//	                 UUID        - there was no suitable permanent identifier so we used a UUID
	//	                 GOOGLEPLAY  - the device ID was overridden by the GooglePlay advertiser ID
	private static enum UUID_SRC {
		/**
		 * The ordinal is sent as "_uuidsrc" (WIFI=0, SERIAL=1, ANDROID_ID=2, UUID=3,
		 * GOOGLEPLAY=4), so reordering these constants changes the values on the wire.
		 */
		WIFI,
		SERIAL,
		ANDROID_ID,
		UUID,
		GOOGLEPLAY
	}

	/**
	 * A set of characters to index for byte -> hex conversion
	 */
	private static final char [] HEX_CHARS = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	/**
	 * Created lazily by initializeHTTP and shared by every doSend call. doSend synchronizes on it
	 * around each execute.
	 */
	private static HttpClient httpClient = null;
	private static ClientConnectionManager clientConnectionManager = null;
	/**
	 * Volatile so that the double-checked creation in initBatchParamsLite publishes a fully built
	 * object to other threads.
	 */
	private static volatile JSONObject batchParamsData = null;
	private static String userAgent = null;
	/**
	 * Set by initBatchParams from the "complev" config and read by doSend for gzip. It keeps its
	 * initial 0 until the first initBatchParams call.
	 */
	private static int COMPRESSION_LEVEL = 0;
	/**
	 * True once initBatchParams has added the fixed fields. resetBatchParams clears it, so the
	 * next send adds them again.
	 */
	private static boolean implicitBatchParamsAdded = false;
	/**
	 * Holds the last value produced by getBcookie. doSend uses its own local variable of the same
	 * name instead.
	 */
	private static String bcookie = "";
	private static volatile boolean initializedHTTP = false;
	private static boolean initializedHttpsURLConnection = false;
    /**
     * Records which source produced the last device id. getDeviceID(YI13N) rewrites it on every
     * call, and setDynamicBatchParams may then override it with GOOGLEPLAY.
     */
    private static UUID_SRC uuid_src = UUID_SRC.WIFI;

	private static final String UUID_FILE = "com.yahoo.uda.yi13n.uuid_file";
	private static final String UUID_KEY = "com.yahoo.uda.yi13n.uuid_key";
	
	/**
	 * Single instance created at class load. Its pool runs the work of both sendToYQL and
	 * logDirectEvent.
	 */
	private static YQLProxy _instance = new YQLProxy();
	private static SchemeRegistry schemeRegistry = null;
	
	private ThreadPoolExecutor threadPool = null;
	private LinkedBlockingQueue<Runnable> queue = null;
	
    private YI13N yi13n = null;
	
	/**
	 * The pool has 3 core threads, a maximum of 8 and a 90-second keep-alive. Because the
	 * LinkedBlockingQueue is unbounded, ThreadPoolExecutor never grows past the 3 core threads,
	 * and extra tasks wait in the queue.
	 */
	public YQLProxy() {
		queue = new LinkedBlockingQueue<Runnable>();
		threadPool = new ThreadPoolExecutor(3,8,90, TimeUnit.SECONDS,queue);
	}

    /**
     * Writes under flushLock so that the set and the read in getFlushOngoingFlag are ordered
     * against each other.
     */
    protected static void setFlushOngoingFlag(boolean newval) {
            synchronized(flushLock) {
                isFlushOngoing = newval;
            }
        }

        protected static boolean getFlushOngoingFlag() {
            synchronized(flushLock) {
                return isFlushOngoing;
            }
        }

	/**
	 * Counts null, "" and "unknown" in any letter case as empty. A placeholder value such as
	 * "unknown" from Build.SERIAL therefore falls through to the next id source.
	 */
	private static boolean isEmpty(String str) {
		return (str == null) || str.equals("") || str.equalsIgnoreCase(UNKNOWN);
	}

	/**
	 * Returns 40 lowercase hex characters, two per digest byte. Example: byte 0xA7 is -89 as a
	 * Java byte, so (b >> 4) gives -6, and & 0xf turns that into 10, which is 'a'. The low nibble
	 * is 7, so the byte becomes "a7". Any exception, including a null input, yields ERROR_SHA1.
	 */
	public static String toSHA1(String input) {
		String result=ERROR_SHA1;
		try {
			MessageDigest digester = MessageDigest.getInstance("SHA-1");
			digester.update(input.getBytes("UTF-8"));
			byte [] sha1hash = digester.digest();
			StringBuilder s = new StringBuilder();
			for (byte b : sha1hash) {
				int higher = ((b >> 4) & 0xf);
				s.append(HEX_CHARS[higher]);
				int lower = (b & 0xf);
				s.append(HEX_CHARS[lower]);
			}
			result = s.toString();
		} catch (Exception e) {}
		return result;
	}
	
	/**
	 * Reads ANDROID_ID through YI13N's appContext, so YI13N must already hold a context. The
	 * result may be null.
	 */
	private static String getAndroidID(){
		String deviceId;
		deviceId = Settings.Secure.getString(YI13N.getInstance().appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		return deviceId;
	}
	
	
	/**
	 * Tries the wifi MAC address first. If the MAC is empty or equals the fixed value tested
	 * below, it tries Build.SERIAL (API 9 and up), then ANDROID_ID, then a persisted random UUID.
	 * Each fallback is taken only if the previous value is still empty by isEmpty. uuid_src
	 * records the source that was tried last, and the winning value is returned hashed.
	 */
	@TargetApi(9)
        public static String getDeviceID(YI13N yi13n) {
            String deviceID = "";			
            WifiManager wifiMan = null;
            WifiInfo wifiInf = null;
            
            wifiMan = (WifiManager) YI13N.getInstance().appContext.getSystemService(Context.WIFI_SERVICE);
            
            if (wifiMan != null) {
                wifiInf = wifiMan.getConnectionInfo();
            }
            
            if (wifiInf != null) {
                deviceID = wifiInf.getMacAddress();
            }
            
            uuid_src = UUID_SRC.WIFI;
			
			// The fixed MAC string is handled the same way as an empty one, so the serial,
			// ANDROID_ID and UUID fallbacks are tried.
			if (isEmpty(deviceID) || "02:00:00:00:00:00".equals(deviceID)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					deviceID = Build.SERIAL;	
					uuid_src = UUID_SRC.SERIAL;
                }
				if(isEmpty(deviceID)) {
					deviceID = getAndroidID();
					uuid_src = UUID_SRC.ANDROID_ID;
                }
				if(isEmpty(deviceID)) {
					//obtain random UUID and write it to a file
					deviceID = getUUID();
					uuid_src = UUID_SRC.UUID;
                }
			}
			// Callers receive only the SHA-1 hex of the chosen id, or ERROR_SHA1 if hashing
			// failed.
			return toSHA1(deviceID);
        }
	
	/**
	 * Reuses the UUID stored in private SharedPreferences. A new one is generated only when the
	 * stored value is missing, empty or "unknown", and commit writes it synchronously, so later
	 * calls and later launches get the same value while the preferences survive.
	 */
	private static String getUUID(){
		String uuid="";
		SharedPreferences prefs = YI13N.getInstance().appContext.getSharedPreferences(UUID_FILE,Context.MODE_PRIVATE);
		uuid = prefs.getString(UUID_KEY, "");
		if(isEmpty(uuid)){
			uuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = prefs.edit();
		     editor.putString(UUID_KEY, uuid);
		     editor.commit();
		}
		return uuid;
	}
	
	/**
	 * Uses ANDROID_ID unless it is empty or the fixed value named below, in which case the
	 * persisted UUID is used. Returns "" only if both are empty; otherwise returns the SHA-1 hex.
	 */
	protected static String getDeviceID(){
		String deviceID = getAndroidID();
		if (isEmpty(deviceID) || deviceID.equals("9774d56d682e549c")) // treat this fixed ANDROID_ID value as missing
			deviceID = getUUID();
			
		return isEmpty(deviceID) ? "" : toSHA1(deviceID);
	}
	
    /**
     * Double-checked creation: the unlocked null test skips the lock once the object exists, and
     * the second test under bpLock stops two threads from each creating one.
     */
    private static void initBatchParamsLite() {
		if (batchParamsData == null) {
			synchronized(bpLock) {
				if (batchParamsData == null)
				batchParamsData = new JSONObject();
			}
		}
	}
  
	/**
	 * Fills the parameters that do not change during a run, sets userAgent and reads the
	 * compression level. It is synchronized on the instance so two sends cannot populate at the
	 * same time. A JSONException only prints a stack trace, which can leave the fields partly
	 * filled.
	 */
	private synchronized void initBatchParams() {
        if (batchParamsData == null) {
            synchronized(bpLock) {
                if (batchParamsData == null)
                batchParamsData = new JSONObject();				
            }
        }

		try {
            yi13n = YI13N.getInstance();

			// Despite the local names, "_lo" receives the default Locale's language code and "_dc"
			// its country code.
			String country_code = Locale.getDefault().getLanguage();
			if (country_code == null) {
				country_code = "";
            }
			
            String country_language = Locale.getDefault().getCountry();
            if (country_language == null) {
                country_language = "";
            }
            
            YI13NMetaData meta = YI13NMetaData.getInstance();
            synchronized(bpLock) {
                batchParamsData.put("_lo", country_code);
                batchParamsData.put("_dc", country_language);
                batchParamsData.put("_v", LIB_VERSION);
                batchParamsData.put("_pl", PLATFORM_VERSION);
                
                String appName="";
                String appType="";
                String appVer="";
                
                // "_ywa" is added only when the "ywaprjid" config value exists and
                // ULTUtils.isNumber accepts it.
                String ywaproj = yi13n.getConfigValue("ywaprjid");
                if (ywaproj != null) {
                    if (ULTUtils.isNumber(ywaproj)) {
                        batchParamsData.put("_ywa",ywaproj);
                    }
                }
                
                appName = meta.getAppName();
                appVer = meta.getAppVersion();
                appType = meta.getAppType();
                batchParamsData.put("_av", appVer);
                batchParamsData.put("_an", appName);
                batchParamsData.put("_at", appType);
                batchParamsData.put("_sr", meta.getScreenResolution());
                
                String os_code_name = versionCodeForSDK(Build.VERSION.SDK_INT);
                
                batchParamsData.put("_os", OS_NAME);
                batchParamsData.put("_osvn", os_code_name);
                batchParamsData.put("_osv", Build.VERSION.RELEASE);
                batchParamsData.put("_dm", meta.getMake());
                batchParamsData.put("_dl", meta.getModel());
                batchParamsData.put("_dv", Build.DEVICE);
                // Sends the SHA-1 of ANDROID_ID when it is available. If reading it throws or
                // returns empty, "_andid" is sent as "".
                String andID = "";
                try {
					andID = getAndroidID();
				} catch (Exception dummy) {}
                if (!ULTUtils.isEmpty(andID)) {
                	andID = toSHA1(andID);
                }
                batchParamsData.put("_andid", andID);
     
                // Built only here from app name, app version, OS release, product and the SDK code
                // name. It stays null until the first initBatchParams call, which both send paths
                // make before they set the header.
                userAgent = "YahooMobile/1.0 (" + appName + "; " + appVer + "); (Linux; U; Android "
                + Build.VERSION.RELEASE + "; " + Build.PRODUCT + " Build/" + os_code_name + ");"; 

                // Read once per initialization. A config change takes effect only after
                // resetBatchParams clears the flag and the next send initializes again.
                COMPRESSION_LEVEL = getCompressionLevel();
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Refreshes the fields that can change between sends: carrier, MCC/MNC, network and connection
	 * types, advertiser id (sent hashed as "_diaid" and raw as "_diaidu"), opt-out flags, device
	 * id and id source. Everything is read outside bpLock and written under it, so the slow
	 * lookups do not hold the lock.
	 */
	private static void setDynamicBatchParams() {
		boolean logging = YI13N.getInstance().getConsoleLoggingEnabled();
		try {
			YI13NMetaData meta = null;
			meta = YI13NMetaData.getInstance();
			
			String carrier = meta.getCarrier();
			String mccmnc = meta.getMCCMNC();
			String networkType = meta.getNetworkType();
			String conType = meta.getConnectionType();
			
			// Refreshes the ad info before reading it, so the advertiser id below is current for
			// this send.
			GooglePlayWrapper.refreshAdInfo();

			String advertiser_id = GooglePlayWrapper.getAdvertiserID();
			String advertiser_id_hashed = "";

			if (advertiser_id != null && advertiser_id.length() > 0) {
                advertiser_id_hashed = toSHA1(advertiser_id);
            }
			if (logging) {
				InternalLogger.log("YI13N: got advertiser ID " + advertiser_id + " from GP");
			}

			// Recomputing the id here also resets uuid_src to the source of the hardware or
			// persisted id.
			String android_id = getDeviceID(YI13N.getInstance());
			
			synchronized(bpLock) {
				
				batchParamsData.put("_cr", carrier);
				batchParamsData.put("_mccmnc", mccmnc);
				batchParamsData.put("_nt", networkType);
				batchParamsData.put("_ct", conType);
				batchParamsData.put("_diaid", advertiser_id_hashed);
				batchParamsData.put("_diaidu", advertiser_id);
				// "_lat" is the string "1" when the device opt-out is set and "0" otherwise.
				batchParamsData.put("_lat", YI13NMetaData.getInstance().getDeviceOptout()? "1":"0");
	            
				batchParamsData.put("_aim", YI13NMetaData.getInstance().getAimOptout());
				String v0bcookie = "";
				// "_bcv0" is always sent as an empty string.
				batchParamsData.put("_bcv0", v0bcookie);

				if (android_id != null) {
					batchParamsData.put("_di", android_id);
               
					//Overwrite uuid_src with Googleplay if it's not empty.
					if (!ULTUtils.isEmpty(advertiser_id)) {
						// Any non-empty advertiser id overrides the source to GOOGLEPLAY, so
						// "_uuidsrc" is 4 even though "_di" still holds the hashed device id.
						uuid_src = UUID_SRC.GOOGLEPLAY;
					}
					batchParamsData.put("_uuidsrc", uuid_src.ordinal());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the whole object, dropping any custom parameters set through setBatchParam.
	 * Clearing the flag makes the next send run initBatchParams again.
	 */
	public static void resetBatchParams() {
		synchronized(bpLock) {
			batchParamsData = new JSONObject();
			setFlagForBatchParam(false);
		}
	}
	
	/**
	 * Static synchronized together with the flag check, so only one thread builds the client. It
	 * sets HTTP/1.1, UTF-8, a 16 KB socket buffer, 60-second timeouts and a maximum header line of
	 * 8192. expect-continue is off so the body is sent without waiting for a 100 response. The
	 * thread-safe connection manager lets pool threads share the client.
	 */
	private static synchronized void initializeHTTP() {
		if (initializedHTTP) return;
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpConnectionParams.setSocketBufferSize(params, 16 * 1024);
		HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT_MILLIS);
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT_MILLIS);
		params.setIntParameter("http.connection.max-line-length", 8192);
		params.setBooleanParameter("http.protocol.expect-continue", false);
		
		schemeRegistry = new SchemeRegistry();
		initHttpsSchemeRegistry(schemeRegistry);
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		
		clientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
		httpClient = new DefaultHttpClient(clientConnectionManager, params);
		initializedHTTP = true;
	}
	
	/**
	 * Whether requests should be sent over HTTPS
	 */
	private static boolean useHttps() {
		return YI13N.getInstance().getUseHTTPS();
	}
	
	/**
	 * Sets the strict hostname verifier on the HttpClient https scheme for port 443. It also
	 * installs that verifier as the process-wide default for every HttpsURLConnection, not only
	 * for this class.
	 */
	private static void initHttpsSchemeRegistry(SchemeRegistry registry) {
		X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		sslSocketFactory.setHostnameVerifier(hostnameVerifier);
		registry.register(new Scheme("https", sslSocketFactory, 443));
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
	}
	
    /**
     * Installs a TLS context with the default key managers, trust managers and randomness as the
     * process-wide default socket factory for HttpsURLConnection. Failures are only printed, which
     * leaves the previous default in place.
     */
    private static synchronized void initHttpsUrlConnection() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Chooses the host from the "devmode" config. A null mode means production, and PROD's string
	 * is sent as yhlEnv. STAGING and DEBUG use their fixed hosts. MANUAL uses
	 * "__overridable_yql_server" and falls back to production if that is blank. Any other value
	 * keeps the production host but is still sent as yhlEnv.
	 */
	private static String makeURI(boolean isCompressed) {
		YI13N yi13n = YI13N.getInstance();
		boolean debug = yi13n.getDebug();
		
		String yql_mode = yi13n.getConfigValue("devmode");
		String host = YQL_HOST;

		if (yql_mode == null) {
			yql_mode = YI13N.DevMode.PROD.toString();
		} else if (yql_mode.equals(YI13N.DevMode.STAGING.toString())) {
			host = YQL_HOST_GAMMA;
		} else if (yql_mode.equals(YI13N.DevMode.DEBUG.toString())) {
			host = YQL_HOST_DEBUG;
		} else if (yql_mode.equals(YI13N.DevMode.MANUAL.toString())) {
			host = yi13n.getConfigValue("__overridable_yql_server");
			if ((host == null) || (host.equals(""))) {
				InternalLogger.log(
				        "Invalid setting for YI13N.OVERRIDABLE_YQL_SERVER.  Must be non-null and non-empty string." +
				        "  Setting YQL destination as production.");
				host = YQL_HOST;
			}
		}
		
		StringBuilder uriStringBuilder = new StringBuilder(256);
		uriStringBuilder.append(useHttps() ? "https://" : "http://");
		uriStringBuilder.append(host);
		uriStringBuilder.append(YQL_ENDPOINT);
		if (debug) uriStringBuilder.append("&debug=true&diagnostics=true");
		if (isCompressed) uriStringBuilder.append("&yhlCompressed=true");
		// The batch timestamp is the moment the URI is built, just before the post.
		long batchTimeMS = System.currentTimeMillis();
		uriStringBuilder.append("&yhlClient=app&yhlBTMS=" + batchTimeMS);
		if (yi13n.getConsoleLoggingEnabled()) InternalLogger.log("yhlEnv: " + yql_mode);
		uriStringBuilder.append("&yhlURLEncoded=0");
		uriStringBuilder.append("&yhlEnv=" + yql_mode);
		uriStringBuilder.append("&yhlVer="+JSON_PAYLOAD_VERSION);
		uriStringBuilder.append("&cacheAsyncByDefault=true");
		return uriStringBuilder.toString();
	}
	
	/**
	 * Inserts the payload as is between single quotes, so the query text is exactly the Base64 or
	 * JSON string produced by doSend.
	 */
	private static String getYQLQuery(String payload) {
		StringBuilder queryStringBuilder = new StringBuilder(8 * 1024);
		queryStringBuilder.append("INSERT INTO ").append(YQL_TABLE_NAME).append(" (trackdata) VALUES ('").append(payload).append("')");
		return queryStringBuilder.toString();
	}
	
	/**
	 * Maps "comp_best" to Deflater.BEST_COMPRESSION (9) and "comp_fast" to BEST_SPEED (1). A
	 * missing or any other value gives DEFAULT_COMPRESSION (-1).
	 */
	private static int getCompressionLevel() {
		int comp_level = Deflater.DEFAULT_COMPRESSION;
		String comp_config = YI13N.getInstance().getConfigValue("complev");
		if (comp_config != null) {
			if (comp_config.equals("comp_best")) {
				comp_level = Deflater.BEST_COMPRESSION;
			} else if (comp_config.equals("comp_fast")) {
				comp_level = Deflater.BEST_SPEED;
			}
		}
		return comp_level;
	}
	
	/**
	 * Hits the YQL server and blocks until a response is returned
	 * 
	 * @param rows
	 * A set of data to be batched as a JSONArray
	 * 
	 * @return
	 * true if successfully posted to YQL
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public boolean doSend(JSONArray rows) {
		// ret stays false on every path except a 200 response.
		boolean ret = false;
		boolean logging = YI13N.getInstance().getConsoleLoggingEnabled();
		
		YI13N yi13n = YI13N.getInstance();
			
		// Nothing is sent before YI13N is initialized; the caller just gets false.
		if ((yi13n == null) || (!yi13n.isInitialized())) {
			if (logging)InternalLogger.log("YI13N Error : dosend() is called before YI13N is initialized");
			return ret;
		}
		
		// The fixed fields are added once per reset. The dynamic fields below are refreshed on
		// every send.
		if (!implicitBatchParamsAdded) {
			initBatchParams();
			setFlagForBatchParam(true);
		}
		setDynamicBatchParams(); // update batch params with things that may have changed (network type for example)
		// The body shape is {"r": rows, "bp": batch parameters}.
		JSONObject json = new JSONObject();

		String advertiserIdSent;
		String payload = null;
		
		try {
			json.put("r", rows);
			// "bp" refers to the live shared object, not a copy, so every read of json after this
			// point is done under bpLock.
			synchronized(bpLock) {
				json.put("bp", batchParamsData);
				// Captures the raw advertiser id sent in this request. The bcookie returned for it
				// is later cached together with this exact id.
				advertiserIdSent = batchParamsData.optString("_diaidu", null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return ret;
		}
		
		boolean is_compressed = true;
		
		synchronized(bpLock) {
			try {
				// Round-trips the JSON through UTF-8. On failure the plain toString result is
				// used.
				payload = new String(json.toString().getBytes("UTF-8"),"UTF-8");
			}catch (Exception e) {
				e.printStackTrace();
				payload = json.toString();
			}
		}
		
		if (logging)InternalLogger.log(payload);
		
		if (logging) {
			try {
				synchronized(bpLock) {
					InternalLogger.log("YI13N PAYLOAD: " + json.toString(3));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// gzips at COMPRESSION_LEVEL. The anonymous subclass initializer sets the level on
		// GZIPOutputStream's protected Deflater before any byte is written. The level is copied
		// into a local first so the inner class can capture it.
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int compress_level = COMPRESSION_LEVEL;
			BufferedOutputStream bufos = new BufferedOutputStream(new GZIPOutputStream(bos) {{
				def.setLevel(compress_level);
			}}, 4096);
			bufos.write(payload.getBytes("UTF-8"));
			bufos.close();
			// payload becomes Base64 of the gzip bytes only after close succeeds. If any step
			// throws, payload is still the plain JSON and is_compressed is false, so the URI omits
			// yhlCompressed.
			payload = Base64.encode(bos.toByteArray());
			if (payload.length() > 0) {
				is_compressed = true;
				if (logging)InternalLogger.log("payload is now " + payload);
			}
		} catch (Exception e) {
			e.printStackTrace();
			is_compressed = false;
		}

		if(!initializedHTTP) {
			initializeHTTP();
		}

		// The URI is built after the HTTP client exists and after compression, so the
		// yhlCompressed flag matches the payload.
		String url = makeURI(is_compressed);
		if (logging)InternalLogger.log("YI13N sending to " + url);
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader(CONTENT_TYPE, URL_ENCODED);

		httppost.setHeader(USER_AGENT, userAgent);

		// prefer the hashed advertiser id, fall back to the device id
		httppost.setHeader(X_YDI,(!ULTUtils.isEmpty(batchParamsData.optString("_diaid")))?  batchParamsData.optString("_diaid") : batchParamsData.optString("_di"));

		//send cookie AO and cookie B to YQL
		ArrayList<String> cookies = new ArrayList<String>();
		
		// The Cookie header is built from every cookie-jar entry, then B from the cache if
		// ULTUtils.isBCookieValid accepts it, then AO if one is set, all joined with ';'.
		ConcurrentHashMap<String,String> cj = YI13N.getInstance().getCookieJar();
		if (cj != null) {
			Iterator<Map.Entry<String, String>> it = cj.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
				cookies.add(new StringBuilder().append(pairs.getKey()).append("=").append(pairs.getValue()).toString());
			}
		}

		String cachedBCookie = YI13NMetaData.getCachedBcookie();
		if(ULTUtils.isBCookieValid(cachedBCookie)){
			cookies.add(new StringBuilder().append("B=").append(cachedBCookie).toString());
		}
		String effectiveAOCookie = YI13NMetaData.getInstance().getEffectiveAOCookie();

		if (!ULTUtils.isEmpty(effectiveAOCookie)) {
			cookies.add(new StringBuilder().append("AO=").append(effectiveAOCookie).toString());
		}
		
		// When the joined string is empty the Cookie header is left out entirely.
		String cookieHeader = ULTUtils.join(cookies, ';');
		if (!cookieHeader.equals("")) {
			httppost.setHeader("Cookie", cookieHeader);
			if(YI13N.getInstance().getConsoleLoggingEnabled()){
				InternalLogger.log(new StringBuilder().append("Set cookie header: ").append(cookieHeader).toString());
			}
		}
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
		
		String q = getYQLQuery(payload);
		if (logging)InternalLogger.log("QUERY: " + q);
		nameValuePairs.add(new BasicNameValuePair("q", q));
		
		String rv = null;
                String bcookie = "";
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response;
			// Holds the shared client's lock for the whole exchange. Clearing its cookie store
			// first means cookies kept from earlier responses are not added automatically, so the
			// header built above is the only cookie source.
			synchronized(httpClient) {
				//clear the cookies before http post
				if (((DefaultHttpClient)httpClient).getCookieStore() != null)
				{
					((DefaultHttpClient)httpClient).getCookieStore().clear();
				}
				response = httpClient.execute(httppost);
			}
			if (response.getEntity() != null){
				rv = EntityUtils.toString(response.getEntity());
				if (logging)InternalLogger.log(rv);
			}
			// Only status 200 counts as success. Any other code, including other 2xx codes,
			// returns false, though the body is still read and logged.
			if (response.getStatusLine().getStatusCode() == STATUS_CODE_SUCCESS) {
				ret = true;
			}
			// Scans every Set-Cookie header for a cookie named B. If several are present, the last
			// one wins.
			for(Header h : response.getAllHeaders()) {
				if (h.getName().equals("Set-Cookie")) {
					for(HttpCookie cookie:HttpCookie.parse(h.getValue())) {
						if (cookie.getName().equals("B")) {
							bcookie = cookie.getValue();
							if (logging)InternalLogger.log(new StringBuilder().append("YI13N: found bcookie ").append(bcookie).toString());
						}
					}
				}
			}
		} catch(Exception e) {
			InternalLogger.log("YI13N ERROR: Send to YQL Failed.  Dumping stack.");
			InternalLogger.log(e.toString());
		}
		
		// In debug mode, posts the URI and the response's query.results to the stats object. If
		// parsing fails, whatever was put before the exception is still posted.
		if(yi13n.getDebugMode() && rv != null) {
			JSONObject o = new JSONObject();

			try {
				o.put("uri", url);
				JSONObject rvJSONObject = new JSONObject(rv);
				JSONObject query = (JSONObject) rvJSONObject.get("query");
				o.put("results", query.get("results"));
			} catch (JSONException e){
				e.printStackTrace();
			}

			YI13NStatistics stats = yi13n.getStats();
			stats.postStats(o.toString());
		}

		
		// Example: the cached cookie starts "ABCDEFGHIJKLM…". If the new one starts with the same
		// 13 characters, the cache is kept and ret is returned at once. Otherwise the new cookie
		// is cached with the advertiser id from this request.
		if (bcookie != null && !isEmpty(bcookie)) 
		{ 
			//check if the new bcookie equals the old one
			String oldCachedBcookie =  YI13NMetaData.getCachedBcookie(); 
			if (oldCachedBcookie != null && !isEmpty(oldCachedBcookie) && bcookie.startsWith(oldCachedBcookie.substring(0, 13))) { 
				if(YI13N.getInstance().getConsoleLoggingEnabled()) 
					InternalLogger.log("The bcookie returned by YQL matches the one in cache. The cached one will be preserved"); 
				return ret; 
			} 
			if(YI13N.getInstance().getConsoleLoggingEnabled())
				InternalLogger.log (new StringBuilder().append("YQLProxy: bcookie cached in file at the end of flush call. Bcookie : ").append(bcookie).append(" Advertiser ID : ").append(advertiserIdSent).toString());

			YI13NMetaData.cacheAdIDAndBcookie(advertiserIdSent, bcookie); 
			// This repeats the negation of the earlier prefix test, so the warning is logged only
			// when an older cookie existed and differed from the new one.
			if(oldCachedBcookie != null && !isEmpty(oldCachedBcookie) && !bcookie.startsWith(oldCachedBcookie.substring(0, 13)) )
			{
				if(YI13N.getInstance().getConsoleLoggingEnabled())
					InternalLogger.log (new StringBuilder().append("YQLProxy Warning: bcookie generated locally and remotely are different. Locally generated Bcookie : ").append(oldCachedBcookie).append(" Remotely generated Bcookie :").append(bcookie).toString());
			}
		}
		return ret;
	}
	
	/**
	 * Returns true as soon as the task is queued or rejected. The actual result shows only in the
	 * logs and in whether rowsToDel are committed. The flag is set before execute so other callers
	 * see a flush in progress at once. The task tries doSend at most twice, commits the deletion
	 * only on a success and then clears the flag.
	 */
	public boolean sendToYQL(JSONArray rows, final ArrayList<Integer> rowsToDel) {
		final JSONArray _rows = rows;
                setFlushOngoingFlag(true);
		
		try {
           // the executor may reject the task
			threadPool.execute(new Runnable(){
				@Override
				public void run() {
					if (!doSend(_rows)) {
								if(YI13N.getInstance().getConsoleLoggingEnabled())
									InternalLogger.log("YQLProxy: first attempt to send data to YQL failed. Trying another time");
								if(doSend(_rows)) {
									YI13N.getInstance().getBuffer().commitDelete(rowsToDel);
									if(YI13N.getInstance().getConsoleLoggingEnabled())
										InternalLogger.log("YQLProxy: second attempt to send data to YQL succeeds!");
								}
								else {
									if(YI13N.getInstance().getConsoleLoggingEnabled())
										InternalLogger.log("YQLProxy: second attempt to send data to YQL still failed");
									// After two failures the rows are left in the buffer, because
									// commitDelete is not called.
									YI13N.getInstance().logInternal("Warning : Two attempts to send data to YQL fail",null);
								}
					} else {
                        		YI13N.getInstance().getBuffer().commitDelete(rowsToDel);
					}
					setFlushOngoingFlag(false);
				}
			});
        } catch (RejectedExecutionException e) {
            if(YI13N.getInstance().getConsoleLoggingEnabled())
                InternalLogger.log("YI13N Error: sendToYQL is rejected because of RejectedExecutionException "+e.getMessage());
            // A rejected task never runs, so the flag is cleared here instead of inside the task.
            setFlushOngoingFlag(false);
        }
		return true;
	}
	
	/**
	 * Keys that ULTUtils.isValidULTKey rejects are dropped without a message. "outcm" is refused
	 * with an error log.
	 */
	public static void setBatchParam(String key, String val) {
		if (ULTUtils.isValidULTKey(key)) {
			if (key != null && key.equals("outcm")) {
				InternalLogger.log("YI13N ERROR: Invalid page parameter key: outcm. User should never use the key outcm");
			} else {
				setBatchParamInternal(key, val);
			}
		}
	}
	
	/**
	 * Keys that ULTUtils.isValidULTKey rejects are dropped without a message.
	 */
	public static void setBatchParam(String key, Integer val) {
		if (ULTUtils.isValidULTKey(key)) {
			setBatchParamInternal(key, val);
		}
	}
	
	/**
	 * Creates the shared object if needed, so parameters can be set before the first send.
	 * Android's JSONObject.put with a null value removes the key.
	 */
	public static void setBatchParamInternal(String key, Object val) {
		initBatchParamsLite();
		try {
			synchronized(bpLock) {
				batchParamsData.put(key, val);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects batchParamsData to exist already. Unlike setBatchParamInternal, this method does not
	 * create it.
	 */
	public static void removeBatchParam(String key) {
		synchronized(bpLock) {
			batchParamsData.remove(key);
		}
	}
	
	/**
	 * Runs once the advertiser id fetch completes. If the SHA-1 of the new id equals the cached id
	 * and a cached bcookie exists, that cookie is returned. Otherwise a bcookie is derived from
	 * the hashed advertiser id, or from the device id when there is no advertiser id or hashing
	 * failed. The callback receives the value before it is cached, and caching happens only if the
	 * value is valid.
	 */
	public void getBcookie(final YI13N.GetBcookieCallback callback) {
		GooglePlayWrapper.setAdvertiserID(new GooglePlayWrapper.fetchAdvertiserIDCallback() {
			@Override
			public void onCompleted(String advertiserID) {
				String cached_aid = YI13NMetaData.getCachedAdvertiserID();
				String hashed_new_advertiserID="";

				if(!ULTUtils.isEmpty(advertiserID))
					hashed_new_advertiserID = YQLProxy.toSHA1(advertiserID);

				// If a valid cached Advertiser Id is found, use the cached bcookie value and return.
				if (hashed_new_advertiserID.equals(cached_aid)) {

					String cachedBcookie = YI13NMetaData.getCachedBcookie();
					if (cachedBcookie != null && cachedBcookie.length() > 0) {
						if(YI13N.getInstance().getConsoleLoggingEnabled())
							InternalLogger.log("YQLProxy: getbcookie with callback called. Found cached bcookie " + cachedBcookie);
						if (callback != null)
							callback.onCompleted(cachedBcookie, null);
						return;
					}
				}

				//Else generate a new bcookie and cache it
				if(YI13N.getInstance().getConsoleLoggingEnabled())
					InternalLogger.log("YQLProxy: getbcookie with callback called. Advertiser id has changed");
				// ERROR_SHA1 is treated like a missing advertiser id, so a failed hash never seeds
				// the bcookie.
				if (ULTUtils.isEmpty(hashed_new_advertiserID) || ERROR_SHA1.equals(hashed_new_advertiserID))
					bcookie = ULTUtils.getBcookie(YQLProxy.getDeviceID(YI13N.getInstance()));
				else
					bcookie = ULTUtils.getBcookie(hashed_new_advertiserID);

				if (callback != null)
					callback.onCompleted(bcookie,null);

				if(ULTUtils.isBCookieValid(bcookie))
				{
					if(YI13N.getInstance().getConsoleLoggingEnabled())
						InternalLogger.log(new StringBuilder().append("YQLProxy: bcookie cached in file at the end of getBcookie call. Bcookie : ").append(bcookie).append(" Advertiser ID : ").append(advertiserID).toString());
	 				YI13NMetaData.cacheAdIDAndBcookie(advertiserID, bcookie);
				}
			}	
		});
	}
	
	/**
	 * Follows the same reuse-or-derive logic as the callback variant, but delivers the result
	 * through handleMessage to the given Handler.
	 */
	public void getBcookie(final Handler handler) {
		GooglePlayWrapper.setAdvertiserID(new GooglePlayWrapper.fetchAdvertiserIDCallback() {
			@Override
			public void onCompleted(String advertiserID) {
				String cached_aid = YI13NMetaData.getCachedAdvertiserID();
				String hashed_new_advertiserID="";
		
				if(!ULTUtils.isEmpty(advertiserID))
					hashed_new_advertiserID = YQLProxy.toSHA1(advertiserID);

				//If a valid cached Advertiser Id is found, use the cached bcookie value and return.
				if (hashed_new_advertiserID.equals(cached_aid)) {
					String cachedBcookie = YI13NMetaData.getCachedBcookie();
					if (cachedBcookie != null && cachedBcookie.length() > 0) {
						if(YI13N.getInstance().getConsoleLoggingEnabled())
							InternalLogger.log("YQLProxy: found cached bcookie " + cachedBcookie);
						handleMessage(handler,cachedBcookie);
						return;
					}
				}

				//Else generate a new bcookie and cache it
				if(YI13N.getInstance().getConsoleLoggingEnabled())
					InternalLogger.log("YQLProxy: advertiser id has changed");
				if (ULTUtils.isEmpty(hashed_new_advertiserID) || ERROR_SHA1.equals(hashed_new_advertiserID))
					bcookie = ULTUtils.getBcookie(YQLProxy.getDeviceID(YI13N.getInstance()));
				else
					bcookie = ULTUtils.getBcookie(hashed_new_advertiserID);
				
				handleMessage(handler, bcookie);

				if(ULTUtils.isBCookieValid(bcookie))
				{
					if(YI13N.getInstance().getConsoleLoggingEnabled())
						InternalLogger.log (new StringBuilder().append("YQLProxy: bcookie cached in file at the end of getBcookie call. Bcookie : ").append(bcookie).append(" Advertiser ID : ").append(advertiserID).toString());
					YI13NMetaData.cacheAdIDAndBcookie(advertiserID, bcookie);
				}
			}
		});
	}
	
	/**
	 * Puts the value under the Bundle key "bcookie" and posts it, so Handler.handleMessage runs on
	 * the handler's own thread. A null handler is only logged and the value is dropped.
	 */
	private void handleMessage(Handler handler, String message) {
		// now that we have the bcookie, return it to the caller
		if (handler == null) {
			if (YI13N.getInstance().getConsoleLoggingEnabled()) 
				InternalLogger.log("YQLProxy: Handler passed in for getBcookie() is null");
		} else {
			Message msgObj = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("bcookie", message);
			msgObj.setData(b);
			handler.sendMessage(msgObj); //send data to the handler through msgObj and then Handler.handleMessage() will be invoked
		}
	}

	/**
	 * Runs up to three attempts on the pool and stops at the first success. There is no catch
	 * here, so a RejectedExecutionException from execute reaches the caller.
	 */
	public void logDirectEvent(long spaceId, ULTContext ult, int samplingPercentage, String bcookie) {
		final ULTContext _ult = ult;
		threadPool.execute(new Runnable(){
			@Override
			public void run() {
				//try 3 times
				for(int index = 0; index < 3; index = index + 1){
					if(doLogDirectEvent(spaceId, _ult, samplingPercentage, bcookie))
						break;
				}
			}
		});
	}
	
	/**
	 * Returns false before any network work when YI13N is not initialized, when bcookie is empty,
	 * or when the event is sampled out. Otherwise it builds a GET URL from the batch and page
	 * parameters and reports whether the response was 200.
	 */
	public boolean doLogDirectEvent(long spaceId, ULTContext ult, int samplingPercentage, String bcookie) {

		yi13n = YI13N.getInstance();

		if(!yi13n.isInitialized()){
			return false;
		}

		if(!initializedHttpsURLConnection) {
			initHttpsUrlConnection();
		}

		boolean isSentSuccessfully = false;
		boolean logging = yi13n.getConsoleLoggingEnabled();

		if (logging)InternalLogger.log("logDirect: bcookie=" + bcookie);

		if (isEmpty(bcookie)) {
			return false;
		}

		int sampling_value = YI13NMetaData.getSamplingValue(); 

		if (logging)InternalLogger.log("logDirect: sampling value=" + sampling_value);

		// Example: sampling value 42 with samplingPercentage 50 proceeds, but with 40 it returns
		// false. A percentage of 0 never sends anything.
		if (sampling_value >= samplingPercentage) {
			return false;
		}

		if (!implicitBatchParamsAdded) {
			initBatchParams();
			setFlagForBatchParam(true);
		}

		setDynamicBatchParams(); // update batch params with things that may have changed ()

		// Seconds since the epoch, truncated to int. The same value is sent as both "t" and "_ts".
		int ts = (int)((java.lang.Long)(System.currentTimeMillis()/1000)).longValue();		

		String geo_host = yi13n.getConfigValue("__overridable_geo_server");
		if ((geo_host == null) || (geo_host.equals(""))) {
			geo_host = GEO_HOST;
		}

		Uri.Builder builder = new Uri.Builder();
		builder.scheme(yi13n.getUseHTTPS() ? "https" : "http")
		.authority(geo_host)
		.appendPath("p");

		// A spaceId of 0 means the app's own space id is used as "s". Otherwise "s" is the given
		// id and "_appsid" carries the app's id.
		if (spaceId == 0) {
			builder.appendQueryParameter("s", Long.toString(yi13n.getAppSpaceid()));
		} else {
			builder.appendQueryParameter("s", Long.toString(spaceId));
			builder.appendQueryParameter("_appsid", Long.toString(yi13n.getAppSpaceid()));
		}

		builder.appendQueryParameter("t", Integer.toString(ts));
		builder.appendQueryParameter("_ts", Integer.toString(ts));

		// Copies every batch parameter into the query under bpLock, skipping "outcm". getString
		// turns numbers into text, so "_uuidsrc" 4 is sent as "4".
		synchronized(bpLock) {
			//Add batch params to the query string in the call to geo.yahoo.com
			Iterator<?> keys = batchParamsData.keys();
			while (keys.hasNext()) {
				String key = (String)keys.next();
				if (key != null && key.equals("outcm")) {
					InternalLogger.log("YI13N ERROR: Invalid page parameter key: outcm. User should never use the key outcm");
				} else {
					try {
						String val = batchParamsData.getString(key);
						builder.appendQueryParameter(key, val);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		//Add page params to the URL call to geo.yahoo.com
		Iterator<String> reader = ult.pp.getMap().keySet().iterator();
		while (reader.hasNext()) {
			String key = reader.next();
			String val = ult.pp.getMap().get(key).toString();
			if (key != null && key.equals("outcm")) {
				InternalLogger.log("YI13N ERROR: Invalid page parameter key: outcm. User should never use the key outcm");
			} else {
				builder.appendQueryParameter(key, val);
			}
		}

		if (logging)InternalLogger.log("logDirect: URL " + builder.build().toString());

		//send cookie AO and cookie B to geo.yahoo.com  
		ArrayList<String> cookies = new ArrayList<String>();
		ConcurrentHashMap<String,String> cj = YI13N.getInstance().getCookieJar();
		if (cj != null) {
			Iterator<Map.Entry<String, String>> it = cj.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
				cookies.add(new StringBuilder().append(pairs.getKey()).append("=").append(pairs.getValue()).toString());
			}
		}

		// The B and AO cookies are chosen with the same rules as in doSend.
		String cachedBCookie = YI13NMetaData.getCachedBcookie();
		if(ULTUtils.isBCookieValid(cachedBCookie)){
			cookies.add(new StringBuilder().append("B=").append(cachedBCookie).toString());
		}

		String effectiveAOCookie = YI13NMetaData.getInstance().getEffectiveAOCookie();
		if (!ULTUtils.isEmpty(effectiveAOCookie)) {
			cookies.add(new StringBuilder().append("AO=").append(effectiveAOCookie).toString());
		}

		HttpURLConnection con = null;
		PrintWriter outStream = null;
		Scanner inStream = null;
		try {
			URL url = new URL(builder.build().toString());
			con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setReadTimeout(SOCKET_TIMEOUT_MILLIS);
			con.setRequestMethod(METHOD_GET);
			con.setRequestProperty(CONTENT_TYPE,URL_ENCODED);
			con.setRequestProperty(USER_AGENT,userAgent);
			con.setRequestProperty(X_YDI,(!ULTUtils.isEmpty(batchParamsData.optString("_diaid")))?  batchParamsData.optString("_diaid") : batchParamsData.optString("_di"));                    //Overwrite with the advertiser_id from GooglePlay
			String cookieHeader = ULTUtils.join(cookies, ';');
			if (!cookieHeader.equals("")) {
				con.setRequestProperty("Cookie", cookieHeader);
				if(YI13N.getInstance().getConsoleLoggingEnabled()){
					InternalLogger.log(new StringBuilder().append("YI13N : logDirectEvent Set cookie header: ").append(cookieHeader).toString());
				}
			}

			outStream = new PrintWriter(con.getOutputStream());
			outStream.flush();
			outStream.close();
			StringBuilder response = new StringBuilder();
			// The whole body is read, with line breaks dropped, only for the log line below.
			inStream = new Scanner(con.getInputStream());

			while (inStream.hasNextLine()) {
				String line = inStream.nextLine();
				response.append(line);
			}   		        

			// Only 200 counts as success. A status for which getInputStream throws lands in the
			// catch, and the method returns false.
			int statusCode = con.getResponseCode();

			if (logging)InternalLogger.log("logDirect response:" + response);

			if (statusCode == STATUS_CODE_SUCCESS) {
				isSentSuccessfully = true;
			}
		} catch(Exception e) {
			InternalLogger.log("YI13N ERROR: Send to geo.yahoo.com Failed.  Dumping stack.");
			InternalLogger.log(e.toString());
		} finally {
			if (con != null) {
				con.disconnect();
			}
			if (inStream != null) {
				inStream.close();   		        	
			}
			if (outStream != null) {
				outStream.flush();
				outStream.close();	   
			}
		}   

		return isSentSuccessfully;
	}
	
	public static YQLProxy getInstance() {
		return _instance;
	}
	
	/**
	 * Set to true after initBatchParams and to false by resetBatchParams.
	 */
	private static void setFlagForBatchParam(boolean isAdd) {
		implicitBatchParamsAdded = isAdd;
	}

	
	/**
	 * Maps the API level to its code name, which is sent as "_osvn" and used in userAgent.
	 * Example: 19 gives "KITKAT" and 10000 gives "CUR_DEVELOPMENT", while 21 or any other level
	 * not listed gives "Unknown".
	 */
	private static String versionCodeForSDK(int version) {
	    String name;
	    switch (version) {
	        case 10000: 
	                 name = "CUR_DEVELOPMENT";
	                 break;
	        
	        case 1: name = "BASE";
			break;
	        case 2: name = "BASE_1_1";
			break;
	        case 3: name = "CUPCAKE";
			break;
	        case 4: name = "DONUT";
			break;
	        case 5: name = "ECLAIR";
			break;
	        case 6: name = "ECLAIR_0_1";
			break;
	        case 7: name = "ECLAIR_MR1";
			break;
	        case 8: name = "FROYO";
			break;
	        case 9: name = "GINGERBREAD";
			break;
	        case 10: name = "GINGERBREAD_MR1";
			break;
	        case 11: name = "HONEYCOMB";
			break;
	    	case 12: name = "HONEYCOMB_MR1";
			break;
	        case 13: name = "HONEYCOMB_MR2";
			break;
	        case 14: name = "ICE_CREAM_SANDWICH";
			break;
	        case 15: name = "ICE_CREAM_SANDWICH_MR1";
			break;
	        case 16: name = "JELLY_BEAN";
			break;
	        case 17: name = "JELLY_BEAN_MR1";
			break;
	        case 18: name = "JELLY_BEAN_MR2";
			break;
	        case 19: name = "KITKAT";
			break;
	        default : 
	        	name = "Unknown";
		 		break;
	  }

	    return name;
	}


}
