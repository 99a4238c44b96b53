/*
 * Hosts TeamFragment in its own activity, reading the team id, league, an optional ad unit id and
 * an optional tab name from the launching intent. launchActivity writes those extras and starts
 * the activity. buildArgs packs the same keys into a Bundle for hosts that supply arguments
 * another way. The key constants are declared in TeamFragment.kt.
 */
package com.cydevia.teampage

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.R

class TeamActivity : CommonBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_v2)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The fragment is only added on a fresh start. After recreation the fragment manager
        // restores the existing TeamFragment, and replacing it again would throw away the restored
        // fragment and its state.
        if (savedInstanceState == null) {
            val cbsTeamId = intent?.extras?.getString(EXTRA_TEAM_ACTIVITY_CBS_TEAM_ID)
            val leagueDesc = intent?.extras?.getString(EXTRA_TEAM_ACTIVITY_LEAGUE)
            // TeamFragment needs both the team id and the league. Without either, the activity
            // closes before any fragment is set up.
            if (cbsTeamId == null || leagueDesc == null) {
                finish()
                return
            }

            val adUnitId = intent?.extras?.getString(EXTRA_TEAM_ACTIVITY_AD_UNIT_ID)

            val tabName = intent?.extras?.getString(EXTRA_TEAM_ACTIVITY_TAB_NAME)

            supportFragmentManager.beginTransaction()
                .replace(R.id.team_fragment_container_view, TeamFragment.newInstance(cbsTeamId, leagueDesc, adUnitId, tabName))
                .commit()
        }
    }

    /**
     * Up navigation just closes the activity instead of moving to a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * Null optional values are still written as extras. onCreate and TeamFragment treat a
         * missing value and a null value the same way.
         */
        fun launchActivity(context: Context, cbsTeamId: String, leagueDesc: String, adUnitId: String? = null, tabName: String? = null) {
            val intent = Intent(context, TeamActivity::class.java)
            intent.putExtra(EXTRA_TEAM_ACTIVITY_CBS_TEAM_ID, cbsTeamId)
            intent.putExtra(EXTRA_TEAM_ACTIVITY_LEAGUE, leagueDesc)
            intent.putExtra(EXTRA_TEAM_ACTIVITY_AD_UNIT_ID, adUnitId)
            intent.putExtra(EXTRA_TEAM_ACTIVITY_TAB_NAME, tabName)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as the Application. Activity callers start it in their own
            // task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun buildArgs(cbsTeamId: String, leagueDesc: String, adUnitId: String? = null, tabName: String? = null): Bundle {
            return bundleOf(
                EXTRA_TEAM_ACTIVITY_CBS_TEAM_ID to cbsTeamId,
                EXTRA_TEAM_ACTIVITY_LEAGUE to leagueDesc,
                EXTRA_TEAM_ACTIVITY_AD_UNIT_ID to adUnitId,
                EXTRA_TEAM_ACTIVITY_TAB_NAME to tabName
            )
        }
    }
}
