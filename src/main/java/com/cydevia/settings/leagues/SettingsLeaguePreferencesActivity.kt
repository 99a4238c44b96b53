/*
 * Shows the league preferences screen. onCreate inflates the view binding, makes its root the
 * content view and locks the screen to portrait when Configuration asks for it. The companion
 * launcher can start the screen from any Context, and Up navigation is sent to the back
 * dispatcher.
 */
package com.cydevia.settings.leagues

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.databinding.ActivitySettingsLeaguePreferencesBinding

class SettingsLeaguePreferencesActivity : CommonBaseActivity() {

    private var binding: ActivitySettingsLeaguePreferencesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsLeaguePreferencesBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is sent through the back dispatcher so Up and Back behave the same, and returning
        // true marks the event as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, SettingsLeaguePreferencesActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; an Activity context starts the screen in its own task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
