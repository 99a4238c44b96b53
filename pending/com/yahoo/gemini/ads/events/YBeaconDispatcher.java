/*
 * Delivers a batch of beacon events, one HTTP request per URL, then reports which ones are done.
 * sendEvent resets the per-batch state it inherits from YDispatcher and submits a runnable. On a
 * pool thread, that runnable calls deliverEventAndAcknowledge, which walks mCurrentEvents and
 * fires each URL through notifyURL. When the walk finishes without the network dropping,
 * acknowledge passes the done indices to YEventManager and clears the batch. If the network drops,
 * mIsWaitingForNetwork and mNetworkPendingEventIndex are saved, and the base class's connectivity
 * listener resubmits the runnable so the walk resumes at that index.
 */
package com.yahoo.gemini.ads.events;

import android.content.Context;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.Constants.LogSensitivity;
import com.yahoo.gemini.ads.utils.YLog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Dispatcher responsible for delivery of beacons to respective ad servers.
 *
 */
public class YBeaconDispatcher extends YDispatcher {

    /**
     * Lazily created singleton, guarded by the class lock in getInstance.
     */
    private static YBeaconDispatcher mInstance = null;

    /*
     * Constructor for this specific event dispatcher
     */
    protected YBeaconDispatcher() {
    }

    /**
     * Gets the singleton {@link YBeaconDispatcher} instance.
     *
     * @return {@link YBeaconDispatcher} singleton instance.
     */
    public static YBeaconDispatcher getInstance() {
        // Locking the class object ensures concurrent first calls create only one instance.
        synchronized (YBeaconDispatcher.class) {
            if (mInstance == null) {
                YLog.i("ygemini_ads", "No instance of YBeaconDispatcher found. Creating one...",
                        LogSensitivity.YAHOO_SENSITIVE);

                mInstance = new YBeaconDispatcher();
            }
        }

        return mInstance;
    }

    @Override
    public boolean initialize(Context context, String dispatcherName) {
        boolean isSuccess = true;

        // mIsInitialized is set only when the base initialize succeeds, so a failure makes
        // sendEvent try again on its next call.
        if (!super.initialize(context, dispatcherName)) {
            isSuccess = false;
        } else {
            mIsInitialized = true;
        }

        return isSuccess;
    }

    @Override
    protected boolean sendEvent(Context context, ArrayList<YEventData> eventDataList) {
        boolean requestAccepted = false;

        // Short-circuit: initialize runs only while mIsInitialized is false.
        if (mIsInitialized || (requestAccepted = initialize(context, "YBeaconDispatcher"))) {
            YLog.v("ygemini_ads", "YBeaconDispatcher: Received a request for dispatching a Beacon event!",
                    LogSensitivity.YAHOO_SENSITIVE);
            // For a clean run, make sure those values are freshly initialized.
            mEventDispatchIndexSet = new HashSet<Integer>();
            // Resetting the index and replacing mCurrentEvents starts the new batch from its first
            // event and discards any batch still waiting for network.
            mNetworkPendingEventIndex = 0;
            mCurrentEvents = eventDataList;

            // start the task of firing the impression beacon.
            submitEventDispatchRunnable();

            requestAccepted = true;
        }

        return requestAccepted;
    }

    @Override
    protected synchronized void deliverEventAndAcknowledge() {

        try {
            if (mCurrentEvents != null && mCurrentEvents.size() > 0) {

                if (mNotificationReceiver != null && mNotificationReceiver.isNetworkConnectionAvailable()) {
                    // Resumes from the saved index. For example, if the network dropped at index
                    // 2, the retry starts at 2, so that event is fired again.
                    for (int i = mNetworkPendingEventIndex; i < mCurrentEvents.size(); i++) {
                        YEventData eventData = mCurrentEvents.get(i);

                        String eventURL = eventData.getEventUrl();

                        if (eventURL != null && eventURL.length() > 0) {
                            YLog.v("ygemini_ads", "YBeaconDispatcher: Event URL to be notified: " + eventURL,
                                    LogSensitivity.YAHOO_SENSITIVE);

                            try {
                                if (notifyURL(eventURL)) {
                                    // An index is recorded only when notifyURL returns true; a
                                    // false return leaves it out of what acknowledge reports.
                                    mEventDispatchIndexSet.add(i);
                                }
                            } catch (URISyntaxException e) {
                                YLog.w("ygemini_ads",
                                        "YBeaconDispatcher: Not able to create Beacon URL to fire! Dropping the event!!!",
                                        LogSensitivity.YAHOO_SENSITIVE);
                                // A malformed URL is recorded as handled, so it is acknowledged
                                // and dropped rather than retried.
                                mEventDispatchIndexSet.add(i);
                            }
                        } else {
                            YLog.w("ygemini_ads",
                                    "YBeaconDispatcher: Beacon URL embedded is either null or empty!!!",
                                    LogSensitivity.YAHOO_SENSITIVE);
                            mEventDispatchIndexSet.add(i);
                        }

                        // notifyURL sets this flag when no response arrives and the connection is
                        // gone; breaking here keeps the later events for the resumed walk.
                        if (mIsWaitingForNetwork) {
                            mNetworkPendingEventIndex = i;
                            break;
                        }
                    }

                    // Acknowledges only after a full walk, so a batch that was interrupted stays
                    // intact.
                    if (!mIsWaitingForNetwork) {
                        acknowledge();
                    }
                } else {
                    YLog.w("ygemini_ads",
                            "YBeaconDispatcher: Events can not be sent due to no data network!!!",
                            LogSensitivity.YAHOO_SENSITIVE);
                    // Setting this flag lets the connectivity listener resubmit the runnable once
                    // a connection returns.
                    mIsWaitingForNetwork = true;
                }
            } else {
                YLog.v("ygemini_ads", "YBeaconDispatcher: No events found to be sent!!!",
                        LogSensitivity.YAHOO_SENSITIVE);
            }
        } catch (Exception e) {
            // Any unexpected exception is logged here, which leaves the batch as it was.
            YLog.v("ygemini_ads",
                    "YBeaconDispatcher: Some problem occured while delivering events!!!", LogSensitivity.YAHOO_SENSITIVE, e);
        }
    }

    @Override
    protected void acknowledge() {
        // Get the event manager instance and acknowledge the successfully sent
        // events.
        YEventManager eventManager = YEventManager.getInstance();

        // The set holds positions within mCurrentEvents, not event identities.
        eventManager.acknowledgeEvent(mEventDispatchIndexSet);

        YLog.i("ygemini_ads", "YBeaconDispatcher: Clearing the current events!!!", LogSensitivity.YAHOO_SENSITIVE);
        // Clear the current events.
        mCurrentEvents.clear();
    }
}
