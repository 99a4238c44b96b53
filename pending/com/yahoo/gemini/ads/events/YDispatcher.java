package com.yahoo.gemini.ads.events;

import android.content.Context;
import android.content.IntentFilter;

import com.yahoo.gemini.ads.Constants.LogSensitivity;
import com.yahoo.gemini.ads.YGeminiAdManager;
import com.yahoo.gemini.ads.utils.UrlUtil;
import com.yahoo.gemini.ads.utils.YHTTPResponse;
import com.yahoo.gemini.ads.utils.YHTTPURLHandler;
import com.yahoo.gemini.ads.utils.YLog;
import com.yahoo.gemini.ads.utils.YNotificationListener;
import com.yahoo.gemini.ads.utils.YNotificationReceiver;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract Dispatcher class specifying basic functionality required for any
 * event delivery.
 *
 */
public abstract class YDispatcher {

    protected Context mApplicationContext = null;
    protected YNotificationReceiver mNotificationReceiver = null;
    protected String mDispatcherName = null;

    /**
     * Shared between the thread that calls sendEvent(), the dispatch task and the connectivity
     * callback.
     */
    protected volatile ArrayList<YEventData> mCurrentEvents = null;
    protected volatile Set<Integer> mEventDispatchIndexSet;
    protected volatile boolean mIsWaitingForNetwork = false;
    protected volatile int mNetworkPendingEventIndex = 0;
    /**
     * Left for subclasses to set once their initialization succeeds.
     */
    protected boolean mIsInitialized;

