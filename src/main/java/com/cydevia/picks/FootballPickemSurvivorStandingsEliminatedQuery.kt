/*
 * Describes one GraphQL query that fetches a pool by poolId and, when that pool is a
 * FootballSurvivorPool, its eliminated standings, rounds, periods and mulligan limit. Apollo
 * drives it: the variables adapter writes the constructor values as variables, the fixed document
 * is sent, and the response adapter reads the JSON reply into the nested data classes below. Pick,
 * Entry, PoolRound and PoolPeriod keep their detail in shared fragment classes rather than their
 * own fields.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemSurvivorStandingsEliminatedQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemSurvivorStandingsEliminatedQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonPoolRound
import com.cydevia.picks.fragment.CommonSurvivorEntry
import com.cydevia.picks.fragment.CommonSurvivorPick
import com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriod
import com.cydevia.picks.selections.FootballPickemSurvivorStandingsEliminatedQuerySelections
import com.cydevia.picks.type.FootballSurvivorStandingsInput

/**
 * Only poolId is required. With Apollo's Optional, Absent omits a variable, while
 * Optional.Present(null) sends an explicit null.
 */
data class FootballPickemSurvivorStandingsEliminatedQuery(
  val poolId: String,
  val poolRoundId: Optional<String?> = Optional.Absent,
  val input: Optional<FootballSurvivorStandingsInput?> = Optional.Absent
) : Query<FootballPickemSurvivorStandingsEliminatedQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes poolId, poolRoundId and input as JSON variables, and passes withDefaultValues through
    // unchanged.
    FootballPickemSurvivorStandingsEliminatedQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the reply's JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      FootballPickemSurvivorStandingsEliminatedQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the schema's Query type with the selection tree, so Apollo can walk the response field
   * by field against it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(FootballPickemSurvivorStandingsEliminatedQuerySelections.__root).build()

  data class Data(
    val commonPool: CommonPool
  ) : Query.Data

  /**
   * onFootballSurvivorPool comes from the inline fragment "... on FootballSurvivorPool". It is
   * null when __typename names any other pool type.
   */
  data class CommonPool(
    val __typename: String,
    val id: String,
    val onFootballSurvivorPool: OnFootballSurvivorPool?,
  )

  /**
   * standings.eliminated is narrowed by the input variable. poolPeriods and mulliganStats are both
   * narrowed by the same poolRoundId.
   */
  data class OnFootballSurvivorPool(
    val id: String,
    val isUsingSpread: Boolean,
    val standings: Standings,
    val poolRounds: List<PoolRound>,
    val poolPeriods: List<PoolPeriod>,
    val mulliganStats: MulliganStats,
  )

  data class Standings(
    val eliminated: List<Eliminated>,
  )

  data class Eliminated(
    val picks: List<Pick>,
    val entry: Entry,
  )

  /**
   * Like Entry, PoolRound and PoolPeriod, Pick holds only __typename and a named fragment, so its
   * data is reached through commonSurvivorPick.
   */
  data class Pick(
    val __typename: String,
    val commonSurvivorPick: CommonSurvivorPick,
  )

  data class Entry(
    val __typename: String,
    val commonSurvivorEntry: CommonSurvivorEntry,
  )

  data class PoolRound(
    val __typename: String,
    val commonPoolRound: CommonPoolRound,
  )

  data class PoolPeriod(
    val __typename: String,
    val commonSurvivorStandingsPoolPeriod: CommonSurvivorStandingsPoolPeriod,
  )

  data class MulliganStats(
    val maxAllowed: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "e2f9b5911ec15dc14cbe87e14a56444cb8c8805891f1fef6eceec407a4efce6a"

    /**
     * The query text is followed by its fragments. The $poolId, $poolRoundId and $input names here
     * must match the variables that serializeVariables writes.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FootballPickemSurvivorStandingsEliminated(\$poolId: ID!, \$poolRoundId: ID, \$input: FootballSurvivorStandingsInput) { commonPool(id: \$poolId) { __typename id ... on FootballSurvivorPool { id isUsingSpread standings { eliminated(input: \$input) { picks { __typename ...commonSurvivorPick } entry { __typename ...commonSurvivorEntry } } } poolRounds { __typename ...commonPoolRound } poolPeriods(poolRoundId: \$poolRoundId) { __typename ...commonSurvivorStandingsPoolPeriod } mulliganStats(poolRoundId: \$poolRoundId) { maxAllowed } } } }  fragment commonPickInfo on FootballSurvivorStandingsPickInfo { cbsItemId cbsSlotId itemId pickStatus spread { value forCbsItemId } trendingStatus event { awayTeam { id cbsTeamId shortName } homeTeam { id cbsTeamId shortName } } }  fragment commonSurvivorPick on FootballSurvivorStandingsPick { displayStatus entryId poolPeriodId pickInfo { __typename ...commonPickInfo } id }  fragment commonSurvivorEntry on FootballSurvivorEntry { id isMine name }  fragment commonPoolRound on PoolRound { description id endPoolPeriodId isCurrent startPoolPeriodId round }  fragment commonSurvivorStandingsPoolPeriod on SurvivorPoolPeriod { id description isCurrent order isPlayOff playoffWeekNumber }"

    /**
     * Must equal the operation name in OPERATION_DOCUMENT,
     * FootballPickemSurvivorStandingsEliminated.
     */
    const val OPERATION_NAME: String = "FootballPickemSurvivorStandingsEliminated"
  }
}
