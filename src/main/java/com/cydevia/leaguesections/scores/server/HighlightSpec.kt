/*
 * Pairs a league description with one game id for a highlight playlist.
 */
package com.cydevia.leaguesections.scores.server

internal data class HighlightSpec(val leagueDesc: String, val gameId: String)
