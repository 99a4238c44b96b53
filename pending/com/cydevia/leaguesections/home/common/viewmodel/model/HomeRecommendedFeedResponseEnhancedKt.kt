package com.cydevia.leaguesections.home.common.viewmodel.model

/**
 * Log tag naming the enhanced feed response class.
 */
private const val TAG = "HomeRecommendedFeedResponseEnhanced"
