/*
 * Hosts the default-filter screen by inflating its view binding as the content view, and locks it
 * to portrait when the configuration asks for that. The companion's launchActivity only builds an
 * explicit Intent, without extras; starting it is left to the caller.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cysario.sclib.databinding.ActivityDefaultLatestFiltersBinding

class DefaultLatestFilterActivity : CommonBaseActivity() {

    private var binding: ActivityDefaultLatestFiltersBinding? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefaultLatestFiltersBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {
        fun launchActivity(context: Context): Intent {
            return Intent(context, DefaultLatestFilterActivity::class.java)
        }
    }
}
