package com.cydevia.eventdetails.v2.common

import java.lang.ref.WeakReference
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

private const val POLL_INTERVAL_SECONDS = 30

//Asks the given tweets fragment to refresh its tweets on a fixed interval,
//until cancelled or until the fragment is no longer around.
class TweetAutoUpdateManager(fragment: EventDetailsTweetsFragment){

    /**
     * Held weakly, so polling does not keep a destroyed fragment alive.
     */
    private val weakFragmentRef = WeakReference(fragment)
    private var cancelled = false
    private var autoUpdateThreadPoolExecutor: ScheduledThreadPoolExecutor? = null

    fun startPolling(){
        cancelled = false
        startAutoUpdateTimer()
    }

    fun cancel() {
        cancelled = true
        autoUpdateThreadPoolExecutor?.shutdownNow()
        autoUpdateThreadPoolExecutor = null
    }


    private fun startAutoUpdateTimer() {
        // A second start while the executor is running does nothing. A cancelled manager can only
        // restart through startPolling.
        if (cancelled || autoUpdateThreadPoolExecutor!=null) return
        autoUpdateThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
        try {
            // The first refresh comes after 30 s, then 30 s after each refresh ends. The refresh
            // runs on the executor thread, not the main thread.
            autoUpdateThreadPoolExecutor?.scheduleWithFixedDelay(
                {
                    val frag = weakFragmentRef.get()
                    if(frag != null){
                        frag.refreshTweets()
                    }
                    else{// If fragment is null, this fragment can be dead
                        // Shuts down the executor from inside its own task.
                        cancel()
                    }
                },
                POLL_INTERVAL_SECONDS.toLong(),
                POLL_INTERVAL_SECONDS.toLong(),
                TimeUnit.SECONDS
            )
        } catch (e: RejectedExecutionException) {
            return
        }
    }



}
