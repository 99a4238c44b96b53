/*
 * Hosts the follow-teams screen in a bound layout and can lock it to portrait. The up button acts
 * as back, and a launch helper can pass a default league filter id as an extra.
 */
package com.cydevia.settings.teams

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.databinding.ActivityFollowTeamsBinding

class FollowTeamsActivity : CommonBaseActivity() {

    private var binding: ActivityFollowTeamsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate and set the layout for the activity
        binding = ActivityFollowTeamsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_DEFAULT_LEAGUE_FILTER_ID = "extraDefaultLeagueFilterId" //NON-NLS

        fun launchActivity(context: Context, defaultLeagueFilterId : String? = null) {
            val intent = Intent(context, FollowTeamsActivity::class.java)
            // An Application context has no task for the new activity to join, so NEW_TASK is
            // needed in that case.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // With a null id no extra is added, so the receiver finds the extra missing rather
            // than set to null.
            if (defaultLeagueFilterId != null) {
                intent.putExtra(EXTRA_DEFAULT_LEAGUE_FILTER_ID, defaultLeagueFilterId)
            }
            context.startActivity(intent)
        }
    }
}
