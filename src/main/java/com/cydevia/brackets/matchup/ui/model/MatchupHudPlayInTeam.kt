/*
 * Holds a play-in team's abbreviation and logo URL, compared by value in MatchupHudModel's content
 * check.
 */
package com.cydevia.brackets.matchup.ui.model

data class MatchupHudPlayInTeam(val teamAbbrev: String?, val teamLogoUrl: String?)
