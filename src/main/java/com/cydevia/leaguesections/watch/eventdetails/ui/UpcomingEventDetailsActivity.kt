/*
 * Hosts the upcoming-event details fragment in its own screen. launchActivity packs the video id,
 * title and dark-theme flag into intent extras, and onCreate reads them back. The fragment is
 * swapped into the container only when both strings are present; otherwise an error is logged and
 * the container stays empty. Up navigation simply finishes the activity.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cydevia.common.CommonBaseActivity
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Tag passed to Diagnostics when the required extras are missing.
 */
private const val TAG = "UpcomingEventDetailsActivity"

class UpcomingEventDetailsActivity : CommonBaseActivity() {

    companion object {
        private const val EXTRA_LIVE_VIDEO_ID = "liveVideoId"
        private const val EXTRA_LIVE_VIDEO_TITLE = "liveVideoName"
        private const val EXTRA_USE_DARK_THEME = "useDarkTheme"

        fun launchActivity(context: Context, liveVideoId: String, liveVideoTitle: String, useDarkTheme: Boolean) {
            context.startActivity(Intent(context, UpcomingEventDetailsActivity::class.java).apply {
                putExtra(EXTRA_LIVE_VIDEO_ID, liveVideoId)
                putExtra(EXTRA_LIVE_VIDEO_TITLE, liveVideoTitle)
                putExtra(EXTRA_USE_DARK_THEME, useDarkTheme)
                if (context is Application) {
                    // Starting an activity from a non-activity context requires a new task
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_upcoming_event)

        val liveVideoId = intent?.extras?.getString(EXTRA_LIVE_VIDEO_ID)
        val liveVideoTitle = intent?.extras?.getString(EXTRA_LIVE_VIDEO_TITLE)
        // Bundle.getBoolean returns false for an absent key, so the true fallback applies only
        // when the intent has no extras at all.
        val darkMode = intent?.extras?.getBoolean(EXTRA_USE_DARK_THEME) ?: true
        // The block runs only when both id and title are non-null. commitNow attaches the fragment
        // synchronously, before onCreate returns.
        SafeLet.safeLet(liveVideoId, liveVideoTitle) { liveVideoId, liveVideoTitle ->
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, UpcomingEventDetailsFragment.newInstance(
                            liveVideoId, liveVideoTitle, darkMode))
                    .commitNow()
        } ?: Diagnostics.e(TAG, "Tried to launch upcoming event detail activity with $liveVideoId and $liveVideoTitle")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
