/*
 * Holds the picks feature's shared numeric limits and its module, location and ad-unit name
 * strings; TAG is visible only within this file.
 */
package com.cydevia.leaguesections.picks.viewmodel

private val TAG = "PicksViewModel"

const val EXPANDED_VIEW_PICKS_LIMIT = 50
const val FREE_PICKS_LIMIT = 5
const val PICKS_BY_CAROUSEL_LIMIT = 20
const val WH_INLINE_AD_RELATIVE_POS = 1

const val PICKS_MODULE_NAME = "picks banner"
const val MODULE_NAME_PICKS_GAMES_LOBBY = "picks games lobby"
const val AD_UNIT_ID = "picks/home"
const val MODULE_LOCATION_UCL_PROMO_HAS_TEAMS = "ucl bracket games lobby"
const val MODULE_LOCATION_UCL_PROMO_NO_TEAMS = "ucl bracket games"
const val OMNITURE_NEWS_LOCATION = "article-expert insights"
