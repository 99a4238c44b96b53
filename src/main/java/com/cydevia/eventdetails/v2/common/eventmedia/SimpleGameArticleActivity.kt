package com.cydevia.eventdetails.v2.common.eventmedia

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivitySimpleArticleDetailsBinding

/**
 * An activity for game highlights to lay on top of. Leverages the [SimpleGameArticleFragment] to handle all of the
 * logic for articles or videos.
 */
class SimpleGameArticleActivity : CommonBaseActivity() {
    companion object {
        private const val TAG = "SimpleGameArticleActivity"

        /**
         * Displays a simple game details article activity.
         *
         * @param context The Android context object.
         * @param contentMode The mode of article to display.
         * @param eventDetailsViewModel The Event Details dataModel used to derive the information needed for
         * this activity to display articles or videos.
         */
        fun showArticleDetails(
            context: Context,
            contentMode: SimpleGameArticleFragment.ContentMode,
            eventDetailsViewModel: EventDetailsViewModel
        ) {
            // These extra keys must match the ones read in onCreate. The mode is sent as its enum
            // name so valueOf can restore it.
            val intent = Intent(context, SimpleGameArticleActivity::class.java).apply {
                // The type of highlight to display, either video or article
                putExtra("contentMode", contentMode.name)

                // the name of the event for display
                putExtra("event_name", eventDetailsViewModel.eventName)

                // the eventId for the videos/articles api
                putExtra("event_id", eventDetailsViewModel.eventId)

                // the sport for videos API
                putExtra("event_league_id", eventDetailsViewModel.leagueId)

                // provide game highlights with the ad unit to use
                putExtra("event_ad_unit_id", eventDetailsViewModel.adUnitId)
            }
            context.startActivity(intent)
        }
    }

    // The view binding of this activity's layout
    private var binding: ActivitySimpleArticleDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleArticleDetailsBinding.inflate(layoutInflater)
        // The binding must exist before setSupportActionBar, because the toolbar comes from it.
        setContentView(binding?.root)

        val forcePortraitOrientation = Configuration.shouldForcePortraitOrientation()

        if (forcePortraitOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setSupportActionBar(binding?.simpleArticleActivityToolbar)

        // The title is hidden; the up arrow is handled by onSupportNavigateUp.
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            title = null
        }

        val args = intent.extras

        // With no extras, nothing in this block runs. No fragment is added and the activity is not
        // finished.
        args?.let {
            // Only a missing extra gives null here. An unrecognized name makes valueOf throw.
            val contentMode = it.getString("contentMode")?.let { mode ->
                SimpleGameArticleFragment.ContentMode.valueOf(mode)
            }
            val eventName = args.getString("event_name")
            val eventId = args.getString("event_id")

            // The league is read as an Int. If it is absent it becomes SPORT_UNKNOWN, which the
            // check below treats as missing.
            val leagueId = args.getInt(
                "event_league_id",
                Constants.SPORT_UNKNOWN
            )

            val eventAdUnitId = args.getString("event_ad_unit_id")

            // Log out the missing input
            if (contentMode == null || eventId.isNullOrEmpty() || leagueId == Constants.SPORT_UNKNOWN) {
                // Event name and ad unit may be null. Only mode, event id and league are required
                // before a fragment is added.
                Diagnostics.d(TAG, "missing event details and/or article fragment mode")
                finish()
                return
            }

            // The empty tag means the fragment is addressed by its container id only.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.simple_article_activity_fragment_container,
                    SimpleGameArticleFragment.newInstance(contentMode, eventId, eventName, leagueId, eventAdUnitId),
                    ""
                )
                .commit()
        }

        // Includes the top inset so the app bar clears the status bar in edge-to-edge layout.
        binding?.simpleGameArticleAppBar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
    }

    /**
     * Up behaves like the system back press. Returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
