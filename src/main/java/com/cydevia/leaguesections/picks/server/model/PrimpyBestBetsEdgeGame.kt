/*
 * Declares the log tag this package uses when converting a game's start time fails.
 */
package com.cydevia.leaguesections.picks.server.model

internal const val TAG: String = "PrimpyPickGame"
