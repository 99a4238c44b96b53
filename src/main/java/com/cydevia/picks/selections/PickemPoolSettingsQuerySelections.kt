/*
 * Describes the shape of one GraphQL query as a tree of Apollo CompiledSelection lists. The query
 * reads a pool looked up by the poolId variable, with separate branches for pick'em manager pools
 * and survivor pools. It also reads up to four game-instance season calendars, each switched on by
 * a boolean variable. Each private list is one selection set, and a parent attaches it through
 * selections(), so the tree is read from __root downward while the declarations run from the
 * leaves up. Only __root is visible outside the object, and no member reassigns any of these lists
 * after they are built.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.AllWeeksForUnion
import com.cydevia.picks.type.CommonPool
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.FinancesFeesOPM
import com.cydevia.picks.type.FinancesFeesSurvivor
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.FinancesPayoutOPM
import com.cydevia.picks.type.FinancesPayoutSeasonOPM
import com.cydevia.picks.type.FinancesPayoutWeeklyOPM
import com.cydevia.picks.type.FinancesSettingsOPM
import com.cydevia.picks.type.FinancesSettingsSurvivor
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.FootballSurvivorPoolMulliganStats
import com.cydevia.picks.type.GameInstance
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.JSON
import com.cydevia.picks.type.MaxGamesToPickFromOPMPickemCBS
import com.cydevia.picks.type.MaxGamesToPickFromOPMPickemCustom
import com.cydevia.picks.type.MaxGamesToPickFromUnion
import com.cydevia.picks.type.Member
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.OPMSettingsLockedStatus
import com.cydevia.picks.type.OPMStartWeek
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.PlayoffsSettingsOPM
import com.cydevia.picks.type.PoolSettingsOPM
import com.cydevia.picks.type.PoolSettingsSurvivor
import com.cydevia.picks.type.PoolSettingsWeightsOPM
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.Season
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.SurvivorPoolPeriod
import com.cydevia.picks.type.SurvivorSettingsLockedStatus
import com.cydevia.picks.type.TiebreakerSettingsOPM
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Kotlin runs this object's property initializers in textual order on first access, so every list
 * must be declared above the list that passes it to selections(). Moving a child below its parent
 * would hand the parent a null reference during initialization.
 */
