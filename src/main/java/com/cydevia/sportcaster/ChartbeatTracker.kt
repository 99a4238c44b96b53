/*
 * Wraps the Chartbeat tracker so that it is set up lazily and only while the Performance consent
 * category is allowed. trackView, userInteracted and setPushReferrer set it up on first use and
 * skip the call, or return false, without consent. userLeftView and pauseTracker only forward once
 * setup has already happened.
 */
package com.cydevia.sportcaster

import android.app.Application
import android.content.Context
import com.cydevia.common.privacy.repository.ConsentRepo
import com.chartbeat.androidsdk.Tracker
import com.cysario.sclib.R

object ChartbeatTracker {

    /**
     * Volatile so that the unlocked checks here and in ensureInitialized see a setup finished on
     * another thread.
     */
    @Volatile
    private var initialized = false

    fun trackView(context: Context, viewId: String?, viewTitle: String?): Boolean {
        if (!ensureInitialized(context)) {
            return false
        }
        Tracker.trackView(context, viewId, viewTitle)
        return true
    }

    fun userLeftView(viewId: String?) {
        if (!initialized) return
        Tracker.userLeftView(viewId)
    }

    fun pauseTracker() {
        if (!initialized) return
        Tracker.pauseTracker()
    }

    fun userInteracted() {
        if (!ensureInitialized(SportCaster.getInstance())) return
        Tracker.userInteracted()
    }

    fun setPushReferrer(pushReferrer: String): Boolean {
        if (!ensureInitialized(SportCaster.getInstance())) return false
        Tracker.setPushReferrer(pushReferrer)
        return true
    }

    /**
     * Consent is checked on every call, so withdrawing it later makes callers skip the tracker
     * even though it stays set up.
     */
    private fun ensureInitialized(context: Context): Boolean {
        if (!ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            return false
        }

        if (!initialized) {
            // The second check stops two threads that both passed the first one from calling
            // setupTracker twice.
            synchronized(this) {
                if (!initialized) {
                    val app = context.applicationContext as Application
                    Tracker.DEBUG_MODE = false
                    Tracker.setupTracker(
                        app.getString(R.string.chartbeat_account_id),
                        app.getString(R.string.chartbeat_domain),
                        app
                    )
                    // Set only after setupTracker returns, so a setup that throws leaves this
                    // false and the next call retries.
                    initialized = true
                }
            }
        }
        return true
    }
}
