package com.cydevia.picks

import com.apollographql.apollo.api.Query
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType

class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {
  data class CurrentSeason2(
    val id: String,
    val allWeeksFor: AllWeeksFor2?,
  )

  data class CurrentSeason3(
    val id: String,
    val allWeeksFor: AllWeeksFor3?,
  )

  data class Custom(
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int,
  )

  /**
   * Only commonPool is required. Any game instance may be null.
   */
  data class Data(
    val commonPool: CommonPool,
    val pickemGameInstance: PickemGameInstance?,
    val survivorGameInstance: SurvivorGameInstance?,
    val simPickemGameInstance: SimPickemGameInstance?,
    val simSurvivorGameInstance: SimSurvivorGameInstance?,
  ) : Query.Data

  data class ManagersForPool(
    val name: String,
  )

  data class ManagersForPool1(
    val name: String,
  )

  /**
   * The fragment field is null when the object's __typename is not the OPM pickem type, so check
   * it before reading max-games settings.
   */
  data class MaxGamesToPickFrom(
    val __typename: String,
    val onMaxGamesToPickFromOPMPickem: PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem?,
  )

  data class Fees(
    val entryFee: Double,
    val frequency: FinancesFeesFrequencyOPMEnumType,
  )

  /**
   * Same shape as Fees, but frequency uses the survivor enum, so the two classes cannot be merged.
   */
  data class Fees1(
    val entryFee: Double,
    val frequency: FinancesFeesFrequencySurvivorEnumType,
  )

  data class MulliganStats(
    val maxUsed: Int,
  )

  data class MyMembership(
    val id: String,
    val isManager: Boolean,
  )
}
