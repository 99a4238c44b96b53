/*
 * Hosts the pool settings screen: it inflates the activity layout and creates an activity-scoped
 * PoolSettingsViewModel. When the launching intent carries a non-empty pool id, it also creates a
 * RulesViewModel keyed by that id and requests its pool settings at once. The companion's
 * launchActivity packs the id, type, league id and two flags into extras under the keys defined
 * here, which the editable rules fragment reads back. The inConfigChange flag on the settings view
 * model is set when state is saved and cleared after resume.
 */
package com.cydevia.brackets.rules.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.rules.viewmodel.PoolSettingsViewModel
import com.cydevia.brackets.rules.viewmodel.RulesViewModel
import com.cydevia.brackets.rules.viewmodel.RulesViewModel.Companion.RulesViewModelFactory
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.R

class PoolSettingsActivity : CommonBaseActivity() {
    private var poolSettingsViewModel: PoolSettingsViewModel? = null
    private var rulesViewModel: RulesViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_pool_settings)
        poolSettingsViewModel = ViewModelProvider(this).get(PoolSettingsViewModel::class.java)
        // A missing extra or an empty id leaves rulesViewModel null, so no settings request is
        // made.
        intent.extras?.getString(EXTRA_POOL_ID)?.let { poolId ->
            if (!poolId.isNullOrEmpty()) {
                // Because this is scoped to the activity, any fragment asking the activity's
                // provider for RulesViewModel gets this same instance.
                rulesViewModel = ViewModelProvider(this, RulesViewModelFactory(poolId)).get(RulesViewModel::class.java)
                rulesViewModel?.requestPoolSettings()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button, so it goes through any registered back
        // callbacks.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onPostResume() {
        super.onPostResume()
        // super.onPostResume resumes the fragments first, so they read the flag before it is reset
        // here.
        poolSettingsViewModel?.inConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // True only when the activity is torn down for a configuration change such as rotation,
        // letting the recreated screen skip repeat tracking.
        poolSettingsViewModel?.inConfigChange = isChangingConfigurations
    }

    companion object {
        const val EXTRA_POOL_ID = "extraPoolId"
        const val EXTRA_POOL_TYPE = "extraPoolType"
        const val EXTRA_IS_USER_MANAGER = "extraIsUserManager"
        const val EXTRA_HAS_TOURNAMENT_STARTED = "extraHasTournamentStarted"
        const val EXTRA_LEAGUE_ID = "leagueId"

        fun launchActivity(
            context: Context,
            poolId: String,
            poolType: PoolType?,
            leagueId: Int?,
            isUserManager: Boolean?,
            hasTournamentStarted: Boolean?
        ) {
            val poolSettingsIntent = Intent(context, PoolSettingsActivity::class.java).apply {
                putExtra(EXTRA_POOL_ID, poolId)
                // The pool type travels as its value string; the fragment turns it back with
                // PoolType.fromString.
                putExtra(EXTRA_POOL_TYPE, poolType?.value)
                putExtra(EXTRA_LEAGUE_ID, leagueId)
                putExtra(EXTRA_IS_USER_MANAGER, isUserManager)
                putExtra(EXTRA_HAS_TOURNAMENT_STARTED, hasTournamentStarted)
            }
            context.startActivity(poolSettingsIntent)
        }
    }
}
