/*
 * Opens a player profile screen and hosts its top-level fragment. The companion launcher packs the
 * player id, optional name and league description into intent extras. onCreate reads them back,
 * reuses a fragment restored after recreation or else creates one and commits it into the
 * container, and closes the screen when required extras are absent.
 */
package com.cydevia.playerprofile.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

class PlayerProfileActivity : CommonBaseActivity() {

    private var playerProfileFragment: PlayerProfileTopLevelFragment? = null

    companion object {

        fun launchPlayerProfile(context: Context, playerId: String, playerName: String?, leagueDesc: String) {
            val intent = Intent(context, PlayerProfileActivity::class.java)
            intent.putExtra("playerId", playerId)
            intent.putExtra("playerName", playerName)
            intent.putExtra("leagueDesc", leagueDesc)

            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; activity contexts keep the new screen in their current task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_profile)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // After recreation the fragment manager has already restored the fragment, so it is only
        // picked up here and the creation branch below is skipped.
        if (savedInstanceState != null) {
            val fragment = supportFragmentManager.findFragmentById(R.id.top_level_fragment_container)
            if (fragment is PlayerProfileTopLevelFragment) {
                playerProfileFragment = fragment
            }
        }

        val playerId = intent?.getStringExtra("playerId")
        val leagueDesc = intent?.getStringExtra("leagueDesc")
        val playerName = intent?.getStringExtra("playerName")
        // The branch runs when nothing was restored and the safeLet call gives null; inside the
        // lambda a null fragment also yields null, otherwise the lambda returns the Int from
        // commit().
        if (playerProfileFragment == null &&
                SafeLet.safeLet(playerId, leagueDesc) { nonNullPlayerId, nonNullLeagueDesc ->
                    playerProfileFragment = PlayerProfileTopLevelFragment.newInstance(nonNullPlayerId, playerName, nonNullLeagueDesc)
                    if (playerProfileFragment != null) {
                        supportFragmentManager.beginTransaction().replace(R.id.top_level_fragment_container, playerProfileFragment as Fragment).commit()
                    } else null
                } == null) {
            // if playerId or leagueDesc are missing then we should finish
            if (Diagnostics.getInstance().isEnabled) {
                // With diagnostics enabled the missing extras crash; otherwise the screen just
                // closes.
                throw IllegalStateException("Missing params")
            }
            finish()
            return
        }
    }

    /**
     * Up behaves exactly like Back, and returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
