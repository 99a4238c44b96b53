package com.cydevia.pickem.matchupanalysis

private const val EXTRA_LEAGUE_INT: String = "EXTRA_LEAGUE_INT"
private const val EXTRA_SEASON_YEAR: String = "EXTRA_SEASON_YEAR"
/**
 * The bundle key string differs from this constant's name. Arguments are written and read under
 * the string, so a new key would not find values stored under the old one.
 */
private const val EXTRA_IS_PLAYOFF_GAME: String = "EXTRA_IS_FIRST_PLAYOFF_WEEK"
private const val EXTRA_EVENT_CBS_ID: String = "EXTRA_EVENT_CBS_ID"
private const val EXTRA_EVENT_ID: String = "EXTRA_EVENT_ID"
private const val EXTRA_POOL_SPREAD_TYPE: String = "EXTRA_POOL_SPREAD_TYPE"
private const val SHOW_USER_PICK = "SHOW_USER_PICK"
