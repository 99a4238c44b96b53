/*
 * Opens a tennis tournament's event details screen. launchActivity packs the league, tournament
 * and season IDs, plus an optional date, competition type and meta info, into intent extras.
 * onCreate reads them back under the same keys and hands them to a
 * TennisTournamentEventDetailsFragment. That fragment is added under a fixed tag only when none
 * with that tag exists yet.
 */
package com.cydevia.eventdetails.v2.tennis.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.helios.type.CompetitionType
import com.cysario.sclib.R

import java.util.Date

class TennisTournamentEventDetailsActivity : CommonBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tennis_event_details)

        // The portrait lock is requested only when Configuration asks for it, after the layout is
        // set.
        if (Configuration.shouldForcePortraitOrientation())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        intent?.let { intent ->
            val leagueInt = intent.getIntExtra(LEAGUE_INT, Constants.SPORT_UNKNOWN)

            // Both the tournament and season IDs are required; if either extra is missing, no
            // fragment is added and the container stays empty.
            intent.getStringExtra(EXTRA_TOURNAMENT_ID)?.let { tournamentId ->
                intent.getStringExtra(EXTRA_SEASON_ID)?.let { seasonId ->
                    val defaultDateLong = intent.getLongExtra(EXTRA_SELECTED_DATE, -1)
                    // After a configuration change the fragment manager restores the earlier
                    // fragment under this tag, so skipping here avoids stacking a second copy.
                    if(supportFragmentManager.findFragmentByTag(TENNIS_EVENT_DETAILS_FRAGMENT_TAG) == null) {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.tennis_event_details_fragment_container,
                            TennisTournamentEventDetailsFragment.newInstance(
                                leagueInt,
                                tournamentId,
                                seasonId,
                                if (defaultDateLong > 0) defaultDateLong else null,
                                if (intent != null) intent.getStringExtra(EXTRA_COMPETITION_TYPE)?.let { rawValue ->
                                    CompetitionType.valueOf(rawValue)
                                } else null,
                                if (intent != null) intent.getParcelableExtra(EXTRA_TOURNAMENT_META) else null
                            ), TENNIS_EVENT_DETAILS_FRAGMENT_TAG
                        ).commit()
                    }
                }
            }
        }
    }

    /**
     * Treats the toolbar Up button as Back and returns true to report it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {

        private const val TENNIS_EVENT_DETAILS_FRAGMENT_TAG = "tennisEventDetailsFragment"

        // Intent extra keys
        private const val LEAGUE_INT = "extraLeagueInt"
        /**
         * These keys are shared by launchActivity and onCreate, so both sides change together.
         */
        private const val EXTRA_TOURNAMENT_ID = "extraTournamentId"
        private const val EXTRA_SEASON_ID = "extraSeasonId"
        private const val EXTRA_SELECTED_DATE = "extraSelectedDate"
        private const val EXTRA_COMPETITION_TYPE = "extraCompetitionType"
        private const val EXTRA_TOURNAMENT_META = "extraTournamentMeta"

        /**
         * Optional arguments are written only when non-null, so onCreate finds those keys absent
         * and falls back to its defaults.
         */
        fun launchActivity(
            context: Context,
            leagueInt: Int,
            tournamentId: String,
            seasonId: String,
            defaultDate: Date? = null,
            defaultSegment: CompetitionType? = null,
            tournamentMetaInfo: TournamentEventMetaInfo? = null
        ) {
            val intent = Intent(context, TennisTournamentEventDetailsActivity::class.java)
            intent.putExtra(LEAGUE_INT, leagueInt)
            intent.putExtra(EXTRA_TOURNAMENT_ID, tournamentId)
            intent.putExtra(EXTRA_SEASON_ID, seasonId)
            // Stored as epoch milliseconds, which onCreate reads back with getLongExtra.
            defaultDate?.let { intent.putExtra(EXTRA_SELECTED_DATE, it.time) }
            defaultSegment?.let { intent.putExtra(EXTRA_COMPETITION_TYPE, it.rawValue) }
            tournamentMetaInfo?.let { intent.putExtra(EXTRA_TOURNAMENT_META, it) }
            context.startActivity(intent)
        }
    }
}
