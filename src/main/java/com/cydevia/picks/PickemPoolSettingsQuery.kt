/*
 * Describes one GraphQL query that loads a pool's editable settings and, on request, the week
 * lists of up to four game instances. The class holds the eight query variables; the Apollo
 * runtime calls serializeVariables to write them, sends the text from document(), and reads the
 * JSON reply into Data through adapter(). The nested data classes mirror the reply's shape level
 * by level. When one field name appears under several selection paths with different
 * sub-selections, each path gets its own class, told apart by a numeric suffix. Type-conditioned
 * fragments become nullable on* properties, filled only when the reply's __typename matches.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PickemPoolSettingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.PickemPoolSettingsQuery_VariablesAdapter
import com.cydevia.picks.selections.PickemPoolSettingsQuerySelections
import com.cydevia.picks.type.GameInstanceUidInputType
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

data class PickemPoolSettingsQuery(
  val poolId: String,
  val pickemGame: GameInstanceUidInputType,
  val survivorGame: GameInstanceUidInputType,
  val includeSimulatedSeasons: Boolean,
  val simulatedPickemGame: GameInstanceUidInputType,
  val simulatedSurvivorGame: GameInstanceUidInputType,
  val includeSurvivorSeason: Boolean,
  val includePickemSeason: Boolean,
) : Query<PickemPoolSettingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this query to the variables adapter, which reads the properties above;
    // withDefaultValues is forwarded unchanged.
    PickemPoolSettingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data response adapter so it parses the reply's JSON object into a Data
   * instance.
   */
  override fun adapter(): Adapter<Data> = PickemPoolSettingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the reply root as a field named data of the schema's Query type, with the nested
   * selections from PickemPoolSettingsQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(PickemPoolSettingsQuerySelections.__root).build()

  /**
   * Holds the allWeeksFor value under pickemGameInstance; onAllWeeksForOPM is non-null only when
   * __typename is AllWeeksForOPM. AllWeeksFor1, 2 and 3 play the same role under
   * survivorGameInstance, simPickemGameInstance and simSurvivorGameInstance. They differ only in
   * the fragment class they carry.
   */
  data class AllWeeksFor(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM?,
  )

  data class AllWeeksFor1(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM1?,
  )

  data class AllWeeksFor2(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM2?,
  )

  data class AllWeeksFor3(
    val __typename: String,
    val onAllWeeksForOPM: OnAllWeeksForOPM3?,
  )

  /**
   * Counts per sport read from the cbs branch of maxGamesToPickFrom; Custom has the same three
   * fields, read from the custom branch.
   */
  data class Cbs(
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int,
  )

    /**
     * One week in the combo list of the pickem instance; Combo1 is the same shape under the
     * simulated pickem instance. playoffWeekNumber is nullable while isPlayOff is not.
     */
    data class Combo(
        val id: String,
        val isCurrent: Boolean,
        val order: Int,
        val startsAt: Double,
        val endsAt: Double,
        val isPlayOff: Boolean,
        val playoffWeekNumber: Int?
    )

    data class Combo1(
        val id: String,
        val isCurrent: Boolean,
        val order: Int,
        val startsAt: Double,
        val endsAt: Double,
        val isPlayOff: Boolean,
        val playoffWeekNumber: Int?
    )

    /**
     * Root of the pool part of the reply. name and season are always read. At most one of the two
     * on* properties is filled, chosen by __typename; a pool of any other type leaves both null.
     */
    data class CommonPool(
        val __typename: String,
        val name: String,
        val season: Season,
        val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
        val onFootballSurvivorPool: OnFootballSurvivorPool?
    )

    /**
     * Read only for survivor pools, and nullable in OnFootballSurvivorPool, so a pool without a
     * current period yields null rather than an order.
     */
    data class CurrentPoolPeriod(
        val order: Int
    )

    /**
     * Current season of pickemGameInstance; allWeeksFor may be null even when the season is
     * present.
     */
    data class CurrentSeason(
        val id: String,
        val allWeeksFor: AllWeeksFor?
    )

    data class CurrentSeason1(
        val id: String,
        val allWeeksFor: AllWeeksFor1?
    )

    companion object {
        /**
         * Returned by id() as this operation's identifier.
         */
        const val OPERATION_ID: String =
            "bd33ec0a16fdcb0a6b8b01759de80ef87f194836a673b8057f58f197fd2e9cbe"

        const val OPERATION_NAME: String = "PickemPoolSettingsQuery"

        /**
         * Four gameInstance fields are aliased so that one field can be fetched four times with
         * different variables. The two finances selections are aliased pickemFinances and
         * survivorFinances, which keeps PoolSettings and PoolSettings1 from sharing a property
         * name. The backslash escapes stop Kotlin from treating each $variable as a string
         * template.
         */
        val OPERATION_DOCUMENT: String
            get() = "query PickemPoolSettingsQuery(\$poolId: ID!, \$pickemGame: GameInstanceUidInputType!, \$survivorGame: GameInstanceUidInputType!, \$includeSimulatedSeasons: Boolean!, \$simulatedPickemGame: GameInstanceUidInputType!, \$simulatedSurvivorGame: GameInstanceUidInputType!, \$includeSurvivorSeason: Boolean!, \$includePickemSeason: Boolean!) { commonPool(id: \$poolId) { __typename name season { id maxGamesToPickFrom { __typename ... on MaxGamesToPickFromOPMPickem { custom { combo ncaaf nfl } cbs { combo ncaaf nfl } } } } ... on FootballPickemManagerPool { hasEnded password usesMagicLink constitution canPoolStillEditSettings hasAnyGameStarted myMembership { id isManager } settingsLockedStatus { sportTypes spreadType startWeek gamesPerPeriod weights missedPeriods tiebreaker playoffs } poolSettings { openInvites sportTypes periodLength spreadType includeMessageBoard picksDeadlineType maxEntriesPerUser gamesPerPeriod showPickPercentages numPicksPerPeriodCount missedPeriods enableAutoPilot startWeek playoffs { sportTypesToInclude includePlayoffs } tiebreaker { totalScore } pickemFinances: finances { fees { entryFee frequency } managerPlaysForFree payout { season { distributionUnit prizes usesSeasonPayout } weekly { distributionUnit includeNFLPostseason prizes usesWeeklyPayout } } trackWinnings } weights { weightingOption } } managersForPool { name } } ... on FootballSurvivorPool { hasEnded password usesMagicLink constitution canPoolStillEditSettings hasAnyGameStarted mulliganStats { maxUsed } myMembership { id isManager } winnerCount currentPoolPeriod { order } settingsLockedStatus { spreadType startWeek gamesPerPeriod tiebreaker playoffs restartPoolIfWinner countTiesAsWins continuePlayingIfAllAliveLose picksDeadlineType numMulligans } poolSettings { openInvites sportTypes periodLength spreadType includeMessageBoard picksDeadlineType maxEntriesPerUser gamesPerPeriod showPickPercentages numByeWeeks restartPoolIfWinner continuePlayingIfAllAliveLose countTiesAsWins numPicksByPeriod numMulligans enableAutoPilot startWeek survivorFinances: finances { fees { entryFee frequency } managerPlaysForFree } } managersForPool { name } } } pickemGameInstance: gameInstance(game: \$pickemGame) @include(if: \$includePickemSeason) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } combo { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } ncaaf { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } } } } } survivorGameInstance: gameInstance(game: \$survivorGame) @include(if: \$includeSurvivorSeason) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt } } } } } simPickemGameInstance: gameInstance(game: \$simulatedPickemGame) @include(if: \$includeSimulatedSeasons) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } combo { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } ncaaf { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } } } } } simSurvivorGameInstance: gameInstance(game: \$simulatedSurvivorGame) @include(if: \$includeSimulatedSeasons) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt } } } } } }"
    }

  /**
   * Current season of simPickemGameInstance; CurrentSeason3 is the one for
   * simSurvivorGameInstance.
   */
  data class CurrentSeason2(
    val id: String,
    val allWeeksFor: AllWeeksFor2?,
  )

  data class CurrentSeason3(
    val id: String,
    val allWeeksFor: AllWeeksFor3?,
  )

  /**
   * Counts per sport from the custom branch of maxGamesToPickFrom.
   */
  data class Custom(
    val combo: Int,
    val ncaaf: Int,
    val nfl: Int,
  )

  /**
   * commonPool is non-null, so a reply without it cannot be read into Data. Each instance property
   * is null when its include flag was false or when the server returned null.
   */
  data class Data(
    val commonPool: CommonPool,
    val pickemGameInstance: PickemGameInstance?,
    val survivorGameInstance: SurvivorGameInstance?,
    val simPickemGameInstance: SimPickemGameInstance?,
    val simSurvivorGameInstance: SimSurvivorGameInstance?,
  ) : Query.Data

  /**
   * Manager names under the pickem fragment; ManagersForPool1 holds the same field under the
   * survivor fragment.
   */
  data class ManagersForPool(
    val name: String,
  )

  data class ManagersForPool1(
    val name: String,
  )

  /**
   * onMaxGamesToPickFromOPMPickem is filled only when __typename is MaxGamesToPickFromOPMPickem;
   * for other types only __typename is kept.
   */
  data class MaxGamesToPickFrom(
    val __typename: String,
    val onMaxGamesToPickFromOPMPickem: PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem?,
  )

  /**
   * Pickem fees use the OPM frequency enum, while Fees1 uses the survivor enum. That is why the
   * two fee shapes are separate classes.
   */
  data class Fees(
    val entryFee: Double,
    val frequency: FinancesFeesFrequencyOPMEnumType,
  )

  data class Fees1(
    val entryFee: Double,
    val frequency: FinancesFeesFrequencySurvivorEnumType,
  )

  /**
   * Read only for survivor pools, where it is non-null.
   */
  data class MulliganStats(
    val maxUsed: Int,
  )

  /**
   * The caller's membership in a pickem pool, nullable in its parent; MyMembership1 is the
   * survivor counterpart.
   */
  data class MyMembership(
    val id: String,
    val isManager: Boolean,
  )

  data class MyMembership1(
    val id: String,
    val isManager: Boolean
  )

  /**
   * One week in the ncaaf list of the pickem instance; Ncaaf1 is the same shape under the
   * simulated pickem instance.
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

  /**
   * One week in the nfl list of the pickem instance; Nfl2 is its twin under the simulated pickem
   * instance.
   */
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
   * NFL week for the survivor instance. Its selection omits isPlayOff and playoffWeekNumber, so
   * those fields do not exist here, unlike Nfl and Nfl2.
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

    /**
     * Filled only when commonPool's __typename is FootballPickemManagerPool. It pairs the settings
     * with settingsLockedStatus, whose flags mark which of those settings are locked.
     */
    data class OnFootballPickemManagerPool(
        /** Whether the pool has ended */
        val hasEnded: Boolean,
        /** Pool password */
        val password: String?,
        /** Whether this pool uses a magic link */
        val usesMagicLink: Boolean,
        val constitution: String?,
        /** Whether the pool settings can still be edited */
        val canPoolStillEditSettings: Boolean,
        /** Whether any game has started */
        val hasAnyGameStarted: Boolean,
        val myMembership: MyMembership?,
        /** Lock status of the pool settings */
        val settingsLockedStatus: SettingsLockedStatus,
        val poolSettings: PoolSettings,
        val managersForPool: List<ManagersForPool>
    )

    /**
     * One list of weeks per sport type.
     */
    data class OnAllWeeksForOPM(
        val nfl: List<Nfl>,
        val combo: List<Combo>,
        val ncaaf: List<Ncaaf>
    )

    /**
     * Survivor variant of the fragment, with only the nfl list selected.
     */
    data class OnAllWeeksForOPM1(
        val nfl: List<Nfl1>
    )

    /**
     * Week lists for the simulated pickem instance, the same fields as OnAllWeeksForOPM but with
     * separate classes.
     */
    data class OnAllWeeksForOPM2(
        val nfl: List<Nfl2>,
        val combo: List<Combo1>,
        val ncaaf: List<Ncaaf1>
    )

    /**
     * Week list for the simulated survivor instance, nfl only.
     */
    data class OnAllWeeksForOPM3(
        val nfl: List<Nfl3>
    )

    data class Nfl3(
        /** Identifier */
        val id: String,
        /** Whether this is the current week */
        val isCurrent: Boolean,
        /** Position of the week */
        val order: Int,
        /** Week start time */
        val startsAt: Double,
        /** Week end time */
        val endsAt: Double
    )

  /**
   * Filled only when __typename is FootballSurvivorPool. Beyond the pickem fields it adds
   * mulliganStats, winnerCount and currentPoolPeriod; managersForPool uses its own class.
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

  /**
   * Both branches are non-null once the fragment matches.
   */
  public data class OnMaxGamesToPickFromOPMPickem(
    public val custom: Custom,
    public val cbs: Cbs,
  )

  /**
   * Season-long and weekly payout settings; both are always present in a pickem finances reply.
   */
  public data class Payout(
    public val season: Season1,
    public val weekly: Weekly,
  )

  /**
   * Read from the finances field under the alias pickemFinances; it exists only for pickem pools.
   */
  public data class PickemFinances(
    public val fees: Fees,
    public val managerPlaysForFree: Boolean,
    public val payout: Payout,
    public val trackWinnings: FinancesTrackWinningsOPMEnumType,
  )

  /**
   * currentSeason is nullable, so a present instance can still carry no season.
   */
  public data class PickemGameInstance(
    public val currentSeason: CurrentSeason?,
  )

  /**
   * Lists the sport types whose playoffs are included, next to an overall on/off flag.
   */
  public data class Playoffs(
    public val sportTypesToInclude: List<GameSportTypeEnumType>,
    public val includePlayoffs: Boolean,
  )

  /**
   * Pickem pool settings. Only openInvites, includeMessageBoard and numPicksPerPeriodCount may be
   * null; every other setting is always present.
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

    /**
     * The Pick'Em Pool League Settings
     */
    data class PoolSettings1(
      val openInvites: Boolean?,
      /**
       * The different types of Games allowed in this Pickem Pool
       */
      val sportTypes: List<GameSportTypeEnumType>,
      /**
       * The period length used for pickem pool
       */
      val periodLength: PeriodLengthEnumType,
      val spreadType: SpreadEnumType,
      val includeMessageBoard: Boolean?,
      val picksDeadlineType: PicksDeadlineEnumType,
      /**
       * How many entries can a User have per Pool
       */
      val maxEntriesPerUser: Int,
      /**
       * How many games to pick per period
       */
      val gamesPerPeriod: GamesPerPeriodEnumType,
      val showPickPercentages: Boolean,
      /**
       * How many bye weeks to force players to take
       */
      val numByeWeeks: Int,
      /**
       * Should the pool restart when there's a winner OR should the pool just completely end
       */
      val restartPoolIfWinner: Boolean,
      val continuePlayingIfAllAliveLose: Boolean,
      /**
       * Count Tie Game as a Win
       */
      val countTiesAsWins: Boolean,
      val numPicksByPeriod: Any?,
      /**
       * How many extra lives can you use to buy back to the game
       */
      val numMulligans: Int,
      val enableAutoPilot: Boolean,
      val startWeek: Int,
      val survivorFinances: SurvivorFinances
    )

    /**
     * A season for a sports league
     */
    data class Season(
      /**
       * ID of the object.
       */
      val id: String,
      /**
       * The maximum number of games users can pick from
       */
      val maxGamesToPickFrom: MaxGamesToPickFrom?
    )

    /**
     * Season payout settings. prizes may hold null entries, so readers must handle gaps inside the
     * list.
     */
    data class Season1(
      val distributionUnit: FinancesPayoutDistributionUnitEnumType,
      val prizes: List<Double?>,
      val usesSeasonPayout: Boolean
    )

  /**
   * One lock flag per pickem setting named in the query. Each flag is nullable, so null must be
   * treated apart from false.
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
   * Survivor lock flags. They cover a different set of settings than SettingsLockedStatus, such as
   * mulligans and tie handling, and leave out sportTypes, weights and missedPeriods.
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
   * Result of the survivorGameInstance alias, present only when includeSurvivorSeason was true.
   */
  data class SurvivorGameInstance(
    val currentSeason: CurrentSeason1?,
  )

  /**
   * Read from the finances field under the alias survivorFinances. Unlike PickemFinances, it has
   * no payout and no trackWinnings.
   */
  data class SurvivorFinances(
    val fees: Fees1,
    val managerPlaysForFree: Boolean,
  )

  /**
   * Result of the simPickemGameInstance alias, present only when includeSimulatedSeasons was true.
   */
  data class SimPickemGameInstance(
    val currentSeason: CurrentSeason2?,
  )

  /**
   * Result of the simSurvivorGameInstance alias, gated by the same includeSimulatedSeasons flag.
   */
  data class SimSurvivorGameInstance(
    val currentSeason: CurrentSeason3?,
  )

    /**
     * Sole tiebreaker field read from the pickem pool settings.
     */
    data class Tiebreaker(
        val totalScore: Boolean
    )

    /**
     * Weekly payout settings. prizes may contain null entries, as in Season1.
     */
    data class Weekly(
        val distributionUnit: FinancesPayoutDistributionUnitEnumType,
        val includeNFLPostseason: Boolean,
        val prizes: List<Double?>,
        val usesWeeklyPayout: Boolean
    )

    /**
     * Weighting choice for pickem pools; survivor settings do not select this field.
     */
    data class Weights(
        val weightingOption: WeightingOptionOPMEnumType
    )
}
