/*
 * Fetches ads for each section id on a background task and hands the result to callers through
 * YFetcherCallback, or caches it when nobody is waiting. A fetchAd call first decodes the id when
 * the SDK id is the Gemini one. It then serves a cached tuple, queues the callback if a fetch for
 * that id is already running, or marks the id in progress and submits a FetcherRunnable. The
 * runnable builds the request through the subclass hooks, calls the server, parses the JSON and
 * clears the in-progress mark before deciding who gets the ads. For the Gemini SDK, each
 * successful policy is also kept in mCachedPolicy, written to shared preferences and read back on
 * later cache misses.
 */
package com.yahoo.gemini.ads.components;

import static com.yahoo.gemini.ads.Constants.LogSensitivity.WHOLE_WORLD;
import static com.yahoo.gemini.ads.Constants.LogSensitivity.YAHOO_SENSITIVE;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.gemini.ads.YAd;
import com.yahoo.gemini.ads.YGeminiAdManager;
import com.yahoo.gemini.ads.YGeminiAdPolicy;
import com.yahoo.gemini.ads.YGeminiAdSettings;
import com.yahoo.gemini.ads.response.RequestParams;
import com.yahoo.gemini.ads.response.YAdResponse;
import com.yahoo.gemini.ads.response.YBaseRequest;
import com.yahoo.gemini.ads.utils.DecodeUtils;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.Tuple;
import com.yahoo.gemini.ads.utils.UrlUtil;
import com.yahoo.gemini.ads.utils.YHTTPResponse;
import com.yahoo.gemini.ads.utils.YHTTPURLHandler;
import com.yahoo.gemini.ads.utils.YLog;
import com.yahoo.gemini.ads.utils.YNotificationReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class YBaseFetcher {
	private static final String TAG = "ygemini_ads";
	private static final String GEMINI_ADS = "gemini_ads";
	private static final String ADS_FETCH = "AdFetch";

	/**
	 * Preferences file that stores one string per section id plus the flag below, reached only
	 * through getPersistedObject.
	 */
	protected final String SHARED_PREFS_FILE = "YGeminiAdPolicy.dat";
	/**
	 * Boolean key that persistPolicy sets once it has written at least one policy;
	 * isPersistedPolicyAvailable reads it with false as the default.
	 */
	protected final String SHARED_PREFS_PERSISTED_KEY = "isPersisted";

	/**
	 * Shared by all instances and null until it is set elsewhere; every fetch, network check and
	 * preferences access passes it, so it must be assigned first.
	 */
	protected static Context mApplicationContext = null;
	/**
	 * Ads fetched while no caller was waiting, keyed by decoded section id; an entry is removed
	 * when the next fetchAd that supplies a callback takes it.
	 */
	protected ConcurrentHashMap<String, Tuple> adCache;
	/**
	 * Policies per section id, filled from responses and from preferences; readPersistedPolicy
	 * swaps in a fresh map, so a reference to the old map goes stale.
	 */
	protected ConcurrentHashMap<String,YGeminiAdPolicy> mCachedPolicy;
	/**
	 * Decoded section ids that have a FetcherRunnable outstanding; an id is added before
	 * submitting and removed on each handled outcome of run, and while it stays here, callers with
	 * a callback are only queued.
	 */
	protected Set<String> mAdCallInProgress;
	/**
	 * Holds callbacks per section id that arrived while a fetch was already running. They are
	 * served one per completed response. A failed fetch tells them all that no ad is available.
	 */
	protected volatile Map<String,Queue<YFetcherCallback>> mAdRequestCallbacks;

	/**
	 * Package-private, so only subclasses in this package can build one; the maps start with
	 * capacity 2 and the in-progress set is wrapped as synchronized.
	 */
	YBaseFetcher() {
		adCache = new ConcurrentHashMap<String, Tuple>(2);
		mCachedPolicy = new ConcurrentHashMap<String,YGeminiAdPolicy>(2);
		mAdCallInProgress = Collections.synchronizedSet(new HashSet<String>(2));
		mAdRequestCallbacks = new ConcurrentHashMap<String,Queue<YFetcherCallback>>(2);
	}

	protected abstract StringBuilder fetchURL(final String pQueryString);
	protected abstract YAdResponse getResponse(final JSONObject pRawJSONResponse);
	protected abstract YBaseRequest getRequest();
	protected abstract String getServerURL();

	public void cleanUp(){

	}

	/**
	 * Stores the policy and ads as one Tuple, replacing any unclaimed entry for the id; if either
	 * is null, nothing is cached and only a warning is logged.
	 */
	protected void cacheAds(final String pSectionID, final YGeminiAdPolicy pPolicy, final ArrayList<YAd> pAdList) {
		if (pPolicy != null && pAdList != null) {
			Tuple adTupleToCache = new Tuple(pPolicy, pAdList);
			YLog.d(TAG, "YBaseFetcher: Caching the ad tuple for section id: " + pSectionID, YAHOO_SENSITIVE);
			// Put this tuple in the ConcurrentHashMap, against the section id
			adCache.put(pSectionID, adTupleToCache);
		} else {
			YLog.w(TAG, "YBaseFetcher: Cannot cache ad info is null.", YAHOO_SENSITIVE);
		}
	}

	/**
	 * Prefetches each id with no callback, so the results land in adCache for later fetchAd calls;
	 * an empty list does nothing.
	 */
	public void fetchAds(final List<String> pSectionIDs) {
		for (String id : pSectionIDs) {
			fetchAd(id, null);
		}
	}

	/**
	 * Same as above, but passes each entry's request parameters to the three-argument fetchAd.
	 */
	public void fetchAds(final Map<String, RequestParams> pSectionIDs) {
		for (Map.Entry<String,RequestParams> configEntry: pSectionIDs.entrySet()) {
			fetchAd(configEntry.getKey(), null, configEntry.getValue());
		}
	}

	/**
	 * Returns the Future of the submitted fetch, or null when the id was empty or invalid, served
	 * from cache, or queued behind a running fetch; it behaves like the three-argument overload
	 * with no request parameters.
	 */
	public Future<Object> fetchAd(final String pSectionID, final YFetcherCallback pCallback) {
		Future<Object> future = null;
		if (StringUtil.isEmpty(pSectionID)) {
			YLog.e(TAG, "YBaseFetcher: Empty section id. Ads can not be shown.", WHOLE_WORLD);
		} else {
			//Decode the id if its gemini id
			String decodedSectionID = pSectionID;
			// Only the Gemini SDK id gets its section id decoded; other SDKs use the raw id as the
			// cache and queue key.
			if(YGeminiAdSettings.getSDKId().equals(GEMINI_ADS)) {
				decodedSectionID = DecodeUtils.getSectionId(mApplicationContext, pSectionID);
				if(decodedSectionID == null) {
					YLog.e(TAG, "YBaseFetcher: Invalid section id: " + pSectionID + ". Ads can not be shown.", WHOLE_WORLD);
					if (pCallback != null) {
						pCallback.onAdNotAvailable();
					}
					return future;
				}
			}
			// Get the ad info in the policy and ad list against the section id
			if (adCache.containsKey(decodedSectionID)) {
				YLog.d(TAG, "YBaseFetcher: Ads are present in cache for section id: " + decodedSectionID, YAHOO_SENSITIVE);
				if (pCallback != null) {
					Tuple adTuple = adCache.get(decodedSectionID);
					// Removing the entry gives the cached response to this caller alone; the next
					// caller causes a new fetch.
					adCache.remove(decodedSectionID);
					pCallback.onAdAvailable(adTuple.policy, adTuple.ads);
				}
			} else {
				// A fetch for this id is already running, so the callback waits in the id's queue
				// for that fetch's result or a follow-up fetch; a null callback is simply dropped.
				if(mAdCallInProgress.contains(decodedSectionID)) {
					YLog.w(TAG, "YBaseFetcher: Ad Call is currently in progress for section id: " + decodedSectionID, YAHOO_SENSITIVE);
					if (pCallback != null) {
						Queue<YFetcherCallback> callbackQueue = null;
						// Locking the map turns get-or-create plus add into one step for
						// concurrent callers of the same id.
						synchronized (mAdRequestCallbacks) {
							if (mAdRequestCallbacks.containsKey(decodedSectionID)) {
								callbackQueue = mAdRequestCallbacks.get(decodedSectionID);
							} else {
								callbackQueue = new LinkedBlockingQueue<YFetcherCallback>();
							}
							callbackQueue.add(pCallback);
							mAdRequestCallbacks.put(decodedSectionID, callbackQueue);
						}
					}
				} else {
					// Marked before submitting, so a call that checks after this line queues
					// instead of starting a second fetch.
					mAdCallInProgress.add(decodedSectionID);
					YLog.w(TAG, "YBaseFetcher: Ads are NOT present in cache for section id: " + decodedSectionID, YAHOO_SENSITIVE);
					YGeminiAdManager.start();
					future = YGeminiAdManager.submitTask(ADS_FETCH, new FetcherRunnable(decodedSectionID, pCallback, null), 9);
				}

				YLog.d(TAG, "YBaseFetcher: Checking if policies are persisted...", YAHOO_SENSITIVE);
				// Runs on both the queued path and the newly submitted path, so a caller can
				// receive onAdPolicyPresent from the stored policy before its ads arrive.
				if(YGeminiAdSettings.getSDKId().equals(GEMINI_ADS)) {
					if (isPersistedPolicyAvailable()) {
						YLog.d(TAG, "YBaseFetcher: Ad Policy is persisted. Reading it..", YAHOO_SENSITIVE);
						// Rereads the whole preferences file on every cache miss and replaces
						// mCachedPolicy.
						readPersistedPolicy();
						if (pCallback != null && mCachedPolicy != null && mCachedPolicy.containsKey(decodedSectionID)) {
							YLog.d(TAG, "YBaseFetcher: Received Ad Policy from persisted cache for section id:" + decodedSectionID + ". Returning it..", YAHOO_SENSITIVE);
							pCallback.onAdPolicyPresent(mCachedPolicy.get(decodedSectionID));
						}
					} else {
						YLog.w(TAG, "YBaseFetcher: Ad Policy is not persisted!", YAHOO_SENSITIVE);
					}
				}
			}
		}
		return future;
	}

	/**
	 * Same flow as the two-argument overload, except that the parameters go to FetcherRunnable and
	 * from there into the request's query string.
	 */
	public Future<Object> fetchAd(final String pSectionID, final YFetcherCallback pCallback, final RequestParams pRequestParams) {
		Future<Object> future = null;
		if (StringUtil.isEmpty(pSectionID)) {
			YLog.e(TAG, "YBaseFetcher: Empty section id. Ads can not be shown.", WHOLE_WORLD);
		} else {
			//Decode the id if its gemini id
			String decodedSectionID = pSectionID;
			if(YGeminiAdSettings.getSDKId().equals(GEMINI_ADS)) {
				decodedSectionID = DecodeUtils.getSectionId(mApplicationContext, pSectionID);
				if(decodedSectionID == null) {
					YLog.e(TAG, "YBaseFetcher: Invalid section id: " + pSectionID + ". Ads can not be shown.", WHOLE_WORLD);
					if (pCallback != null) {
						pCallback.onAdNotAvailable();
					}
					return future;
				}
			}
			// Get the ad info in the policy and ad list against the section id
			if (adCache.containsKey(decodedSectionID)) {
				YLog.d(TAG, "YBaseFetcher: Ads are present in cache for section id: " + decodedSectionID, YAHOO_SENSITIVE);
				if (pCallback != null) {
					Tuple adTuple = adCache.get(decodedSectionID);
					adCache.remove(decodedSectionID);
					pCallback.onAdAvailable(adTuple.policy, adTuple.ads);
				}
			} else {
				if(mAdCallInProgress.contains(decodedSectionID)) {
					YLog.w(TAG, "YBaseFetcher: Ad Call is currently in progress for section id: " + decodedSectionID, YAHOO_SENSITIVE);
					if (pCallback != null) {
						Queue<YFetcherCallback> callbackQueue = null;
						synchronized (mAdRequestCallbacks) {
							if (mAdRequestCallbacks.containsKey(decodedSectionID)) {
								callbackQueue = mAdRequestCallbacks.get(decodedSectionID);
							} else {
								callbackQueue = new LinkedBlockingQueue<YFetcherCallback>();
							}
							callbackQueue.add(pCallback);
							mAdRequestCallbacks.put(decodedSectionID, callbackQueue);
						}
					}
				} else {
					mAdCallInProgress.add(decodedSectionID);
					YLog.w(TAG, "YBaseFetcher: Ads are NOT present in cache for section id: " + decodedSectionID, YAHOO_SENSITIVE);
					YGeminiAdManager.start();
					future = YGeminiAdManager.submitTask(ADS_FETCH, new FetcherRunnable(decodedSectionID, pCallback, pRequestParams), 9);
				}

				YLog.d(TAG, "YBaseFetcher: Checking if policies are persisted...", YAHOO_SENSITIVE);
				if(YGeminiAdSettings.getSDKId().equals(GEMINI_ADS)) {
					if (isPersistedPolicyAvailable()) {
						YLog.d(TAG, "YBaseFetcher: Ad Policy is persisted. Reading it..", YAHOO_SENSITIVE);
						readPersistedPolicy();
						if (pCallback != null && mCachedPolicy != null && mCachedPolicy.containsKey(decodedSectionID)) {
							YLog.d(TAG, "YBaseFetcher: Received Ad Policy from persisted cache for section id:" + decodedSectionID + ". Returning it..", YAHOO_SENSITIVE);
							pCallback.onAdPolicyPresent(mCachedPolicy.get(decodedSectionID));
						}
					} else {
						YLog.w(TAG, "YBaseFetcher: Ad Policy is not persisted!", YAHOO_SENSITIVE);
					}
				}
			}
		}
		return future;
	}

	/**
	 * Requires mApplicationContext to be set; MODE_PRIVATE limits the file to this app.
	 */
	protected SharedPreferences getPersistedObject() {
		return mApplicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * True only after persistPolicy has stored the flag; a file without the key reads as false.
	 */
	protected synchronized boolean isPersistedPolicyAvailable() {
		SharedPreferences configPrefs = getPersistedObject();
		return (configPrefs != null && configPrefs.getBoolean(SHARED_PREFS_PERSISTED_KEY, false));
	}

	/**
	 * Assigns a new empty map to mCachedPolicy first, then fills it in place with every stored
	 * entry that YGeminiAdPolicy.populatePolicy accepts; entries it rejects are skipped, so an
	 * empty file leaves the map empty.
	 */
	protected synchronized void readPersistedPolicy() {
		SharedPreferences configPrefs = getPersistedObject();
		if (configPrefs != null) {
			Map<String,?> pref = configPrefs.getAll();
			mCachedPolicy = new ConcurrentHashMap<String,YGeminiAdPolicy>();
			if (pref != null && pref.size() > 0) {
				for (Map.Entry<String,?> secPolicy : pref.entrySet()) {
					if (!mCachedPolicy.containsKey(secPolicy.getKey())) {
						YGeminiAdPolicy policyFromPersistedCache = new YGeminiAdPolicy();
						if (policyFromPersistedCache.populatePolicy(secPolicy.getValue())) {
							mCachedPolicy.put(secPolicy.getKey(), policyFromPersistedCache);
						}
					} else {
						YLog.v(TAG, "YBaseFetcher: Since the policy is already present.. ignoring the cached policy for section id: " + secPolicy.getKey(), YAHOO_SENSITIVE);
					}
				}
			}
		}
	}

	/**
	 * Writes every cached policy as a string under its section id, sets the persisted flag and
	 * commits synchronously; with no cached policies nothing is written and the flag stays as it
	 * was.
	 */
	protected synchronized void persistPolicy() {
		SharedPreferences configPrefs = getPersistedObject();
		if (configPrefs == null) {
			YLog.w(TAG, "YBaseFetcher: Something's terribly wrong with persisting the policy. Can't proceed with that!", YAHOO_SENSITIVE);
		} else {
			SharedPreferences.Editor editor = configPrefs.edit();
			if (editor != null) {
				if (mCachedPolicy != null && mCachedPolicy.size() > 0) {
					for (String key : mCachedPolicy.keySet()) {
						String policyToBePersisted = mCachedPolicy.get(key).getStringToBePersisted();
						YLog.i(TAG, "YBaseFetcher: Persisting policy for section id:" + key +" -> " + policyToBePersisted, YAHOO_SENSITIVE);
						editor.putString(key, mCachedPolicy.get(key).getStringToBePersisted());
					}
					editor.putBoolean(SHARED_PREFS_PERSISTED_KEY, true);
					YLog.i(TAG, "YBaseFetcher: Persisted policies!", YAHOO_SENSITIVE);
					editor.commit();
				}
			}
		}
	}

	/**
	 * Tells every caller queued for the section id that this fetch brought no ad.
	 */
	private void notifyQueuedAdNotAvailable(final String pSectionID) {
		// poll empties the queue as it goes, so each queued caller is told exactly once; a missing
		// queue means nobody was waiting.
		Queue<YFetcherCallback> callbackQueue = mAdRequestCallbacks.get(pSectionID);
		YFetcherCallback queuedCallback;
		while (callbackQueue != null && (queuedCallback = callbackQueue.poll()) != null) {
			queuedCallback.onAdNotAvailable();
		}
	}

	/**
	 * As an inner class, it reads the fetcher's maps and subclass hooks; one instance covers one
	 * fetch for one decoded id plus an optional direct callback.
	 */
	class FetcherRunnable implements java.lang.Runnable {
		String id;
		YFetcherCallback callback;
		RequestParams requestParams;

		FetcherRunnable(final String pSectionID, final YFetcherCallback pCallback, final RequestParams pRequestParams) {
			id = pSectionID;
			callback = pCallback;
			requestParams = pRequestParams;
		}

		public void run() {
			// Without a connection the fetch ends at once: the id is released and every waiter,
			// direct and queued, gets onAdNotAvailable.
			if(YNotificationReceiver.isNetworkConnectionAvailableNow(mApplicationContext)) {
				YBaseRequest adRequest = getRequest();
				adRequest.initializeAdRequest(mApplicationContext, id);
				try {
					String queryString = adRequest.buildQueryString(requestParams);
					// The server URL is checked only after the query string is built; an invalid
					// URL fails the fetch the same way a missing network does.
					if (!UrlUtil.isValidHTTPUrl(getServerURL())) {
						mAdCallInProgress.remove(id);
						if (callback != null) {
							callback.onAdNotAvailable();
						}
						notifyQueuedAdNotAvailable(id);
						return;
					}
					StringBuilder adFetchURL = fetchURL(queryString);
					YLog.v(TAG, "YBaseFetcher: URL to pull ads from: " + adFetchURL.toString(), WHOLE_WORLD);
					YHTTPURLHandler httpURLHandler = new YHTTPURLHandler();
					// A null response is treated as a failed fetch in the else branch below.
					YHTTPResponse response = httpURLHandler.getResponseFromURL(mApplicationContext, adFetchURL.toString());
					if (response != null) {
						YLog.v(TAG, "YBaseFetcher: Received ad call response: " + response.mResponseText, YAHOO_SENSITIVE);
						// Malformed text throws JSONException, and the catch below sends the same
						// failure notifications.
						JSONObject rawJSONResponse = new JSONObject(response.mResponseText);
						YAdResponse adResponse = getResponse(rawJSONResponse);
						// Released before any callback runs, so a follow-up fetchAd for this id
						// starts a new fetch instead of queueing.
						mAdCallInProgress.remove(id);
						if (adResponse != null && !adResponse.isError) {
							// Check if you need to persist the policy - this will be only for Gemini
							if (YGeminiAdSettings.getSDKId().equals(GEMINI_ADS)) {
								// Holding the fetcher's lock keeps this put and write from
								// interleaving with readPersistedPolicy or persistPolicy on
								// another thread, since both take the same lock.
								synchronized (YBaseFetcher.this) {
									mCachedPolicy.put(String.valueOf(id), adResponse.policy);
									persistPolicy();
								}
							}
							/**
							* If we have the callbackQueue for this sectionId then we need to invoke the first queued callback.
							*/
							if(callback != null) {
								// A direct callback takes this response. Queued callbacks for the
								// id are served by a follow-up fetch with no callback.
								callback.onAdAvailable(adResponse.policy, adResponse.ads);
								// A follow-up fetch with no callback serves one queued caller when
								// it finishes, then starts another while the queue is not empty;
								// for example, two queued callers lead to two more fetches.
								if(mAdRequestCallbacks.containsKey(id) && !mAdRequestCallbacks.get(id).isEmpty()) {
									fetchAd(id, null);
								}
							} else if(mAdRequestCallbacks.containsKey(id)) {
								// There exists callback Queue for this section Id. So invoke the first queued callback
								YLog.i(TAG, "YBaseFetcher: Found callback queue for section id:" + id, YAHOO_SENSITIVE);
								Queue<YFetcherCallback> callbackQueue = mAdRequestCallbacks.get(id);
								// Only the head of the queue gets this response; the rest wait for
								// the follow-up fetch started below.
								YFetcherCallback callbackFromQueue = callbackQueue.poll();
								if(callbackFromQueue!=null) {
									YLog.i(TAG, "YBaseFetcher: Invoking the onAdAvailable callback for section id:" + id, YAHOO_SENSITIVE);
									callbackFromQueue.onAdAvailable(adResponse.policy, adResponse.ads);
								} else {
									YLog.i(TAG, "YBaseFetcher: Didn't found valid callback for section id:" + id, YAHOO_SENSITIVE);
								}

								// restart a new request if needed.
								if(!callbackQueue.isEmpty()) {
									fetchAd(id, null);
								}
							} else { // Cache the ads for later.
								YLog.i(TAG, "YBaseFetcher: No callback present for section id:" + id, YAHOO_SENSITIVE);
								// No queue was ever created for this id, as with fetchAds
								// prefetching, so the ads are kept for the next fetchAd that
								// supplies a callback.
								cacheAds(id, adResponse.policy, adResponse.ads);
							}
						} else {
							// An error response or a null parse result fails the fetch for the
							// direct caller and for every queued one.
							if (callback != null) {
								callback.onAdNotAvailable();
							}
							notifyQueuedAdNotAvailable(id);
						}
					} else {
						mAdCallInProgress.remove(id);
						if(callback!=null) {
							callback.onAdNotAvailable();
						}
						notifyQueuedAdNotAvailable(id);
					}
				} catch (JSONException e) {
					YLog.e(TAG, "YBaseFetcher: Error in response JSON.", YAHOO_SENSITIVE, e);
					mAdCallInProgress.remove(id);
					if(callback!=null) {
						callback.onAdNotAvailable();
					}
					notifyQueuedAdNotAvailable(id);
				}
			}else{
				YLog.w(TAG, "YBaseFetcher: Since network is not present.. not proceeding with the ad call...", WHOLE_WORLD);
				mAdCallInProgress.remove(id);
				if(callback!=null) {
					callback.onAdNotAvailable();
				}
				notifyQueuedAdNotAvailable(id);
			}
		}
	}

}
