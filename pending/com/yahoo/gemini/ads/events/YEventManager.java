package com.yahoo.gemini.ads.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.components.YGeminiAdConfigManager;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.UrlUtil;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.ArrayList;
import java.util.Set;

/**
 * @exclude
 * YEventManager collects and dispatches all the events in SDK.
 * It checks for following 2 conditions before triggering the dispatch of the events:
 *          a) If number of events reach 5 events, YEventManager triggers event dispatch.
 *          b) If the size of the total events being collected reach ~10KB, YEventManager triggers event dispatch.
 */

public class YEventManager {
    /**
     * Lazily created singleton; getInstance builds it under the class lock, but its state is only
     * loaded on the first accepted sendEvent.
     */
    private static YEventManager sInstance = null;

    // AppContext is used in YEventManager
    private Context mContext = null;

    // Dispatcher that sends the event
    private YDispatcher mDispatcher = null;

    // Data Store used to extract and persist events
    private YEventDataStore mEventDataStore = null;

    // Total size of events in bytes, maintained to decide on dispatch
    private int mTotalEventSize = 0;

    // Handler to send runnable on the main thread
    private Handler mMainThreadHandler;

    // Life cycle flags
    private boolean mIsAckPending = false;
    /**
     * Set by initialize and cleared by shutdown, so the first sendEvent after a shutdown reloads
     * the persisted events.
     */
    private boolean mIsInitialized = false;

    // This variable holds the submitted number of events till the time acknowledgement is received or requested events
    // are evicted after some retries.
    private int mNumEventGettingSend = 0;

    /**
     * The one scheduled timer runnable; null means no timer is pending, and checkAndDispatchEvent
     * schedules at most one.
     */
    private DispatchEventRunnable mDispatchEventRunnable = null;

    // Number of events at which a dispatch is triggered
    private static final int MAX_ALLOWED_EVENTS = 5;

    // Total size of events which can be stored
    private static final int MAX_ALLOWED_EVENT_SIZE = 10000;

    // Events for which the last send failed; if the send fails for the same event again it is removed
    private ArrayList<YEventData> mEventsFailedToSend = null;

    private YEventManager(){
        // Private constructor to prevent external object creation
    }

    /**
     * Creation happens inside the class lock so concurrent first callers share a single instance.
     */
    public static YEventManager getInstance(){
        synchronized (YEventManager.class) {
            if (sInstance == null) {
                YLog.i("ygemini_ads", "YEventManager: No instance of YEventManager found. Creating one...", Constants.LogSensitivity.YAHOO_SENSITIVE);
                sInstance = new YEventManager();
            }
        }
        return sInstance;
    }

    /**
     * YEventManager initialize
     * @param context : Context to be used
     * @return If Event manager initialized returns true. False is returned in case of failure.
     */
    private synchronized boolean initialize(Context context) {

        //------Dispatcher check------//
        if(mDispatcher == null){
            // Collaborators are only fetched when absent, so ones kept from before are reused.
            mDispatcher = YBeaconDispatcher.getInstance();
        }

        //-----Data Store check------//
        if(mEventDataStore == null){
            // The pending list is replaced by whatever the store extracts, and the size total is
            // taken from the store rather than recomputed.
            mEventDataStore = YEventDataSPStore.getInstance();
        }

        // Set AppContext
        mContext = context.getApplicationContext();
        // Load persisted events
        mPendingEventsList = mEventDataStore.extractData(mContext);

        // Get extracted events size details
        mTotalEventSize = mEventDataStore.getExtractedEventSize();

        YLog.d("ygemini_ads", "YEventManager: Total persisted event count: "+ mPendingEventsList.size(), Constants.LogSensitivity.YAHOO_SENSITIVE);
        YLog.d("ygemini_ads", "YEventManager: Total persisted event size: "+ mTotalEventSize, Constants.LogSensitivity.YAHOO_SENSITIVE);

        // The dispatcher is initialized only after the persisted events are loaded.
        mDispatcher.initialize(mContext, "YBeaconDispatcher");
        mIsInitialized = true;

        YLog.d("ygemini_ads", "YEventManager: Initialized? : "+ mIsInitialized, Constants.LogSensitivity.YAHOO_SENSITIVE);

        // Always returns true; a failure here surfaces only as an exception, which sendEvent
        // catches and logs.
        return true;

    }


