/*
 * Fetches game details for one league and event key by running a PufiGameDetailsRequest through
 * ExecutorManager, and reports each outcome to a GameDetailsUpdatedListener. The ETag and TTL from
 * the last 200 response are kept. The ETag is sent with later non-forced requests so the server
 * may answer 304. Optional auto updates use a single-thread scheduled executor that calls
 * requestPufiDetails repeatedly, with a fixed delay. startAutoUpdate replaces any running
 * schedule, and cancelAutoUpdates stops it and blocks new timers until startAutoUpdate is called
 * again.
 */
package com.cydevia.eventdetails.v1.common;

import com.cydevia.common.ExecutorManager;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.PufiGameDetailsRequest;
import com.cydevia.server.ServerBase;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GameDetailsRequestManager {
    private static final String TAG = GameDetailsRequestManager.class.getSimpleName();

    public interface GameDetailsUpdatedListener {
        void gameDetailsRefreshed(SportsEvent event);
        void gameDetailsError(String errorMsg, int errorCode);
        void gameDetailsNotModified();
        void refreshComplete();
        boolean preventPufiUpdates();
    }

    private String mLeague;
    private String mEventKey;
    /**
     * Zero until a 200 response supplies a TTL, and while it stays 0, startAutoUpdate with
     * forceFullTime schedules nothing. The value is used as a millisecond delay.
     */
    private int mTTL = 0;
    /**
     * Null until the first 200 response.
     */
    private String mETag;
    private GameDetailsUpdatedListener mListener;
    private PufiGameDetailsRequest pufiGameDetailsRequest;
    private ScheduledThreadPoolExecutor autoUpdateThreadPoolExecutor;

    public GameDetailsRequestManager(GameDetailsUpdatedListener _listener, GameDetailsEventInfoHelper _eventInfoHelper){
        mLeague = _eventInfoHelper.getLeague();
        mEventKey = _eventInfoHelper.getEventKeyOrId();
        mListener = _listener;
    }

    public void requestPufiDetails(boolean forceFresh) {

        if (mLeague==null || mEventKey==null) {
            Diagnostics.w(TAG, "requestPufiDetails can't continue with null league or key");
            return;
        }

        if(!ExecutorManager.isNewRequestAllowed()){
            Diagnostics.d(TAG, "Request blocked by ExecutorManager");
            return;
        }

        if (mListener==null) {
            Diagnostics.e(TAG, "requestPufiDetails can not request pufi data if the listener is not set");
            return;
        }

        // Dropped so that the field only holds the response of the latest completed request.
        pufiGameDetailsRequest = null;
        Diagnostics.d(TAG, "requestPufiDetails "+mLeague+" "+mEventKey);

        // When the listener vetoes updates, it is told not-modified and complete without any
        // network request, so callers still get the usual end-of-refresh signal.
        if (mListener.preventPufiUpdates()) {
            Diagnostics.w(TAG, "connected to torq - dont update");
            mListener.gameDetailsNotModified();
            mListener.refreshComplete();
            return;
        }

        HttpRequestListener requestListener = new HttpRequestListener() {

            @Override
            public void onStartProgress(ServerBase request) {
            }

            @Override
            public void onFinishedProgress(ServerBase serverBase, int requestId) {
                pufiGameDetailsRequest = (PufiGameDetailsRequest) serverBase;

                // Response codes other than 200 and 304 that the request does not flag as errors
                // produce no data callback.
                if (pufiGameDetailsRequest != null) {
                    if (pufiGameDetailsRequest.getResponseCode() == 200) {
                        mETag = pufiGameDetailsRequest.getETag();
                        mTTL = pufiGameDetailsRequest.getTTL();
                        mListener.gameDetailsRefreshed(pufiGameDetailsRequest.getEvent());
                    } else if (pufiGameDetailsRequest.getResponseCode() == 304) {
                        mListener.gameDetailsNotModified();
                    } else if (pufiGameDetailsRequest.isResponseError()) {
                        mListener.gameDetailsError(pufiGameDetailsRequest.getResponeString(), pufiGameDetailsRequest.getResponseCode());
                    }
                }

                // Runs after every outcome, including a null request, so the listener can end a
                // refresh in one place.
                mListener.refreshComplete();
            }
        };

        // forceFresh omits the ETag, so the server cannot answer 304.
        String etagClause = forceFresh ? null : mETag;
        ExecutorManager.run(new PufiGameDetailsRequest(requestListener, mLeague, mEventKey, etagClause));
    }

    private boolean autoUpdatesCancelled;

    public void startAutoUpdate(boolean forceFullTime, long nextUpdatesTime) {
        if (autoUpdateThreadPoolExecutor != null) {
            cancelAutoUpdates();
        }

        // Must be cleared after a cancelAutoUpdates call, or startAutoUpdateTimer would skip.
        // Example: a nextUpdatesTime 10000 ms ahead, without forceFullTime, runs first after about
        // 10000 ms and then every 10000 ms. A time already past, or forceFullTime while mTTL is 0,
        // schedules nothing.
        autoUpdatesCancelled = false;
        if (!forceFullTime && (System.currentTimeMillis() < nextUpdatesTime)) {
            startAutoUpdateTimer(nextUpdatesTime - System.currentTimeMillis());
        } else if (forceFullTime && mTTL != 0) {
            startAutoUpdateTimer(mTTL);
        }
    }

    private void startAutoUpdateTimer(long nextTimerRunMillis) {

        if (autoUpdatesCancelled) {
            Diagnostics.w(TAG, "skip startAutoUpdateTimer due to cancellation");
            return;
        }

        // Only one executor exists at a time; a second call while one exists keeps the earlier
        // schedule.
        if (autoUpdateThreadPoolExecutor != null) {
            return;
        }

        autoUpdateThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);

        Diagnostics.v(TAG, "Start auto updates for game details: " + nextTimerRunMillis + "ms");

        // The initial delay and the period are the same value, and with a fixed delay each later
        // run waits that long after the previous run ends.
        autoUpdateThreadPoolExecutor.scheduleWithFixedDelay(() -> {
            Diagnostics.w(TAG, "auto updating game details");
            requestPufiDetails(false);
        }, nextTimerRunMillis, nextTimerRunMillis, TimeUnit.MILLISECONDS);
    }

    public void cancelAutoUpdates() {
        // Set even when no executor exists, so later startAutoUpdateTimer calls are skipped until
        // startAutoUpdate clears it.
        autoUpdatesCancelled = true;

        if (autoUpdateThreadPoolExecutor == null) {
            return;
        }

        Diagnostics.d(TAG, "Stopping auto updates for game details");

        // shutdownNow drops the scheduled runs and interrupts one in progress; nulling the field
        // lets startAutoUpdateTimer create a fresh executor.
        autoUpdateThreadPoolExecutor.shutdownNow();
        autoUpdateThreadPoolExecutor = null;
    }

}
