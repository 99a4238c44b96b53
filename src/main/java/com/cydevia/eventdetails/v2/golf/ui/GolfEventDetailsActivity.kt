/*
 * Hosts one golf event details fragment, built from the launching intent's extras: event id, alert
 * tracking details, forced tab and live blog URL. When the activity is recreated, the fragment
 * already held by the fragment manager is reused. The companion functions build the intents that
 * carry these extras, so their keys must match the ones read in onCreate. Back presses, including
 * the toolbar up action, go through a dispatcher callback that records an exit event once,
 * disables itself and re-dispatches so the default back handling finishes the activity.
 */
package com.cydevia.eventdetails.v2.golf.ui

import com.cydevia.data.Constants
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.data.Configuration
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.R

class GolfEventDetailsActivity : CommonBaseActivity() {
    private var golfEventDetailsFragment: GolfEventDetailsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_golf_event_details)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Every extra may be missing; the leaderboard launchers set none, so eventId then reaches
        // the fragment factory as null.
        val eventId = intent?.getStringExtra("eventId")
        val alertTrackingDetails: AlertTrackingDetails? = intent?.getParcelableExtra(
            "alertTrackingDetails"
        )
        val forcedTab = intent?.getStringExtra("forcedTab")
        val liveBlogUrl = intent?.getStringExtra("liveBlogUrl")

        // After a configuration change the fragment manager restores the fragment under this tag,
        // so a new one is built and committed only when the lookup finds nothing.
        golfEventDetailsFragment =
                supportFragmentManager.findFragmentByTag(
                    GOLF_EVENT_DETAILS_FRAGMENT_TAG
                ) as GolfEventDetailsFragment?
        if (golfEventDetailsFragment == null) {
            // Only a notification launch carrying alert tracking details selects the factory that
            // also takes liveBlogUrl; otherwise any live blog URL extra is ignored.
            golfEventDetailsFragment =
                    if (alertTrackingDetails != null) {
                        GolfEventDetailsFragment.newInstance(eventId, alertTrackingDetails, forcedTab, liveBlogUrl)
                    } else {
                        GolfEventDetailsFragment.newInstance(eventId, forcedTab)
                    }
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.golf_event_details_fragment_container,
                    golfEventDetailsFragment as Fragment,
                    GOLF_EVENT_DETAILS_FRAGMENT_TAG
                )
                .commit()
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Sends up navigation through the dispatcher so it runs the same tracking callback as the back
     * key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Property initializers run during construction, so this callback exists before onCreate
     * registers it with the dispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AirshipScreenTracker.trackGametrackerContentExit("leaderboard", Constants.SPORT_PGA)
            // Without disabling first, the re-dispatch would call this same callback again and
            // loop forever instead of reaching the default back handling.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        private const val GOLF_EVENT_DETAILS_FRAGMENT_TAG = "golfEventDetailsFragment"
        fun launchLeaderboardActivityNewTask(context: Context) {
            val intent = Intent(context, GolfEventDetailsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun launchLeaderboardActivity(context: Context) {
            val intent = Intent(context, GolfEventDetailsActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Example: calling this with an Application context and newTask false still adds
         * FLAG_ACTIVITY_NEW_TASK; forcedTab is only stored when non-null.
         */
        fun launchActivity(context: Context, eventId: String, newTask: Boolean = false, forcedTab: String? = null) {
            val intent = Intent(context, GolfEventDetailsActivity::class.java)
            intent.putExtra("eventId", eventId)
            // Starting from the Application context requires a new task.
            if (newTask || context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (forcedTab != null) {
                intent.putExtra("forcedTab", forcedTab)
            }
            context.startActivity(intent)
        }

        /**
         * Uses the same "eventId" key that onCreate reads from the intent.
         */
        fun buildArgs(eventId: String): Bundle = bundleOf(
            "eventId" to eventId
        )
        /**
         * A non-null alertTrackingDetails here makes onCreate choose the fragment factory that
         * receives liveBlogUrl. Any type other than "liveblog" stores a null forcedTab, which
         * onCreate reads back as null.
         */
        fun getIntentForNotification(
            context: Context,
            eventId: String,
            alertTrackingDetails: AlertTrackingDetails?,
            type: String?,
            liveBlogUrl: String?
        ): Intent {
            val intent = Intent(context, GolfEventDetailsActivity::class.java)
            intent.putExtra("eventId", eventId)
            intent.putExtra("alertTrackingDetails", alertTrackingDetails)
            intent.putExtra("liveBlogUrl", liveBlogUrl)
            // A liveblog alert opens the detail page on the blog tab.
            intent.putExtra("forcedTab", if ("liveblog" == type) SportCaster.getInstance().getString(R.string.blog_tab) else null)
            return intent
        }
    }
}
