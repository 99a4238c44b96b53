package com.cydevia.picks

import com.apollographql.apollo.api.Query
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType

class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {
  /**
   * Only password, constitution, myMembership and currentPoolPeriod may be null; every other
   * field, including the managersForPool list, is always present, though that list may be empty.
   */
  public data class OnFootballSurvivorPool(
    public val hasEnded: Boolean,
    public val password: String?,
    public val usesMagicLink: Boolean,
    public val constitution: String?,
    public val canPoolStillEditSettings: Boolean,
    public val hasAnyGameStarted: Boolean,
    public val mulliganStats: MulliganStats,
    public val myMembership: MyMembership1?,
    public val winnerCount: Int,
    public val currentPoolPeriod: CurrentPoolPeriod?,
    public val settingsLockedStatus: SettingsLockedStatus1,
    public val poolSettings: PoolSettings1,
    public val managersForPool: List<ManagersForPool1>,
  )

  public data class OnMaxGamesToPickFromOPMPickem(
    public val custom: Custom,
    public val cbs: Cbs,
  )

  public data class Payout(
    public val season: Season1,
    public val weekly: Weekly,
  )

  public data class PickemFinances(
    public val fees: Fees,
    public val managerPlaysForFree: Boolean,
    public val payout: Payout,
    public val trackWinnings: FinancesTrackWinningsOPMEnumType,
  )

  /**
   * currentSeason is nullable, so callers must handle an instance that has no current season.
   */
  public data class PickemGameInstance(
    public val currentSeason: CurrentSeason?,
  )

  /**
   * An empty sportTypesToInclude list is a valid value alongside includePlayoffs.
   */
  public data class Playoffs(
    public val sportTypesToInclude: List<GameSportTypeEnumType>,
    public val includePlayoffs: Boolean,
  )
}
