/*
 * Input object carrying the required event ID that the matchup analysis is requested for.
 */
package com.cydevia.picks.type

data class FootballMatchupAnalysisInput(
  val eventId: String
)
