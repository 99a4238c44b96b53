/*
 * Builds the two inline ad models shown in the scores list, each returning null when a required
 * string is empty so the caller can skip that slot. Both read the full margin dimension from the
 * SportCaster singleton's resources and tag the model with a fixed position constant.
 */
package com.cydevia.leaguesections.scores.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.data.Configuration
import com.cydevia.sportcaster.SportCaster
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R

object ScoresInlineAdsProvider {

    /**
     * Position given to the model from getBottomAdItem; getWilliamHillAdItem uses 2 below.
     */
    private const val BOTTOM_AD_POSITION = 1
    private const val WH_AD_POSITION = 2

    fun getBottomAdItem(
        lifecycleOwner: LifecycleOwner,
        adUnitId: String
    ): InlineAdModel? {

        // An empty unit id means there is no ad to show, so null is returned instead of a model.
        if (adUnitId.isNotEmpty()) {
            val inlineAdModel = InlineAdModel(
                lifecycleOwner = lifecycleOwner,
                adUnitId = adUnitId,
                adSizes = AdSetup.inlineAdSizesSupported,
                extraParams = mutableMapOf()
            ).apply {
                // getDimension returns a Float and toInt truncates it, so 16.5 becomes 16; the
                // same value is used for both the top and bottom margins.
                val marginInDp =
                    SportCaster.getInstance().resources.getDimension(R.dimen.margin_full).toInt()
                topMarginInDp = marginInDp
                bottomMarginInDp = marginInDp
                position = BOTTOM_AD_POSITION
            }
            return inlineAdModel
        }

        return null
    }

    fun getWilliamHillAdItem(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        containerLeague: String,
        adUnitId: String
    ): InlineAdModel? {

        // Both the league and the unit id must be non-empty; otherwise null is returned.
        if (containerLeague.isNotEmpty() && adUnitId.isNotEmpty()) {
            // These fixed targeting pairs go to the model as extraParams.
            val customeTargeting = hashMapOf<String, String>().apply {
                put("pos", "dynamic")
                put("ptype", "scoreboard")
            }
            // toMutableList copies the shared size list, so adding a size here leaves
            // AdSetup.williamHillAdSizes unchanged; tablets get LEADERBOARD and other layouts get
            // BANNER.
            val adSizes = AdSetup.williamHillAdSizes.toMutableList().apply {
                if (Configuration.isTabletLayout(context)) {
                    add(AdSize.LEADERBOARD)
                } else {
                    add(AdSize.BANNER)
                }
            }

            val inlineAdModel = InlineAdModel(
                lifecycleOwner = lifecycleOwner,
                adUnitId = adUnitId,
                adSizes = adSizes,
                extraParams = customeTargeting
            ).apply {
                isWilliamHillAd = true
                minHeight = 0
                topMarginInDp = 0
                prebidFlowEnabled = false

                // The league check ignores case, so "home" and "Home" both get a bottom margin of
                // 0, and any other league gets the full margin.
                bottomMarginInDp = if (!containerLeague.equals("home", ignoreCase = true)) {
                    SportCaster.getInstance().resources.getDimension(R.dimen.margin_full).toInt()
                } else {
                    0
                }

                position = WH_AD_POSITION
            }

            return inlineAdModel
        }

        return null
    }

}
