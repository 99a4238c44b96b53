package com.yahoo.gemini.ads.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.yahoo.gemini.ads.Constants.LogSensitivity;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.ArrayList;

/**
 * Storage provider for events using the native Android Shared Preferences.
 *
 */
public class YEventDataSPStore implements YEventDataStore {
    /**
     * Lazily created singleton, guarded by the class lock in getInstance().
     */
    private static YEventDataSPStore mInstance = null;
    private final String SHARED_PREFS_FILE = "YGeminiAdSDKEvents.dat";
    private Context mApplicationContext = null;
    /**
     * Prefix for indexed keys, e.g. "beacon0", "beacon1", and so on.
     */
    private final String SHARED_PREFS_IMPR_URL_KEY = "beacon";
    /**
     * Total URL length read by the most recent extractData() call.
     */
    private int mExtractedEventLength = 0;

    /**
     * Constructor for creating this instance of store
     */
    protected YEventDataSPStore() {
    }

    /**
     * Method to retrieve the instance of SP based data store.
     *
     * @return Returns instance of SP based data storage.
     */
    public static YEventDataSPStore getInstance() {

        synchronized (YEventDataSPStore.class) {
            if (mInstance == null) {
                YLog.i("ygemini_ads",
                        "YEventDataSPStore: No instance of YEventDataSPStore is available...Let's create one...",
                        LogSensitivity.YAHOO_SENSITIVE);

                mInstance = new YEventDataSPStore();

                YLog.i("ygemini_ads",
                        "YEventDataSPStore: YEventDataSPStore has been created & initialized...",
                        LogSensitivity.YAHOO_SENSITIVE);
            }
        }

        return mInstance;
    }

    /**
     * Method to store the collection of EventData to storage provider.
     *
     * @param context
     *            Android context used for initialization and interaction with
     *            local storage
     * @param eventsDataList
     *            List of event data collection to be stored.
     */
    @Override
    public synchronized void storeData(final Context context, final ArrayList<YEventData> eventsDataList) {
        // Without any context, stored or passed, nothing is written.
        if (checkAndSetContext(context)) {
            // Get Shared preference.

            SharedPreferences sp = getPersistedObject();
            String eventURL = null;

            if (sp == null) {
                YLog.w("ygemini_ads",
                        "YEventDataSPStore: Something's terribly wrong with persisting the beacons. Can't proceed with that!",
                        LogSensitivity.YAHOO_SENSITIVE);
            } else {
                Editor spEditor = sp.edit();

                if (spEditor != null) {
                    if (eventsDataList != null && eventsDataList.size() > 0) {
                        spEditor.clear();
                        int eventIndex = 0;
                        // Null or empty URLs are skipped without advancing eventIndex, so keys
                        // stay contiguous. extractData() stops at the first gap.
                        for (YEventData eventData : eventsDataList) {
                            eventURL = eventData.getEventUrl();
                            if (eventURL != null && eventURL.length() > 0) {
                                spEditor.putString(SHARED_PREFS_IMPR_URL_KEY + eventIndex, eventURL);
                                eventIndex++;
                            }
                        }

                        YLog.i("ygemini_ads", "YEventDataSPStore: Persisting beacons...",
                                LogSensitivity.YAHOO_SENSITIVE);
                    } else {
                        YLog.i("ygemini_ads", "YEventDataSPStore: Clearing beacons...",
                                LogSensitivity.YAHOO_SENSITIVE);

                        // A null or empty list wipes every stored entry in the file.
                        spEditor.clear();
                    }

                    // commit() writes synchronously before returning.
                    spEditor.commit();
                } else {
                    YLog.w("ygemini_ads",
                            "YEventDataSPStore: Not able to get Shared Preferences editor! Would not be able to persist events!",
                            LogSensitivity.YAHOO_SENSITIVE);
                }
            }
        }
    }

    /**
     * Method to retrieve the shared preference objects for later access.
     *
     * @return Returns the static shared preferences object.
     */
    private SharedPreferences getPersistedObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return mApplicationContext.getSharedPreferences(SHARED_PREFS_FILE, 0);
    }

    /**
     * Method to extract the collection of EventData from storage provider.
     *
     * @param context
     *            Android context used for initialization and interaction with
     *            local storage
     * @return extracted list of event data collection.
     */
    @Override
    public synchronized ArrayList<YEventData> extractData(final Context context) {
        String currentIndex = null;
        String eventURL = null;

        ArrayList<YEventData> eventsList = new ArrayList<YEventData>();

        if (checkAndSetContext(context)) {
            // Get Shared preference.
            SharedPreferences sp = getPersistedObject();

            if (sp != null) {
                // Reset before each read, so the total reflects only this extraction.
                mExtractedEventLength = 0;
                int idx = 0;
                // Read consecutive indexed beacons until the first missing or empty one.
                while (true) {
                    currentIndex = SHARED_PREFS_IMPR_URL_KEY + idx;

                    // Reading stops at the first missing or empty key. For example, with beacon0,
                    // beacon1 and beacon3 stored, only two events come back.
                    if ((eventURL = sp.getString(currentIndex, null)) != null && eventURL.length() > 0) {
                        // Only URLs are persisted, so every extracted event gets the type
                        // "beacon".
                        YEventData eventData = new YEventData("beacon", eventURL);

                        eventsList.add(eventData);

                        // For example, URLs of 30 and 45 characters give a total of 75.
                        mExtractedEventLength += eventURL.length();
                        idx++;
                    } else {
                        break;
                    }
                }
            } else {
                YLog.w("ygemini_ads",
                        "YEventDataSPStore: Something's terribly wrong with extracting the beacons. Can't proceed with that!",
                        LogSensitivity.YAHOO_SENSITIVE);
            }
        }

        return eventsList;
    }

    /**
     * Method that facilitates setting the stored context for access and verify
     * it for not being null.
     *
     * @param currentContext
     *            Android context associated with data store operation
     * @return TRUE if it's success, otherwise FALSE.
     */
    protected boolean checkAndSetContext(final Context currentContext) {
        boolean isSuccess = true;

        // The first non-null context is kept for the singleton's lifetime. Later contexts are
        // ignored.
        if (mApplicationContext == null && currentContext == null) {
            YLog.e("ygemini_ads",
                    "YEventDataSPStore: The passed context is null. Can't proceed with dumping events to a file!",
                    LogSensitivity.YAHOO_SENSITIVE);
            isSuccess = false;
        } else {
            if (mApplicationContext == null) {
                mApplicationContext = currentContext;
            }

        }

        return isSuccess;
    }

    /**
     * Method that provides the event URL size read from the storage via
     * extractData API call.
     *
     * @return Size of the extracted event data.
     */
    @Override
    public int getExtractedEventSize() {
        // Not synchronized. Returns 0 before any extraction, then the value from the last
        // extractData().
        return mExtractedEventLength;
    }
}
