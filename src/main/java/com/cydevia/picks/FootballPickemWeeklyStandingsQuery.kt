/*
 * Describes a GraphQL query that loads one pool's weekly standings from a required pool id and two
 * optional inputs. The query object gives Apollo its id, query text and name. serializeVariables
 * hands the variables to the variables adapter, and adapter() supplies the response adapter that
 * turns the returned JSON into the nested Data classes below. The classes follow the query's
 * selection set level by level: pool-specific fields are reachable only through
 * onFootballPickemManagerPool, and fragment results are wrapped in PoolPeriod and PoolEvent.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemWeeklyStandingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemWeeklyStandingsQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.picks.selections.FootballPickemWeeklyStandingsQuerySelections
import com.cydevia.picks.type.FootballPickemWeeklyStandingsInput
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.StandingsDisplayStatus
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * Optional.Absent is the default for both optional variables, so they are left out of the request
 * unless a caller wraps a value in Optional.Present.
 */
data class FootballPickemWeeklyStandingsQuery(
  val poolId: String,
  val poolPeriodId: Optional<String> = Optional.Absent,
  val weeklyStandingsInput: Optional<FootballPickemWeeklyStandingsInput> = Optional.Absent,
) : Query<FootballPickemWeeklyStandingsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged, so the variables adapter decides how defaults
    // are written.
    FootballPickemWeeklyStandingsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, which reads a JSON object and
   * builds the nested classes.
   */
  public override fun adapter(): Adapter<Data> =
      FootballPickemWeeklyStandingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named "data" of the schema's Query type, carrying the
   * same selection tree as the document, so code that walks the response field by field sees the
   * shape the query asks for.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  )
    .selections(FootballPickemWeeklyStandingsQuerySelections.__root)
    .build()

  public companion object {
    // Returned by id(); this is separate from the query text returned by document().
    public const val OPERATION_ID: String =
        "bc615e64ea6982070e5e1e2dce965125861b653841b207e0dad1dc7ef3b16986"

    // The query text is followed by both fragment definitions because the query spreads
    // commonStandingsPoolPeriod and commonPoolEvent. The dollar signs are escaped so Kotlin does
    // not treat them as string templates, and the fragment's homeTeamSpread reuses the $poolId
    // variable.
    public val OPERATION_DOCUMENT: String =
        "query FootballPickemWeeklyStandings(\$poolId: ID!, \$poolPeriodId: ID, \$weeklyStandingsInput: FootballPickemWeeklyStandingsInput) { commonPool(id: \$poolId) { __typename id ... on FootballPickemManagerPool { id isUsingSpread areGamesAvailable poolPeriods { __typename ...commonStandingsPoolPeriod } poolPeriod(poolPeriodId: \$poolPeriodId) { id poolEvents { __typename ...commonPoolEvent } } currentPoolPeriod { id } poolSettings { id weights { weightingOption } sportTypes gamesPerPeriod } standings { weekly(input: \$weeklyStandingsInput) { rankedEntries { periodScore score trendingScore entry { name isMine id } picks { id cbsSlotId displayStatus pickInfo { cbsItemId pickStatus trendingStatus weight } } rank { formattedValue value } tiebreakerAnswers { displayStatus poolPeriodId tiebreakerAnswerInfo { value } id tiebreakerQuestionId } } } } } } }  fragment commonStandingsPoolPeriod on PoolPeriod { id description isCurrent order isPlayOff playoffWeekNumber }  fragment commonPoolEvent on PoolEvent { id awayTeam { id cbsTeamId imageUrl nickName shortName mediumName location ties wins losses colorPrimaryHex abbrev } homeTeam { id cbsTeamId imageUrl nickName shortName mediumName location ties wins losses colorPrimaryHex abbrev } extra { awayTeamRank homeTeamRank homeTeamPickemPercentOwned awayTeamPickemPercentOwned homeTeamPickemPercentOwnedAgainstSpread awayTeamPickemPercentOwnedAgainstSpread } awayTeamId startsAt tvNetworks { callLetters countryName typeName } awayTeamScore gamePeriod markedFinalAt homeTeamScore homeTeamSpread(input: { poolId: \$poolId } ) timeRemaining homeTeamId gameStatus cbsEventId sportType isLocked tiebreakerOrder }"

    public const val OPERATION_NAME: String = "FootballPickemWeeklyStandings"
  }

  public data class Data(
    public val commonPool: CommonPool,
  ) : Query.Data

  /**
   * onFootballPickemManagerPool is null whenever __typename names any pool type other than
   * FootballPickemManagerPool, because the query selects those fields only through the inline
   * fragment.
   */
  public data class CommonPool(
    public val __typename: String,
    public val id: String,
    public val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
  )

  /**
   * poolPeriod is nullable and depends on the optional poolPeriodId variable. It is typed
   * PoolPeriod1 because the name PoolPeriod is already taken by the poolPeriods list elements.
   */
  public data class OnFootballPickemManagerPool(
    public val id: String,
    public val isUsingSpread: Boolean,
    public val areGamesAvailable: Boolean,
    public val poolPeriods: List<PoolPeriod>,
    public val poolPeriod: PoolPeriod1?,
    public val currentPoolPeriod: CurrentPoolPeriod?,
    public val poolSettings: PoolSettings,
    public val standings: Standings,
  )

  /**
   * Holds the __typename alongside the parsed commonStandingsPoolPeriod fragment, so each list
   * element carries both.
   */
  public data class PoolPeriod(
    public val __typename: String,
    public val commonStandingsPoolPeriod: CommonStandingsPoolPeriod,
  )

  public data class PoolPeriod1(
    public val id: String,
    public val poolEvents: List<PoolEvent>,
  )

  public data class CurrentPoolPeriod(
    public val id: String,
  )

  public data class PoolSettings(
    public val id: String,
    public val weights: Weights,
    public val sportTypes: List<GameSportTypeEnumType>,
    public val gamesPerPeriod: GamesPerPeriodEnumType,
  )

  public data class Standings(
    public val weekly: Weekly,
  )

  public data class Weights(
    public val weightingOption: WeightingOptionOPMEnumType,
  )

  /**
   * Same wrapping as PoolPeriod, here around the commonPoolEvent fragment for each event in the
   * selected period.
   */
  public data class PoolEvent(
    public val __typename: String,
    public val commonPoolEvent: CommonPoolEvent,
  )

  public data class Weekly(
    public val rankedEntries: List<RankedEntry>,
  )

  public data class TiebreakerAnswer(
    public val displayStatus: StandingsDisplayStatus,
    public val poolPeriodId: String,
    public val tiebreakerAnswerInfo: TiebreakerAnswerInfo?,
    public val id: String,
    public val tiebreakerQuestionId: String,
  )

  /**
   * The three scores are Doubles, while rank is nullable and, when present, holds an Int value
   * together with its display string.
   */
  public data class RankedEntry(
    public val periodScore: Double,
    public val score: Double,
    public val trendingScore: Double,
    public val entry: Entry,
    public val picks: List<Pick>,
    public val rank: Rank?,
    public val tiebreakerAnswers: List<TiebreakerAnswer>,
  )

  public data class Rank(
    public val formattedValue: String,
    public val value: Int,
  )

  /**
   * pickInfo may be null, so code reading a pick's status or weight has to check for null first.
   */
  public data class Pick(
    public val id: String,
    public val cbsSlotId: Int,
    public val displayStatus: StandingsDisplayStatus,
    public val pickInfo: PickInfo?,
  )

  /**
   * value is nullable even when the surrounding tiebreakerAnswerInfo object is present.
   */
  public data class TiebreakerAnswerInfo(
    public val value: Int?,
  )

  /**
   * cbsItemId and weight are nullable, while pickStatus and trendingStatus are always present
   * whenever pickInfo itself is.
   */
  public data class PickInfo(
    public val cbsItemId: Int?,
    public val pickStatus: StandingsPickStatus,
    public val trendingStatus: StandingsTrendingStatus,
    public val weight: Int?,
  )

  public data class Entry(
    public val name: String,
    public val isMine: Boolean,
    public val id: String,
  )
}
