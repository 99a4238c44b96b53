package com.yahoo.gemini.ads.events;

import android.content.Context;

import java.util.ArrayList;

/**
 * Persistence contract for pending events. getExtractedEventSize() reports on the data returned by
 * the latest extractData() call, so call it only after extracting.
 */
public interface YEventDataStore {
    /**
     * Method to store the collection of EventData to storage provider.
     *
     * @param context
     *            Android context used for initialization and interaction with
     *            local storage
     * @param eventsDataList
     *            List of event data collection to be stored.
     */
    void storeData(final Context context, final ArrayList<YEventData> eventsDataList);

    /**
     * Method to extract the collection of EventData from storage provider.
     *
     * @param context
     *            Android context used for initialization and interaction with
     *            local storage
     * @return Extracted list of event data collection.
     */
    ArrayList<YEventData> extractData(final Context context);

    /**
     * Method that provides the event URL size read from the storage via
     * extractData API call.
     *
     * @return Size of the extracted event data.
     */
    int getExtractedEventSize();
}
