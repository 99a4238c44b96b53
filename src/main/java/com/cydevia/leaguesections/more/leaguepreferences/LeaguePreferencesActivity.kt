/*
 * Shows the league preferences screen by inflating its layout, and locks it to portrait when
 * Configuration asks for that. The Up button goes through the back dispatcher, so it behaves
 * exactly like Back. launchActivity starts the screen with a plain intent that carries no extras.
 */
package com.cydevia.leaguesections.more.leaguepreferences

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.databinding.ActivityLeaguePreferencesBinding

class LeaguePreferencesActivity : CommonBaseActivity() {

    private var binding: ActivityLeaguePreferencesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLeaguePreferencesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning true tells the toolbar that Up was handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, LeaguePreferencesActivity::class.java)
            context.startActivity(intent)
        }
    }
}
