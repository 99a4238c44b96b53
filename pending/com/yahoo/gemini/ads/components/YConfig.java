package com.yahoo.gemini.ads.components;

/**
 * YConfig is Plain Java class, holding the fields for Ad service configuration.
 */
public class YConfig {
	// Indicates, disable switch for entire SDK.
	boolean disableSDK;

	// Ad service Server URL
	String serverURL;

	// Browser timeout in milliseconds
	int browserTimeoutMillis;

	// fetch timeout in milliseconds
	int fetchTimeoutMillis;

	//data collection frequency time in milliseconds
	int i13nFrequencyMillis;

	//in memory yI13n size
	int yI13nMemorySize;

	//performance and error data collection frequency time in milliseconds
	int i13nPerfAndErrorFrequencyMillis;

	//expired ad removal interval time in milliseconds
	int cacheCheckOffIntervalMillis;

	//default ad refresh interval
	int cacheRefreshIntervalMillis;

	//max ad pool size
	int cacheMaxSize;

	//min ad pool size
	int cacheMinSize;

	//ad cache entry expiry time in milliseconds
	int cacheEntryExpiryTimeMillis;

	//number of ads returned from the ad pool
	int cacheReturnAdsNum;

	// SDK debug enabled/disabled
	boolean sdkDebug;

	//Indicates, disable switch for YI13n usage
	boolean disableYI13N;

	// Advertising Id FingerPrint
	String advIdFingerPrint;

	// UUID FingerPrint
	String uuidFingerPrint;

	// SpaceId
	long spaceId;

	// Cookie String
	String cookie;
}
