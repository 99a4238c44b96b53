/*
 * Builds the ad configuration for draft screens. It maps a league code to an ad unit suffix, puts
 * the app-configured display ad site id prefix in front, and hands the resulting config and the
 * lifecycle owner to the ad view.
 */
package com.cydevia.drafttracker

import androidx.lifecycle.LifecycleOwner
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import kotlin.jvm.JvmStatic

object DraftAdHelper {
    private fun getAdUnitId(leagueDesc: String): String {
        var adUnitId = ""
        // League value 0 gives "nfldraft" and 4 or 5 give "nbadraft". Any other value leaves the
        // suffix empty, so only the prefix is returned.
        when (Constants.leagueFromCode(leagueDesc)) {
            0 -> {
                adUnitId = "nfldraft"
            }
            4, 5 -> {
                adUnitId = "nbadraft"
            }
        }
        return AppConfigManager.getDisplayAdSiteIdPrefix() + adUnitId
    }

    @JvmStatic
    fun setupAdView(adView: SportsAdView, leagueDesc: String, lifecycleOwner: LifecycleOwner) {
        val builder = SportsAdConfig.Builder()
        builder.setAdUnitId(getAdUnitId(leagueDesc))
        adView.setSportsAdConfig(builder.build())
        adView.setLifecycleOwner(lifecycleOwner)
    }
}
