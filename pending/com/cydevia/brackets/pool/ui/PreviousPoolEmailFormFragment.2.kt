package com.cydevia.brackets.pool.ui

/**
 * Bundle key strings; the code that stores a value and the code that reads it must use the same
 * key.
 */
private const val EXTRA_POOL_NAME = "extraPoolName"
private const val EXTRA_POOL_ID = "extraPoolId"
private const val EXTRA_LEAGUE_INT = "leagueInt"
private const val EXTRA_OMNITURE_DATA = "omniture_data"
