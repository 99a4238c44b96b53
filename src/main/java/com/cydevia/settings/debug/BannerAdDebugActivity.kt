/*
 * Hosts the banner-ad debug screen. It inflates its view binding, installs the toolbar as the
 * action bar with a title and a back arrow, and applies edge-to-edge insets to the app bar. Up
 * navigation goes through the back-press dispatcher, and launchActivity starts the screen from any
 * Context.
 */
package com.cydevia.settings.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cydevia.common.CommonBaseActivity
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityBannerAdDebugBinding

class BannerAdDebugActivity : CommonBaseActivity() {

    private var binding: ActivityBannerAdDebugBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerAdDebugBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.bannerAdDebugToolbar)
        with(supportActionBar) {
            this?.title = "Debug Banner Ad"
            this?.setDisplayShowTitleEnabled(true)
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setHomeButtonEnabled(true)
            this?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        //Setup edge to edge insets
        binding?.bannerAdAppbar?.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Delegating to the dispatcher makes the toolbar arrow act like the system back button,
        // including any registered back callbacks.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {

        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, BannerAdDebugActivity::class.java))
        }
    }
}