    /** Collects events.
     * If it encounters that a collection is about to be violated then sends the current events collected so far and then
     * starts fresh collection there after.
     * @param eventType : Event type like load, click.
     * @param eventUrl : URL to be invoked by dispatcher.
     * @param context
     */
    public synchronized boolean sendEvent(Context context, String eventType, String eventUrl){

        boolean isEventQueued = false;


        // Returns false without queuing unless the type is non-empty, the URL passes the HTTP
        // check and the context is non-null.
        if((!StringUtil.isEmpty(eventType)) && ((UrlUtil.isValidHTTPUrl(eventUrl))
                && context != null)) {

            try {   //begin of try

                YLog.i("ygemini_ads", "YEventManager: YEventManager Initialized? :" + mIsInitialized + "!!! Got Event Type:" +
                        eventType + " Event Url:" + eventUrl.toString() + " event!", Constants.LogSensitivity.YAHOO_SENSITIVE);

                // Short-circuit: initialize runs only on the first accepted event or the first one
                // after shutdown.
                if (mIsInitialized ||initialize(context)) {

                    // Create a YEvent data wrapper
                    YEventData eventData = new YEventData(eventType, eventUrl);
                    // Calculate the size of new event.
                    int eventSize = eventData.getEventSizeInBytes();

                    // For making sure that the memory limits are maintained.
                    if (mTotalEventSize + eventSize > MAX_ALLOWED_EVENT_SIZE) {
                        // The new event is dropped here and false is returned; only the events
                        // already queued are dispatched. Example: total 9800 plus a 300-byte event
                        // gives 10100 > 10000, so it is dropped, while a total of exactly 10000 is
                        // still accepted.
                        YLog.w("ygemini_ads", "YEventManager: The event can not be stored for dispatch due to memory constraint..", Constants.LogSensitivity.YAHOO_SENSITIVE);
                        // try to send the event collection now.
                        dispatchEvent();

                    } else {
                        // Update total size of the stored events.
                        mTotalEventSize += eventSize;
                        mPendingEventsList.add(eventData);
                        // The whole list is rewritten to the store after every add, so queued
                        // events survive a restart.
                        mEventDataStore.storeData(context, mPendingEventsList);

                        YLog.d("ygemini_ads", "YEventManager: Event has been stored to be dispatched later!", Constants.LogSensitivity.YAHOO_SENSITIVE);
                        YLog.d("ygemini_ads", "YEventManager: Total event count: " + mPendingEventsList.size(), Constants.LogSensitivity.YAHOO_SENSITIVE);
                        YLog.d("ygemini_ads", "YEventManager: Total event size: " + mTotalEventSize, Constants.LogSensitivity.YAHOO_SENSITIVE);

                        // Next task: check if events can be sent else wait for the timer to expire and then send the events.
                        checkAndDispatchEvent();
                        // Reached only after the event is stored; any exception leaves the result
                        // false.
                        isEventQueued = true;
                    }//end if else
                }

            } catch (Exception e) {
                YLog.e("ygemini_ads", "YEventManager: Following exception occured while sending events: ", Constants.LogSensitivity.YAHOO_SENSITIVE, e );

            }// end of try catch

        }else{
            YLog.w("ygemini_ads", "YEventManager: Either event type or event url or context provided is null...", Constants.LogSensitivity.YAHOO_SENSITIVE);
        }

        return isEventQueued;

    }

    /*
    * Returns true if event collection count reached is 5 or event size has reached 10 KB
     * otherwise returns false.
    */
    private synchronized boolean canEventsBeFired(){

        boolean canEventsBeDispatched = false;

        // The list stays null until initialize has run, and then nothing can be fired.
        if(mPendingEventsList != null) {

            // If 5 Events or ~10KB reached then event can be dispatched
            if (mPendingEventsList.size() >= MAX_ALLOWED_EVENTS || mTotalEventSize >= MAX_ALLOWED_EVENT_SIZE)
            {
                YLog.d("ygemini_ads", "YEventManager: Events can be fired now...", Constants.LogSensitivity.YAHOO_SENSITIVE);
                // Since an add is accepted only while the total stays at or under 10000, the size
                // rule fires only when the total reaches exactly 10000.
                canEventsBeDispatched = true;
            }
        }
        return canEventsBeDispatched;
    }

