/*
 * Hosts the MMA event page screen. Callers build or start it through the companion, which puts an
 * EventPageStartupInfo in the intent under EXTRA_INITIAL_DATA. onCreate forces portrait when
 * Configuration asks for it, inflates the view binding, reads the extra back and places an
 * MMAEventPageFragment built from it in the root container. Up navigation just finishes the
 * activity.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityMmaEventPageBinding

class MMAEventPageActivity: CommonBaseActivity() {

    private var binding: ActivityMmaEventPageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Configuration.shouldForcePortraitOrientation()) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        this.binding = ActivityMmaEventPageBinding.inflate(layoutInflater)
        setContentView(this.binding?.root)
        val initialData = intent?.getParcelableExtra<EventPageStartupInfo>(EXTRA_INITIAL_DATA)

        // The fragment is added only on a first start. After recreation savedInstanceState is
        // non-null and the fragment manager restores the earlier fragment, so replacing it again
        // would throw that one away. If the extra is missing, no fragment is attached.
        if(savedInstanceState == null && initialData != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mma_event_page_activity_root, MMAEventPageFragment.newInstance(initialData))
                .commit()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_INITIAL_DATA = "initalData"

        fun buildIntent(context: Context, initialData: EventPageStartupInfo): Intent {
            val intent = Intent(context, MMAEventPageActivity::class.java)
            intent.putExtra(EXTRA_INITIAL_DATA, initialData)
            return intent
        }

        fun launchActivity(context: Context, initialData: EventPageStartupInfo, newTask: Boolean = false) {
            val intent = buildIntent(context, initialData)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added then; callers can also ask for it
            // through newTask.
            if(newTask || context !is Activity) {
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }
}
