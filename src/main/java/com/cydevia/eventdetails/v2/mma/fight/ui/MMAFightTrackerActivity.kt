/*
 * Hosts the fight tracker screen. buildIntent stores FightTrackerStartupInfo under the
 * "initialFightData" extra. onCreate reads that extra back and places an MMAFightTrackerFragment
 * in the root container. The fragment is added only on first creation, because after recreation
 * the fragment manager restores the one already there.
 */
package com.cydevia.eventdetails.v2.mma.fight.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityMmaFightBinding

class MMAFightTrackerActivity: CommonBaseActivity() {

    companion object {

        fun buildIntent(
            context: Context,
            initialData: FightTrackerStartupInfo
        ): Intent = Intent(context, MMAFightTrackerActivity::class.java).apply {
            // This key must match the one read in onCreate.
            this.putExtra("initialFightData", initialData)
        }

        fun launchActivity(
            context: Context,
            initialData: FightTrackerStartupInfo
        ) {
            val fightTrackerIntent = buildIntent(context, initialData)
            // An application context has no task to start into, so the new activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                fightTrackerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(fightTrackerIntent)
        }

    }

    private var binding: ActivityMmaFightBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityMmaFightBinding.inflate(this.layoutInflater)
        setContentView(binding?.root)

        val initialFightData = this.intent?.getParcelableExtra<FightTrackerStartupInfo>("initialFightData")
        // Without the extra, no fragment is added and the screen stays empty.
        if (savedInstanceState == null && initialFightData != null) {
            this.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.mma_fight_tracker_activity_root,
                    MMAFightTrackerFragment.newInstance(initialFightData)
                )
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation simply closes this activity and does not build a parent stack.
        this.finish()
        return true
    }

}
