/*
 * Shows the standings of one conference on its own screen. launchActivity packs a
 * ConferenceUiModel into the intent, and onCreate reads it back into the conference field.
 * onCreate then titles the toolbar with the conference name and sets up the banner ad from its
 * league id. On a fresh start it also places a StandingsFragment built from the same model into
 * the content container. The conference field must be set before setUpAdView runs, because that
 * method reads it.
 */
package com.cydevia.leaguesections.standings

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.standings.ui.fragments.StandingsFragment
import com.cydevia.utils.Preferences
import com.google.android.material.appbar.MaterialToolbar
import com.cysario.sclib.R

class StandingsConferenceActivity : AppCompatActivity() {

    private var conference: ConferenceUiModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standings_conference)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The model arrives as a Parcelable extra under the same private key that launchActivity
        // writes.
        conference = intent.getParcelableExtra(EXTRA_CONFERENCE)
        // A missing extra is fatal while diagnostics are enabled. Otherwise the screen closes
        // quietly before any toolbar, ad or fragment setup.
        if (conference == null) {
            if (Diagnostics.getInstance().isEnabled) {
                // error throws IllegalStateException, so the non-null assertions below are never
                // reached with a null conference.
                error("Conference object is required.")
            } else {
                finish()
                return
            }
        }
        setupToolbar(conference!!.conferenceName)
        setUpAdView()
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.standings_conf_content, StandingsFragment.newInstance(conference!!))
                .commit()
        }
    }

    private fun setupToolbar(conferenceName: String?) {
        val toolbar = findViewById<MaterialToolbar>(R.id.standings_conf_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            title = conferenceName
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setUpAdView() {
        // If conference is null, the ad view is left unconfigured; onCreate only gets here once
        // the field is set.
        conference?.let {
            val config = SportsAdConfig.Builder()
                .setAdUnitId(getAdUnitId(it.leagueId))
                .addTargetParam(
                    "SESSION_ID",
                    Preferences.getSimplePref("SESSION_ID", null)
                )
                .build()
            findViewById<SportsAdView>(R.id.standings_conf_ad_view).setSportsAdConfig(config)
            // Giving the ad view this activity as lifecycle owner ties the ad to the activity's
            // lifecycle.
            findViewById<SportsAdView>(R.id.standings_conf_ad_view).setLifecycleOwner(this)
        }
    }

    /**
     * Builds the ad unit from the app's display-ad prefix, then the league segment mapped from
     * leagueId, then the fixed "/standings" suffix, joined with no separator added.
     */
    private fun getAdUnitId(leagueId: Int): String =
        AppConfigManager.getDisplayAdSiteIdPrefix() +
                AdsConfig.getLeagueForAdRequest(leagueId) + "/standings"

    companion object {
        private const val EXTRA_CONFERENCE = "EXTRA_CONFERENCE"
        fun launchActivity(context: Context, conference: ConferenceUiModel) {
            val intent = Intent(context, StandingsConferenceActivity::class.java)
            intent.putExtra(EXTRA_CONFERENCE, conference)
            context.startActivity(intent)
        }
    }
}