    /*
    * Checks all the conditions for making sure events can be dispatched across.
    */
    private synchronized void checkAndDispatchEvent(){

        if(canEventsBeFired()){
            dispatchEvent();
        }else{
            if(mDispatchEventRunnable == null){
                if(mMainThreadHandler==null) {
                    // Posting to the main looper makes the timed dispatch run on the main thread
                    // whatever thread called sendEvent.
                    mMainThreadHandler = new Handler(Looper.getMainLooper());
                }

                // The timer is not restarted by later events, so the delay counts from the first
                // event queued while no timer was pending.
                mDispatchEventRunnable = new DispatchEventRunnable();
                mMainThreadHandler.postDelayed(mDispatchEventRunnable, YGeminiAdConfigManager.getInstance().getI13nFrequencyMillis()); // Repeat the check after the configured interval.
            }
        }
    }

    // Send the available events; also used for scheduled retries
    private synchronized void dispatchEvent(){
        // Check if number of events pending for ack is greater than 0 and any new ack is not pending.

        if((mPendingEventsList != null) && (mPendingEventsList.size() > 0)) {

            YLog.v("ygemini_ads", "YEventManager: Number of events pending send : "+mPendingEventsList.size(), Constants.LogSensitivity.YAHOO_SENSITIVE);
            // Only one batch is in flight at a time; while an ack is pending the request is just
            // logged, and the next dispatch comes from acknowledgeEvent.
            if(!mIsAckPending) {

                if(mDispatcher == null){
                    mDispatcher = YBeaconDispatcher.getInstance();
                }


                try{

                    // The dispatcher gets a copy, so later additions do not change the batch. The
                    // batch is the first N entries of the pending list, and acknowledgeEvent
                    // relies on those indices because new events are only appended.
                    ArrayList<YEventData> eventsToBeSend = new ArrayList<>();
                    eventsToBeSend.addAll(mPendingEventsList);
                    mNumEventGettingSend = eventsToBeSend.size();

                    // Remove any runnable in queue
                    stopDispatchRunnable();

                    mDispatcher.sendEvent(mContext, eventsToBeSend);
                    // Set only after sendEvent returns; if it throws, the flag stays false and a
                    // later dispatch can send the batch again.
                    mIsAckPending = true;

                }catch(Exception e){
                    YLog.e("ygemini_ads", "YEventManager: Following exception occured while passing events to the dispatcher!", Constants.LogSensitivity.YAHOO_SENSITIVE, e );

                }

            }else{

                    YLog.v("ygemini_ads", "YEventManager: Event Manager is still waiting for the acknowledgement from dispatcher before sending further events!", Constants.LogSensitivity.YAHOO_SENSITIVE);

            }

        } else{
            // With nothing pending, any scheduled timer is cancelled.
            stopDispatchRunnable();

            YLog.v("ygemini_ads", "YEventManager: No more events to send right now!", Constants.LogSensitivity.YAHOO_SENSITIVE);
        }

    }

    // Stop any pending runnable execution
    private void stopDispatchRunnable(){
        if(mDispatchEventRunnable != null) {
            if (mMainThreadHandler == null) {
                mMainThreadHandler = new Handler(Looper.getMainLooper());
            }
            // This method is not synchronized itself; every caller shown holds the instance lock.
            mMainThreadHandler.removeCallbacks(mDispatchEventRunnable);
            mDispatchEventRunnable = null;
        }
    }

    //----------------------------------------
    // List that holds the pending events.
    private ArrayList<YEventData>mPendingEventsList = null;

    /**
     * Shut down the existing YEventManager
     */
    public synchronized void shutdown(){

        // The pending list is left in place; the next sendEvent re-initializes and replaces it
        // from the store.
        YLog.i("ygemini_ads", "YEventManager: Shutting Down YEventManager: Shutting down EventDispatcher...", Constants.LogSensitivity.YAHOO_SENSITIVE);
        // Null out any variable that may need to be removed.

        if(mDispatcher != null){
            mDispatcher.shutdown();
        }

        mDispatcher = null;
        stopDispatchRunnable();
        mContext = null;
        mTotalEventSize = 0;
        // Clearing the ack flag keeps a batch sent before shutdown from blocking dispatch
        // afterwards.
        mIsAckPending = false;
        mIsInitialized = false;

        YLog.i("ygemini_ads", "YEventManager: YEventManager shut down complete...", Constants.LogSensitivity.YAHOO_SENSITIVE);

    }

