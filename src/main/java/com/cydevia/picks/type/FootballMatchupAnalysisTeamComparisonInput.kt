/*
 * Input object with a single required flag telling whether the pool is a spread pool.
 */
package com.cydevia.picks.type

data class FootballMatchupAnalysisTeamComparisonInput(
  val isSpreadPool: Boolean
)
