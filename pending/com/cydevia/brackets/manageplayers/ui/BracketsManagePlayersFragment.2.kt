package com.cydevia.brackets.manageplayers.ui

/**
 * Argument keys; whoever writes these extras and whoever reads them must use the same strings.
 */
private const val EXTRA_POOL_ID = "extraPoolId"
private const val EXTRA_LEAGUE_ID = "extraLeagueId"
private const val EXTRA_POOL_TYPE = "extraPoolType"