    /**
     * Initializes the event dispatcher.
     *
     * @param context
     *            Context for event dispatcher to be created in
     * @param dispatcherName
     *            Name of the event dispatcher
     * @return true for successful initialization, false otherwise.
     */
    protected boolean initialize(final Context context, final String dispatcherName) {

        boolean isInitialized = true;

        // Set before the receiver is built because the receiver's name is derived from it, e.g.
        // "YBeaconDispatcher" gives "YBeaconDispatcherNotifier".
        mDispatcherName = dispatcherName;

        // set the network changed notification listener.
        if (mNotificationReceiver == null) {
            // Created and registered only once per dispatcher. Later initialize() calls reuse it
            // until shutdown() clears it.
            mNotificationReceiver = new YNotificationReceiver(mDispatcherName + "Notifier", context,
                    new YNotificationListener() {

                        @Override
                        public void onNetworkStateChanged(final boolean isNetworkConnected) {
                            // check if the network is available or not
                            if (isNetworkConnected && mIsWaitingForNetwork) {
                                // Cleared before submitting so the new pass can set it again if
                                // the network drops mid-batch.
                                mIsWaitingForNetwork = false;
                                submitEventDispatchRunnable();
                            }
                        }
                    });

            // Registered with the context passed here. shutdown() unregisters through
            // mApplicationContext, the context from the latest initialize() call.
            context.registerReceiver(mNotificationReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }

        mApplicationContext = context;

        // In this class initialization always reports success.
        return isInitialized;
    }

    /**
     * Receives the request to dispatch give events and sends it for further
     * processing.
     *
     * @param context
     *            Context passed to trigger the events
     * @param eventDataList
     *            List of events to dispatch
     * @return True if request is accepted or false otherwise
     */
    protected abstract boolean sendEvent(final Context context, final ArrayList<YEventData> eventDataList);

    /**
     * Delivers the event and dispatches it to the receiver. Depending on the
     * result of it, an acknowledgment to the events queue may be sent.
     */
    protected abstract void deliverEventAndAcknowledge();

    /**
     * Dispatches the indices of successfully delivered events to the
     * corresponding event queue so that they could be removed from it.
     */
    protected abstract void acknowledge();

    /*
     * Submits a runnable to the thread pool manager to fire the impression
     * event.
     */
    protected void submitEventDispatchRunnable() {
        // Requires initialize() to have created mNotificationReceiver.
        if (mNotificationReceiver.isNetworkConnectionAvailable()) {
            YLog.i("ygemini_ads", "YDispatcher: Submitting a runnable to fire event!",
                    LogSensitivity.YAHOO_SENSITIVE);

            YGeminiAdManager.submitTask("ImprBeaconFire",
                    new DeliverEventRunnable(), 8);
        } else {
            YLog.i("ygemini_ads",
                    "YDispatcher: Not triggering the event dispatch due to no network..",
                    LogSensitivity.YAHOO_SENSITIVE);
            // No task is submitted now. The connectivity callback submits one after the network
            // comes back.
            mIsWaitingForNetwork = true;
        }
    }

    /**
     * Accepts event URL and delivers it to the receiver.
     *
     * @param beaconUrl
     *            URL to be delivered for dispatch
     * @return True for successful send out or false otherwise
     * @throws URISyntaxException
     *             Throws a exception if the event URL is malformed
     */
    protected boolean notifyURL(final String beaconUrl) throws URISyntaxException {
        Set<String> visitedUrls = new HashSet<String>();
        visitedUrls.add(beaconUrl);
        return notifyURL(beaconUrl, visitedUrls);
    }

    private boolean notifyURL(final String beaconUrl, final Set<String> visitedUrls) throws URISyntaxException {
        boolean successfulBeaconFiring = false;

        // A URL that fails this check returns false without any request.
        if (UrlUtil.isValidHTTPUrl(beaconUrl)) {
            YLog.i("ygemini_ads",
                    "YDispatcher: Dispatching the event : " + beaconUrl + " at time:" + (System.currentTimeMillis() / 1000),
                    LogSensitivity.YAHOO_SENSITIVE);

            YHTTPURLHandler httpURLHandler = new YHTTPURLHandler();
            YHTTPResponse httpResponse = httpURLHandler.getResponseFromURL(mApplicationContext, beaconUrl);

            YLog.v("ygemini_ads",
                    "YDispatcher: Http response received at time:" + (System.currentTimeMillis() / 1000),
                    LogSensitivity.YAHOO_SENSITIVE);

            // A null response counts as lost connectivity only when the receiver also reports no
            // network. Otherwise it falls through to the failure branch.
            if (httpResponse == null && mNotificationReceiver != null
                    && !mNotificationReceiver.isNetworkConnectionAvailable()) {
                YLog.w("ygemini_ads",
                        "YDispatcher: Unable to send the current event! May be connection is lost. Would retry when the network is available...",
                        LogSensitivity.YAHOO_SENSITIVE);
                // Still returns false. The caller reads this flag to stop the batch and remember
                // the position.
                mIsWaitingForNetwork = true;
            } else if (httpResponse != null && (httpResponse.mIsRedirect || httpResponse.mIsSuccess)) {
                if (httpResponse.mIsRedirect) {
                    // A redirect without a Location header, or back to a URL already requested in
                    // this chain, is treated as a successful send.
                    if (httpResponse.mLocationHeader != null && visitedUrls.add(httpResponse.mLocationHeader)) {
                        YLog.w("ygemini_ads",
                                "YDispatcher: Got a redirect.. would be following: " + httpResponse.mLocationHeader,
                                LogSensitivity.YAHOO_SENSITIVE);

                        // The redirect target's result becomes this call's result.
                        return notifyURL(httpResponse.mLocationHeader, visitedUrls);
                    }
                } else {
                    YLog.i("ygemini_ads",
                            "YDispatcher: Event sent with response code: " + httpResponse.mStatusCode,
                            LogSensitivity.YAHOO_SENSITIVE);
                }

                YLog.i("ygemini_ads",
                        "YDispatcher: Current event is sent successfully!", LogSensitivity.YAHOO_SENSITIVE);

                successfulBeaconFiring = true;
            } else {
                YLog.w("ygemini_ads",
                        "YDispatcher: Unable to send the current event due to improper HTTP response..",
                        LogSensitivity.YAHOO_SENSITIVE);
            }
        }

        return successfulBeaconFiring;
    }

    /**
     * Performs the cleanup task for the dispatcher and releases all the basic
     * resources.
     */
    protected void shutdown() {
        // After shutdown, mNotificationReceiver is null, so the next initialize() builds and
        // registers a fresh receiver.
        if (mIsInitialized) {
            if (mApplicationContext != null && mNotificationReceiver != null) {
                mApplicationContext.unregisterReceiver(mNotificationReceiver);
            }

            mApplicationContext = null;
            mNotificationReceiver = null;
            mIsInitialized = false;
        }
    }

    // inner classes

    /**
     * Runnable class responsible for thread level processing of delivering and
     * managing event.
     *
     */
    class DeliverEventRunnable implements Runnable {

        @Override
        public void run() {
            // Runs on whatever thread YGeminiAdManager.submitTask() assigns.
            deliverEventAndAcknowledge();
        }
    }
}