public object PickemPoolSettingsQuerySelections {
  /**
   * Integer settings read under the custom branch of MaxGamesToPickFromOPMPickem, one non-null Int
   * per sport key; combo, ncaaf and nfl are the same keys used by the week lists further down.
   */
  private val __custom: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "combo",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nfl",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Same three non-null Int fields as __custom, read under the cbs branch; it is a separate list,
   * so editing one does not change the other.
   */
  private val __cbs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "combo",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nfl",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Selections that apply only when maxGamesToPickFrom resolves to MaxGamesToPickFromOPMPickem.
   * Both custom and cbs are declared non-null objects, so null is not an accepted value for
   * either.
   */
  private val __onMaxGamesToPickFromOPMPickem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "custom",
      type = MaxGamesToPickFromOPMPickemCustom.type.notNull()
    ).selections(__custom)
    .build(),
    CompiledField.Builder(
      name = "cbs",
      type = MaxGamesToPickFromOPMPickemCBS.type.notNull()
    ).selections(__cbs)
    .build()
  )

  /**
   * Selection set for MaxGamesToPickFromUnion. __typename is requested because it is the value
   * compared with possibleTypes to decide whether the fragment's fields are read. For example, a
   * __typename of MaxGamesToPickFromOPMPickem reads custom and cbs, while any other type name
   * reads only __typename.
   */
  private val __maxGamesToPickFrom: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MaxGamesToPickFromOPMPickem",
      possibleTypes = listOf("MaxGamesToPickFromOPMPickem")
    ).selections(__onMaxGamesToPickFromOPMPickem)
    .build()
  )

  /**
   * Season fields for the pool itself. maxGamesToPickFrom is a nullable union, so a season without
   * one comes back as null and none of the nested fragment fields are read.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxGamesToPickFrom",
      type = MaxGamesToPickFromUnion.type
    ).selections(__maxGamesToPickFrom)
    .build()
  )

  /**
   * Membership fields for the pick'em branch: a non-null id and an isManager flag. The parent
   * field myMembership is nullable, so the whole object may be null even though these inner fields
   * are not.
   */
  private val __myMembership: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Eight nullable Booleans read under the pick'em settingsLockedStatus. Each name mirrors a
   * setting selected in __poolSettings, such as sportTypes or weights, and every one of them may
   * be null.
   */
  private val __settingsLockedStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sportTypes",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "spreadType",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "startWeek",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "weights",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "missedPeriods",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "tiebreaker",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "playoffs",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Playoff settings for pick'em. sportTypesToInclude is typed [GameSportTypeEnumType!]!, built
   * inside-out by notNull() on the element, then list(), then notNull() on the list. Neither the
   * list nor any element may be null, though an empty list is still valid.
   */
  private val __playoffs1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sportTypesToInclude",
      type = GameSportTypeEnumType.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "includePlayoffs",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Single non-null Boolean selected under the pick'em tiebreaker object.
   */
  private val __tiebreaker1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalScore",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Pick'em fee selection: a non-null Float entry fee and a frequency from the OPM frequency enum.
   * __fees1 has the same field names but uses the survivor enum, so the two lists are not
   * interchangeable.
   */
  private val __fees: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "frequency",
      type = FinancesFeesFrequencyOPMEnumType.type.notNull()
    ).build()
  )

  /**
   * Season payout shape. prizes is [Float]! because list().notNull() is applied without notNull()
   * on the element type. The list itself is required but single entries may be null, so [50.0,
   * null, 10.0] is a valid value.
   */
  private val __season1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "distributionUnit",
      type = FinancesPayoutDistributionUnitEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prizes",
      type = GraphQLFloat.type.list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "usesSeasonPayout",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Weekly payout shape. It matches __season1, adds includeNFLPostseason, and has usesWeeklyPayout
   * in place of usesSeasonPayout; prizes follows the same [Float]! rule.
   */
  private val __weekly: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "distributionUnit",
      type = FinancesPayoutDistributionUnitEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "includeNFLPostseason",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prizes",
      type = GraphQLFloat.type.list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "usesWeeklyPayout",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Groups the season and weekly payout objects, both non-null, under payout; each one attaches
   * its own selection list declared above.
   */
  private val __payout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "season",
      type = FinancesPayoutSeasonOPM.type.notNull()
    ).selections(__season1)
    .build(),
    CompiledField.Builder(
      name = "weekly",
      type = FinancesPayoutWeeklyOPM.type.notNull()
    ).selections(__weekly)
    .build()
  )

  /**
   * Pick'em finances. fees and payout nest their own selection lists, while managerPlaysForFree
   * and trackWinnings are leaf values. The parent field in __poolSettings exposes this object
   * under the alias pickemFinances.
   */
  private val __finances: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fees",
      type = FinancesFeesOPM.type.notNull()
    ).selections(__fees)
    .build(),
    CompiledField.Builder(
      name = "managerPlaysForFree",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "payout",
      type = FinancesPayoutOPM.type.notNull()
    ).selections(__payout)
    .build(),
    CompiledField.Builder(
      name = "trackWinnings",
      type = FinancesTrackWinningsOPMEnumType.type.notNull()
    ).build()
  )

  /**
   * Single non-null enum field selected under the pick'em weights object.
   */
  private val __weights1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "weightingOption",
      type = WeightingOptionOPMEnumType.type.notNull()
    ).build()
  )

  /**
   * Full pick'em pool settings. Scalars and enums are leaves, while playoffs, tiebreaker, finances
   * and weights nest lists declared above. Only openInvites, includeMessageBoard and
   * numPicksPerPeriodCount are nullable here; every other field is non-null. finances is aliased
   * to pickemFinances, so its data sits under a different response key from the survivor branch's
   * survivorFinances, which selects finances as FinancesSettingsSurvivor with other subfields.
   */
  private val __poolSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "sportTypes",
      type = GameSportTypeEnumType.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "periodLength",
      type = PeriodLengthEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "spreadType",
      type = SpreadEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "includeMessageBoard",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "picksDeadlineType",
      type = PicksDeadlineEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GamesPerPeriodEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "showPickPercentages",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numPicksPerPeriodCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "missedPeriods",
      type = MissedPeriodsOPMEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enableAutoPilot",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startWeek",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffs",
      type = PlayoffsSettingsOPM.type.notNull()
    ).selections(__playoffs1)
    .build(),
    CompiledField.Builder(
      name = "tiebreaker",
      type = TiebreakerSettingsOPM.type.notNull()
    ).selections(__tiebreaker1)
    .build(),
    CompiledField.Builder(
      name = "finances",
      type = FinancesSettingsOPM.type.notNull()
    ).alias("pickemFinances")
    .selections(__finances)
    .build(),
    CompiledField.Builder(
      name = "weights",
      type = PoolSettingsWeightsOPM.type.notNull()
    ).selections(__weights1)
    .build()
  )

  /**
   * Only the non-null name of each manager. The parent list is [Member!]!, so an empty list is
   * allowed but null entries are not.
   */
  private val __managersForPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Fields read only when commonPool's __typename is FootballPickemManagerPool. password and
   * constitution are nullable Strings and myMembership is a nullable object; the rest are
   * non-null. The top-level fields overlap with __onFootballSurvivorPool, but each branch points
   * at its own child lists, for example __myMembership here and __myMembership1 there.
   */
  private val __onFootballPickemManagerPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "constitution",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "canPoolStillEditSettings",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasAnyGameStarted",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    ).selections(__myMembership)
    .build(),
    CompiledField.Builder(
      name = "settingsLockedStatus",
      type = OPMSettingsLockedStatus.type.notNull()
    ).selections(__settingsLockedStatus)
    .build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsOPM.type.notNull()
    ).selections(__poolSettings)
    .build(),
    CompiledField.Builder(
      name = "managersForPool",
      type = Member.type.notNull().list().notNull()
    ).selections(__managersForPool)
    .build()
  )

  /**
   * Single non-null Int selected under mulliganStats of a survivor pool.
   */
  private val __mulliganStats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxUsed",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Same id and isManager fields as __myMembership, kept as a separate list for the survivor
   * branch.
   */
  private val __myMembership1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isManager",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Only the non-null order of the survivor pool's current period. The parent currentPoolPeriod is
   * nullable, so the object itself can be absent.
   */
  private val __currentPoolPeriod: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Ten nullable Booleans for the survivor branch. Compared with the pick'em
   * __settingsLockedStatus, this set drops sportTypes, weights and missedPeriods. It adds
   * restartPoolIfWinner, countTiesAsWins, continuePlayingIfAllAliveLose, picksDeadlineType and
   * numMulligans.
   */
  private val __settingsLockedStatus1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadType",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "startWeek",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "tiebreaker",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "playoffs",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "restartPoolIfWinner",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "countTiesAsWins",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "continuePlayingIfAllAliveLose",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "picksDeadlineType",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "numMulligans",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Survivor fee selection with the same field names as __fees, but frequency is typed with the
   * survivor frequency enum.
   */
  private val __fees1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "frequency",
      type = FinancesFeesFrequencySurvivorEnumType.type.notNull()
    ).build()
  )

  /**
   * Survivor finances carry only fees and managerPlaysForFree; unlike __finances, there is no
   * payout or trackWinnings selection.
   */
  private val __finances1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fees",
      type = FinancesFeesSurvivor.type.notNull()
    ).selections(__fees1)
    .build(),
    CompiledField.Builder(
      name = "managerPlaysForFree",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Full survivor pool settings. The first nine fields match __poolSettings by name and
   * nullability. The survivor branch adds bye-week, restart, tie and mulligan settings.
   * numPicksByPeriod uses the nullable JSON scalar, so its inner structure is not described by
   * this selection. finances is aliased to survivorFinances to keep its response key apart from
   * pickemFinances.
   */
  private val __poolSettings1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "openInvites",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "sportTypes",
      type = GameSportTypeEnumType.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "periodLength",
      type = PeriodLengthEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "spreadType",
      type = SpreadEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "includeMessageBoard",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "picksDeadlineType",
      type = PicksDeadlineEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxEntriesPerUser",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gamesPerPeriod",
      type = GamesPerPeriodEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "showPickPercentages",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numByeWeeks",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "restartPoolIfWinner",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "continuePlayingIfAllAliveLose",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countTiesAsWins",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numPicksByPeriod",
      type = JSON.type
    ).build(),
    CompiledField.Builder(
      name = "numMulligans",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enableAutoPilot",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startWeek",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "finances",
      type = FinancesSettingsSurvivor.type.notNull()
    ).alias("survivorFinances")
    .selections(__finances1)
    .build()
  )

  /**
   * Manager names for the survivor branch; same shape as __managersForPool, held in a separate
   * list.
   */
  private val __managersForPool1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Fields read only when commonPool's __typename is FootballSurvivorPool. Beyond the fields
   * shared with the pick'em branch, it adds mulliganStats, winnerCount and the nullable
   * currentPoolPeriod. The two fragments have disjoint possibleTypes, so a given pool response
   * fills at most one of them.
   */
  private val __onFootballSurvivorPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasEnded",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "password",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "usesMagicLink",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "constitution",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "canPoolStillEditSettings",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasAnyGameStarted",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mulliganStats",
      type = FootballSurvivorPoolMulliganStats.type.notNull()
    ).selections(__mulliganStats)
    .build(),
    CompiledField.Builder(
      name = "myMembership",
      type = Member.type
    ).selections(__myMembership1)
    .build(),
    CompiledField.Builder(
      name = "winnerCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentPoolPeriod",
      type = SurvivorPoolPeriod.type
    ).selections(__currentPoolPeriod)
    .build(),
    CompiledField.Builder(
      name = "settingsLockedStatus",
      type = SurvivorSettingsLockedStatus.type.notNull()
    ).selections(__settingsLockedStatus1)
    .build(),
    CompiledField.Builder(
      name = "poolSettings",
      type = PoolSettingsSurvivor.type.notNull()
    ).selections(__poolSettings1)
    .build(),
    CompiledField.Builder(
      name = "managersForPool",
      type = Member.type.notNull().list().notNull()
    ).selections(__managersForPool1)
    .build()
  )

  /**
   * Top-level selection for commonPool. __typename, name and season are read for any pool type.
   * The two fragments then add branch fields when __typename equals FootballPickemManagerPool or
   * FootballSurvivorPool. For example, a pool with __typename FootballSurvivorPool gets the common
   * fields plus __onFootballSurvivorPool, while any third type gets only the common three.
   */
  private val __commonPool: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "season",
      type = Season.type.notNull()
    ).selections(__season)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "FootballPickemManagerPool",
      possibleTypes = listOf("FootballPickemManagerPool")
    ).selections(__onFootballPickemManagerPool)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "FootballSurvivorPool",
      possibleTypes = listOf("FootballSurvivorPool")
    ).selections(__onFootballSurvivorPool)
    .build()
  )

  /**
   * Week fields for the nfl list under the pickemGameInstance fragment. startsAt and endsAt are
   * non-null Floats, and playoffWeekNumber is the only nullable field of the seven.
   */
  private val __nfl2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Same seven week fields as __nfl2, read for the combo list.
   */
  private val __combo2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Same seven week fields as __nfl2, read for the ncaaf list.
   */
  private val __ncaaf2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Three [OPMStartWeek!]! lists, one per sport key, each with its own child list even though the
   * three children hold the same fields. Changing one sport's fields needs the matching edit in
   * the other two if the lists are to stay alike.
   */
  private val __onAllWeeksForOPM: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl2)
    .build(),
    CompiledField.Builder(
      name = "combo",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__combo2)
    .build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__ncaaf2)
    .build()
  )

  /**
   * Union selection for allWeeksFor under pickemGameInstance; __typename decides whether the
   * AllWeeksForOPM fragment is read.
   */
  private val __allWeeksFor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM)
    .build()
  )

  /**
   * Season id plus the nullable allWeeksFor union; a null union value skips the whole week tree.
   */
  private val __currentSeason: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor)
    .build()
  )

  /**
   * Selections under the pickemGameInstance alias. currentSeason is nullable, so a game instance
   * with no current season yields null here and no week data.
   */
  private val __gameInstance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason)
    .build()
  )

  /**
   * Five week fields for the survivor calendar: the same as __nfl2 without isPlayOff and
   * playoffWeekNumber.
   */
  private val __nfl3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Survivor calendar fragment; only the nfl list is selected, with no combo or ncaaf list.
   */
  private val __onAllWeeksForOPM1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl3)
    .build()
  )

  /**
   * Union selection for allWeeksFor under survivorGameInstance, pointing at the nfl-only fragment.
   */
  private val __allWeeksFor1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM1)
    .build()
  )

  /**
   * Season id and allWeeksFor for the survivor game instance; same structure as __currentSeason
   * but with the nfl-only subtree.
   */
  private val __currentSeason1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor1)
    .build()
  )

  /**
   * Selections under the survivorGameInstance alias; currentSeason is nullable here as well.
   */
  private val __gameInstance1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason1)
    .build()
  )

  /**
   * Seven week fields for the nfl list under simPickemGameInstance, the same set as __nfl2.
   */
  private val __nfl4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Seven week fields for the combo list under simPickemGameInstance.
   */
  private val __combo3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Seven week fields for the ncaaf list under simPickemGameInstance.
   */
  private val __ncaaf3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Same three-sport layout as __onAllWeeksForOPM, kept separate for the simulated pick'em game
   * instance.
   */
  private val __onAllWeeksForOPM2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl4)
    .build(),
    CompiledField.Builder(
      name = "combo",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__combo3)
    .build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__ncaaf3)
    .build()
  )

  /**
   * Union selection for allWeeksFor under simPickemGameInstance; __typename again decides whether
   * the fragment is read.
   */
  private val __allWeeksFor2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM2)
    .build()
  )

  /**
   * Season id and allWeeksFor for the simulated pick'em game instance.
   */
  private val __currentSeason2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor2)
    .build()
  )

  /**
   * Selections under the simPickemGameInstance alias; its tree has the same shape as
   * __gameInstance.
   */
  private val __gameInstance2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason2)
    .build()
  )

  /**
   * Five week fields for the simulated survivor calendar, the same set as __nfl3.
   */
  private val __nfl5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Nfl-only fragment for the simulated survivor calendar.
   */
  private val __onAllWeeksForOPM3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl5)
    .build()
  )

  /**
   * Union selection for allWeeksFor under simSurvivorGameInstance.
   */
  private val __allWeeksFor3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM3)
    .build()
  )

  /**
   * Season id and allWeeksFor for the simulated survivor game instance.
   */
  private val __currentSeason3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor3)
    .build()
  )

  /**
   * Selections under the simSurvivorGameInstance alias; its tree has the same shape as
   * __gameInstance1.
   */
  private val __gameInstance3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason3)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commonPool",
      type = CommonPool.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          Query.__commonPool_id
        ).value(CompiledVariable("poolId"))
        .build()
      ))
    .selections(__commonPool)
    .build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("pickemGameInstance")
    .condition(listOf(CompiledCondition(
        "includePickemSeason",
        false
      )))
    .arguments(listOf(
        CompiledArgument.Builder(
          Query.__gameInstance_game
        ).value(CompiledVariable("pickemGame"))
        .build()
      ))
    .selections(__gameInstance)
    .build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("survivorGameInstance")
    .condition(listOf(CompiledCondition(
        "includeSurvivorSeason",
        false
      )))
    .arguments(listOf(
        CompiledArgument.Builder(
          Query.__gameInstance_game
        ).value(CompiledVariable("survivorGame"))
        .build()
      ))
    .selections(__gameInstance1)
    .build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("simPickemGameInstance")
    .condition(listOf(CompiledCondition(
        "includeSimulatedSeasons",
        false
      )))
    .arguments(listOf(
        CompiledArgument.Builder(
          Query.__gameInstance_game
        ).value(CompiledVariable("simulatedPickemGame"))
        .build()
      ))
    .selections(__gameInstance2)
    .build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("simSurvivorGameInstance")
    .condition(listOf(CompiledCondition(
        "includeSimulatedSeasons",
        false
      )))
    .arguments(listOf(
        CompiledArgument.Builder(
          Query.__gameInstance_game
        ).value(CompiledVariable("simulatedSurvivorGame"))
        .build()
      ))
    .selections(__gameInstance3)
    .build()
  )
}
