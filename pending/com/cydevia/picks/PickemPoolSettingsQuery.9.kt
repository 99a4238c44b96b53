package com.cydevia.picks

import com.apollographql.apollo.api.Query

// This file shows part 9 of 10 of the class PickemPoolSettingsQuery. This part holds nested data
// types for pool settings (locked status flags), sim pick'em and sim survivor game instances,
// and survivor finances and game instances.
// Members used here, declared in other parts:
//   class CurrentSeason1
//   class CurrentSeason2
//   class CurrentSeason3
//   class Fees1
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {

  /**
   * Each flag is a nullable Boolean, so null stays distinct from false and callers must choose how
   * to treat it.
   */
  data class SettingsLockedStatus(
    val sportTypes: Boolean?,
    val spreadType: Boolean?,
    val startWeek: Boolean?,
    val gamesPerPeriod: Boolean?,
    val weights: Boolean?,
    val missedPeriods: Boolean?,
    val tiebreaker: Boolean?,
    val playoffs: Boolean?,
  )

  /**
   * Unlike SettingsLockedStatus, this set lacks sportTypes, weights and missedPeriods, and adds
   * restartPoolIfWinner through numMulligans.
   */
  data class SettingsLockedStatus1(
    val spreadType: Boolean?,
    val startWeek: Boolean?,
    val gamesPerPeriod: Boolean?,
    val tiebreaker: Boolean?,
    val playoffs: Boolean?,
    val restartPoolIfWinner: Boolean?,
    val countTiesAsWins: Boolean?,
    val continuePlayingIfAllAliveLose: Boolean?,
    val picksDeadlineType: Boolean?,
    val numMulligans: Boolean?,
  )

  /**
   * currentSeason may be null here and in both sim instance types below.
   */
  data class SurvivorGameInstance(
    val currentSeason: CurrentSeason1?,
  )

  /**
   * Both fields are non-null, so fees and the free-play flag are always present.
   */
  data class SurvivorFinances(
    val fees: Fees1,
    val managerPlaysForFree: Boolean,
  )

  data class SimPickemGameInstance(
    val currentSeason: CurrentSeason2?,
  )

  data class SimSurvivorGameInstance(
    val currentSeason: CurrentSeason3?,
  )
}
