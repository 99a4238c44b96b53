/*
 * Reads home-screen settings from an optional server config into private fields at construction
 * and returns them after cleaning them up. Negative positions become null. Both inline ad indexes
 * go through one shared helper: it substitutes a bundled default integer for a missing value and
 * turns -1 into null. Each getter works only from the stored fields, so it does not touch the
 * config object again.
 */
package com.cydevia.common.appconfig.builders.home

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class HomeConfigDelegate(appConfig: AppConfig? = null) : IHomeConfigDelegate {

    private val fastChannelVideoId: String? = appConfig?.configurations?.home?.fastChannelVideoId
    private val fastChannelVideoPosition: Int? = appConfig?.configurations?.home?.fastChannelPosition
    private val topGamesPosition: Int? = appConfig?.configurations?.home?.topGamesPosition
    private val forYouAdIndexRaw: Int? = appConfig?.configurations?.home?.forYouAdIndex
    private val trendingAdIndexRaw: Int? = appConfig?.configurations?.home?.trendingAdIndex

    override fun getFASTChannelVideoId(): String? {
        return fastChannelVideoId
    }

    override fun getFASTChannelVideoPosition(): Int? {
        // A null position counts as 0 only for this test, so null is still returned as null. For
        // example, -3 gives null, while 0 and 5 are returned unchanged.
        return if ((fastChannelVideoPosition ?: 0) < 0) {
            null
        } else {
            fastChannelVideoPosition
        }
    }

    override fun getTopGamesPosition(): Int? {
        // Same rule as the FAST channel position: null stays null and any negative value becomes
        // null.
        return if ((topGamesPosition ?: 0) < 0) {
            null
        } else {
            topGamesPosition
        }
    }

    override fun getForYouInlineAdInsertIndex(): Int? {
        return getHomeInlineAdInsertIndex(forYouAdIndexRaw)
    }

    override fun getTrendingInlineAdInsertIndex(): Int? {
        return getHomeInlineAdInsertIndex(trendingAdIndexRaw)
    }

    //region Private Methods
    // A missing index falls back to the default, -1 turns the inline ad off.
    private fun getHomeInlineAdInsertIndex(appConfigIndex: Int?): Int? {
        // Examples: null gives the bundled default, -1 gives null, and 4 gives 4. Any other value,
        // including -2, is passed through unchanged.
        return when {
            appConfigIndex == null -> {
                SportCaster.getInstance().resources.getInteger(R.integer.default_home_ad_insert_index)
            }
            appConfigIndex == -1 -> {
                null
            }
            else -> {
                appConfigIndex
            }
        }
    }
    //endregion
}