    /**
     * eventIndexSet holds 0-based positions within the last sent batch that were delivered; null
     * means none were delivered.
     */
    public synchronized void acknowledgeEvent(Set<Integer> eventIndexSet){

        if(mIsAckPending ) {

            int eventRemovalCount = 0;
            for(int i=0; i<mNumEventGettingSend; i++){

                // Removals shift the list left, so subtracting the removal count maps a batch
                // index to its current position. Example: batch of 3 with index 0 acknowledged; at
                // i=1 the count is 1, so get(0) is batch entry 1.
                YEventData eventData = mPendingEventsList.get(i - eventRemovalCount);

                if((eventIndexSet != null) && (eventIndexSet.contains(i))) {

                    // If index is present then remove the event at index.
                    YLog.d("ygemini_ads", "YEventManager: Removing event at index: "+ i+ " since it is already send...", Constants.LogSensitivity.YAHOO_SENSITIVE);
                    mPendingEventsList.remove(eventData);
                    if(mEventsFailedToSend != null){
                        // An acknowledged event is also taken out of the failed list, so an
                        // earlier failure is not counted against it later.
                        mEventsFailedToSend.remove(eventData);
                    }
                    mTotalEventSize -= eventData.getEventSizeInBytes();
                    eventRemovalCount++;

                }else{
                    // At given index send was unsuccessful hence retain the one at index and after a retry it is discarded.

                    // Collect the events that did not get send now

                    if(mEventsFailedToSend == null){
                        mEventsFailedToSend = new ArrayList<>();
                    }

                    // Check if id was already there in queue for which send failed
                    boolean isPrevIdFound = false;
                    // Matches by equals, so an event that compares equal to one that failed
                    // earlier counts as a repeat failure.
                    for(YEventData failedEventData : mEventsFailedToSend){
                        if(failedEventData.equals(eventData)){
                            isPrevIdFound = true;
                            break;
                        }
                    }

                    // Discard the event if request for it has failed multiple times
                    if(isPrevIdFound){
                        YLog.d("ygemini_ads", "YEventManager: Removing event at index: "+ i+ " since it is not getting send even after retries...", Constants.LogSensitivity.YAHOO_SENSITIVE);
                        // A second failure drops the event, so each event gets at most two send
                        // attempts.
                        mPendingEventsList.remove(eventData);
                        mTotalEventSize -= eventData.getEventSizeInBytes();
                        mEventsFailedToSend.remove(eventData);
                        eventRemovalCount++;
                    }else {
                        // The first failure keeps the event queued for the next batch.
                        mEventsFailedToSend.add(eventData);
                    }

                }

                if(mEventDataStore == null){
                    mEventDataStore = YEventDataSPStore.getInstance();
                }

                // Update the state of events in persisted store
                if(mEventDataStore != null) {
                    // The store is rewritten after each index, so the persisted list follows every
                    // removal.
                    mEventDataStore.storeData(mContext, mPendingEventsList);
                }
            }

            // Clearing the flag and the batch size allows the next batch to be sent.
            mIsAckPending = false;
            mNumEventGettingSend = 0;
            YLog.d("ygemini_ads", "YEventManager: Events remaining to be sent: "+ mPendingEventsList.size(), Constants.LogSensitivity.YAHOO_SENSITIVE);
            YLog.d("ygemini_ads", "YEventManager: Total Event size remaining to be sent: "+mTotalEventSize, Constants.LogSensitivity.YAHOO_SENSITIVE);

        }else{
            // An ack with no batch pending changes nothing, but the dispatch check below still
            // runs.
            YLog.e("ygemini_ads", "YEventManager: Dispatcher is violating the protocol set by the event manager!", Constants.LogSensitivity.YAHOO_SENSITIVE);
        }

        // Check if any other event(s) pending to be sent.
        checkAndDispatchEvent();
    }

    private class DispatchEventRunnable implements Runnable{

        @Override
        public void run() {

            // Clearing the field first lets a later checkAndDispatchEvent schedule a fresh timer.
            mDispatchEventRunnable = null;
            dispatchEvent();
        }
    }
}
