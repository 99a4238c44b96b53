package com.cydevia.leaguesections.home.trending.viewmodel

/**
 * Log tag shared across this module, since internal limits visibility to it.
 */
internal const val TAG = "TrendingViewModel"
