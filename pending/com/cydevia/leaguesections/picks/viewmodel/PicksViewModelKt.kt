@file:JvmName("PicksViewModelKt")

package com.cydevia.leaguesections.picks.viewmodel

private const val SPORTSLINE_EARLY_EDGE_PLAYLIST = "early-edge-best-bets-daily-video"

/**
 * Query parts are joined with '&', and the pipe in the sortby value is sent as written.
 */
private const val SPORTSLINE_EARLY_EDGE_REQUEST_QUERY_PARTS = "limit=1&unique=1&sortby=pubDate|desc"

const val PICKS_TAB_CAROUSEL_LIMIT = 5

const val AD_UNIT_ID = "picks/home"

const val WH_INLINE_AD_RELATIVE_POS = 1

const val OMNITURE_NEWS_LOCATION = "article-expert insights"
