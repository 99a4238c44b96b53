/*
 * Shows a podcast's details: launchActivity puts a PodcastModel into the intent under
 * EXTRA_PODCAST, and onCreate reads it back into the view model.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.CommonBaseActivity
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.viewmodels.PodcastDetailsViewModel
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cysario.sclib.R

class PodcastDetailsActivity : CommonBaseActivity(){

    private var viewModel: PodcastDetailsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_podcast_details)

        // The provider keeps this view model across configuration changes, yet podcast is
        // reassigned from the intent on each onCreate.
        viewModel = ViewModelProvider(this).get(PodcastDetailsViewModel::class.java)

        intent?.let {
            // Gives null if the extra is absent.
            viewModel?.podcast = intent.getParcelableExtra(EXTRA_PODCAST)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes Up through the back dispatcher, so it acts like the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        private const val EXTRA_PODCAST = "EXTRA_PODCAST"
        fun launchActivity(context: Context, podcast: PodcastModel) {
            val intent = Intent(context, PodcastDetailsActivity::class.java)
            intent.putExtra(EXTRA_PODCAST, podcast)
            context.startActivity(intent)
        }
    }
}
