package com.cydevia.picks

import com.apollographql.apollo.api.Query
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType

/**
 * The nested Data type is this query's result type for Apollo.
 */
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {
  /**
   * Only openInvites, includeMessageBoard and numPicksPerPeriodCount are nullable, so readers must
   * handle their absence; every other setting is always present. As a data class, instances
   * compare equal when all fields match.
   */
  data class PoolSettings(
    val openInvites: Boolean?,
    val sportTypes: List<GameSportTypeEnumType>,
    val periodLength: PeriodLengthEnumType,
    val spreadType: SpreadEnumType,
    val includeMessageBoard: Boolean?,
    val picksDeadlineType: PicksDeadlineEnumType,
    val maxEntriesPerUser: Int,
    val gamesPerPeriod: GamesPerPeriodEnumType,
    val showPickPercentages: Boolean,
    val numPicksPerPeriodCount: Int?,
    val missedPeriods: MissedPeriodsOPMEnumType,
    val enableAutoPilot: Boolean,
    val startWeek: Int,
    val playoffs: Playoffs,
    val tiebreaker: Tiebreaker,
    val pickemFinances: PickemFinances,
    val weights: Weights,
  )
}
