/*
 * Hosts AlertsFavoritePlayerFragment for one player's alert settings under a toolbar. Callers fill
 * the nested builder, whose getIntent writes the extras under fixed keys, and launchActivity
 * starts the activity from either an activity context or an application context. onCreate reads
 * the same keys back and adds the fragment to the container only when none is attached there yet.
 * The toolbar title comes from the playerName extra, with a generic notifications title as
 * fallback.
 */
package com.cydevia.settings.alerts

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAlertsFavoritePlayerBinding

class AlertsFavoritePlayerActivity : CommonBaseActivity() {

    private var binding: ActivityAlertsFavoritePlayerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsFavoritePlayerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setActionBar()

        binding?.toolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)

        if (intent != null) {
            binding?.containerView?.id?.let {
                // After recreation the fragment manager has already restored the fragment in this
                // container, so the run block executes only on first creation, which avoids a
                // duplicate fragment. If the container has no id, nothing is added.
                supportFragmentManager.findFragmentById(it) as? AlertsFavoritePlayerFragment
            ?: run {
                val omnitureData = intent.getParcelableExtra<OmnitureData?>("omnitureData")
                // Missing string extras become empty strings, so the fragment always gets non-null
                // id and name values. Event name and game code are passed through as nullable.
                val cbsId: String = intent.getStringExtra("cbsId") ?: ""
                val leagueInt: Int = intent.getIntExtra("leagueInt", Constants.SPORT_UNKNOWN)
                val playerName: String = intent.getStringExtra("playerName") ?: ""

                val fragment = AlertsFavoritePlayerFragment.newInstance(
                        cbsId, leagueInt, playerName, omnitureData,
                        intent.getStringExtra("extraEventName"),
                        intent.getStringExtra("extraGameCode")
                    )
                supportFragmentManager.beginTransaction().add(it, fragment).commit()
            }
        }
    }
    }

    private fun setActionBar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.apply {
            // A null or absent playerName falls back to the notifications title, but an empty
            // string is shown as is.
            title = intent.extras?.getString("playerName") ?: getString(R.string.title_settings_notifications)
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up just finishes, so the user returns to whichever screen launched this one.
        finish()
        return true
    }

    /**
     * Fields left unset are written to the intent as null, except leagueInt, which is always
     * written and is 0 unless set.
     */
    class AlertsFavoritePlayerActivityBuilder(val context: Context) {
        private var cbsId: String? = null
        private var leagueInt: Int = 0
        private var playerName: String? = null
        private var omnitureData: OmnitureData? = null
        private var gameCode: String? = null
        private var eventName: String? = null

        fun setCbsId(cbsId: String?): AlertsFavoritePlayerActivityBuilder {
            this.cbsId = cbsId
            return this
        }

        fun setLeagueInt(leagueInt: Int): AlertsFavoritePlayerActivityBuilder {
            this.leagueInt = leagueInt
            return this
        }

        fun setPlayerName(playerName: String?): AlertsFavoritePlayerActivityBuilder {
            this.playerName = playerName
            return this
        }

        fun setOmnitureData(omnitureData: OmnitureData): AlertsFavoritePlayerActivityBuilder {
            this.omnitureData = omnitureData
            return this
        }

        fun setGameCode(gameCode: String?): AlertsFavoritePlayerActivityBuilder {
            this.gameCode = gameCode
            return this
        }

        fun setEventName(eventName: String?): AlertsFavoritePlayerActivityBuilder {
            this.eventName = eventName
            return this
        }

        /**
         * These keys must match the ones read in onCreate and setActionBar.
         */
        fun getIntent(): Intent {
            val intent = Intent(context, AlertsFavoritePlayerActivity::class.java)
            intent.putExtra("cbsId", cbsId)
            intent.putExtra("leagueInt", leagueInt)
            intent.putExtra("playerName", playerName)
            // Written as a Parcelable and read back in onCreate with getParcelableExtra.
            intent.putExtra("omnitureData", omnitureData)
            intent.putExtra("extraEventName", eventName)
            intent.putExtra("extraGameCode", gameCode)
            return intent
        }
    }

    companion object {
        fun launchActivity(builder: AlertsFavoritePlayerActivityBuilder) {
            val intent = builder.getIntent()
            // Starting an activity from an application context needs a new task
            if (builder.context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The builder's context is used both to build and to start the intent.
            builder.context.startActivity(intent)
        }
    }
}
