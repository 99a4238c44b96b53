/*
 * Hosts the podcasts navigation graph and can pass a deep-link podcast id from the launching
 * intent to the start destination as its arguments. launchActivity builds the intent, and onCreate
 * turns its extra into arguments with LeaguePodcastsFragment.buildArgs.
 */
package com.cydevia.leaguesections.podcasts.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.R

/**
 * Simple [CommonBaseActivity] subclass for hosting [androidx.navigation.NavHostFragment].
 * The [LeaguePodcastsFragment] is the starting destination.
 */
class PodcastsActivity : CommonBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is locked before the layout is set whenever the configuration asks for
        // portrait.
        if(Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_podcasts)

        val navFragment = supportFragmentManager.findFragmentById(R.id.podcasts_fragment_container) as NavHostFragment
        val navController = navFragment.navController

        navController.setGraph(
                navController.navInflater.inflate(R.navigation.podcasts),
                if (savedInstanceState == null) {
                    intent.getStringExtra(EXTRA_PODCAST_ID)?.let {
                        LeaguePodcastsFragment.buildArgs(it)
                    }
                } else {
                    null
                }
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed to the back dispatcher, so it pops the same way the back button does.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        private const val EXTRA_PODCAST_ID = "podcastId"

        /**
         * Starts [PodcastsActivity].
         * @param context the context invoking the request
         * @param podcastId an optional String id matching the podcastId of a requested podcast
         */
        fun launchActivity(context: Context, podcastId: String? = null) {
            val launchIntent = Intent(context, PodcastsActivity::class.java).apply {
                // A null id is stored as a null extra, which getStringExtra in onCreate reads back
                // as null, so no arguments are built.
                putExtra(EXTRA_PODCAST_ID, podcastId)
            }
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, since
            // there is no existing task to join.
            if (context is Application) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(launchIntent)
        }
    }
}
