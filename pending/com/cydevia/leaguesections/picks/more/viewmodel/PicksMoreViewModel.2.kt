package com.cydevia.leaguesections.picks.more.viewmodel

const val AD_UNIT_ID = "picks/news"

private const val PRIMPY_MORE_BEST_BETS_LIMIT = 150

/**
 * TAG is internal to this package, so the same name in another package does not clash.
 */
internal const val TAG = "PicksMoreViewModel"
