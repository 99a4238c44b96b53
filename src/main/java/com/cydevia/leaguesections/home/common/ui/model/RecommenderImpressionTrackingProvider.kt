package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.appconfig.AppConfigManager

/**
 * A tracking only provider interface responsible for tracking the visible recommended content.
 */
interface RecommenderImpressionTrackingProvider {

    companion object {
        const val IMPRESSION_TIMER_TICK_DELAY = 1000L
    }


    /**
     * Configures and starts a new impression timer.
     */
    fun startImpressionTimer()

    /**
     * @return The ECS defined threshold that represents the threshold for deciding when to impress engagement based on time that the content has been visible
     * @note The application config priovides this value based on a fractional representation (e.g. 0.5 = 50%).  The responded value is the resulting percentage value
     * for comparison with the calculated percentage of visibility
     */
    fun getContentVisibilityThreshold(): Double {
        // The config holds a fraction, and callers compare against a percentage, so 0.5 becomes
        // 50.0. Do not compare the raw config value against a percentage.
        return AppConfigManager.ecsImpressionThresholdPct * 100
    }

    /**
     * Calculates the position of the visible content within the current set of items and records/dispatches the impression event as needed
     */
    fun calculateAndRecordVisibleRecommenderContent()

    /**
     * Finalizes any current impressions/analytics that are in a state of waiting to dispatch
     */
    fun finalizeActiveItems()

    /**
     * Clears the current recommender items
     */
    fun clearItems()
}
