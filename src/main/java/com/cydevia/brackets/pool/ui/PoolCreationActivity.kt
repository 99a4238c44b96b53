/*
 * Hosts the pool-creation screen. launchActivity packs a season id, a pick flag, a game uid and a
 * league id into an Intent, and onCreate copies those extras onto a
 * BracketManagerPoolCreationViewModel taken from ViewModelProvider. The activity also keeps a flag
 * in that view model that says whether it is being torn down for a configuration change: the flag
 * is set while state is saved and cleared once the activity has resumed.
 */
package com.cydevia.brackets.pool.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.pool.viewmodel.BracketManagerPoolCreationViewModel
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.R
import java.io.Serializable

class PoolCreationActivity : CommonBaseActivity() {

    /**
     * Stays null until onCreate assigns it. ViewModelProvider hands back the same instance when
     * this activity is recreated.
     */
    private var viewModel: BracketManagerPoolCreationViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pool_creation)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        viewModel = ViewModelProvider(this).get(BracketManagerPoolCreationViewModel::class.java)

        // The extras are copied again on every onCreate, recreations included. A missing or null
        // league id reads as 0 through getInt.
        intent.extras?.run {
            viewModel?.seasonId = getString(EXTRA_SEASON_ID)
            viewModel?.canMakePicks = getBoolean(EXTRA_CAN_MAKE_PICKS)
            viewModel?.gameUid = getString(EXTRA_GAME_UID)
            viewModel?.leagueId = getInt(EXTRA_LEAGUE_ID)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onPostResume() {
        super.onPostResume()
        // Reaching post-resume means any configuration change is finished, so the flag goes back
        // to false.
        viewModel?.inConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is true only when the activity is being recreated for a configuration change, not
        // when it is simply finishing.
        viewModel?.inConfigChange = isChangingConfigurations
    }

    companion object {
        private const val EXTRA_SEASON_ID = "extra_season_id"
        private const val EXTRA_CAN_MAKE_PICKS = "extra_can_make_picks"
        private const val EXTRA_GAME_UID = "extra_game_uid"
        const val EXTRA_LEAGUE_ID = "league_id"

        fun launchActivity(
            context: Context?,
            seasonId: String,
            canMakePicks: Boolean,
            gameUid: String?,
            leagueId: Int?
        ) {
            val intent = Intent(context, PoolCreationActivity::class.java)
            intent.putExtra(EXTRA_SEASON_ID, seasonId)
            intent.putExtra(EXTRA_CAN_MAKE_PICKS, canMakePicks)
            intent.putExtra(EXTRA_GAME_UID, gameUid)
            // The cast selects the Serializable overload of putExtra, which accepts a nullable
            // Int.
            intent.putExtra(EXTRA_LEAGUE_ID, leagueId as Serializable?)
            context?.startActivity(intent)
        }
    }

}
