package com.cydevia.picks

import com.apollographql.apollo.api.Query

class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {

  data class MyMembership1(
    val id: String,
    val isManager: Boolean
  )

  /**
   * playoffWeekNumber is nullable, so readers must handle a missing value.
   */
  data class Ncaaf(
    val id: String,
    val isCurrent: Boolean,
    val order: Int,
    val startsAt: Double,
    val endsAt: Double,
    val isPlayOff: Boolean,
    val playoffWeekNumber: Int?
  )

  data class Ncaaf1(
    val id: String,
    val isCurrent: Boolean,
    val order: Int,
    val startsAt: Double,
    val endsAt: Double,
    val isPlayOff: Boolean,
    val playoffWeekNumber: Int?
  )

  data class Nfl(
    val id: String,
    val isCurrent: Boolean,
    val order: Int,
    val startsAt: Double,
    val endsAt: Double,
    val isPlayOff: Boolean,
    val playoffWeekNumber: Int?
  )

  /**
   * Unlike Nfl, Nfl2, Ncaaf and Ncaaf1, this shape has no isPlayOff or playoffWeekNumber, so a
   * playoff week cannot be told apart from it.
   */
  data class Nfl1(
    val id: String,
    val isCurrent: Boolean,
    val order: Int,
    val startsAt: Double,
    val endsAt: Double
  )

  data class Nfl2(
    val id: String,
    val isCurrent: Boolean,
    val order: Int,
    val startsAt: Double,
    val endsAt: Double,
    val isPlayOff: Boolean,
    val playoffWeekNumber: Int?
  )
}
