/*
 * Defines one GraphQL query for the Apollo Kotlin runtime. The constructor holds the query
 * variables, and the overridden Query methods give the runtime the operation id, text and name, a
 * variables serializer and a response adapter. The response adapter turns the server's JSON into
 * the nested Data classes. Fields backed by fragments hold the shared fragment types, and
 * rootField describes the selection tree that starts at the schema's Query type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemSurvivorActiveStandingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemSurvivorActiveStandingsQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonPoolRound
import com.cydevia.picks.fragment.CommonSurvivorEntry
import com.cydevia.picks.fragment.CommonSurvivorPick
import com.cydevia.picks.fragment.CommonSurvivorStandingsPoolPeriod
import com.cydevia.picks.selections.FootballPickemSurvivorActiveStandingsQuerySelections
import com.cydevia.picks.type.FootballSurvivorStandingsInput

/**
 * poolId is required. poolRoundId and input default to Optional.Absent, which is distinct from
 * Optional.Present(null), so callers can choose between leaving a variable unset and setting it to
 * null.
 */
data class FootballPickemSurvivorActiveStandingsQuery(
  val poolId: String,
  val poolRoundId: Optional<String?> = Optional.Absent,
  val input: Optional<FootballSurvivorStandingsInput?> = Optional.Absent,
) : Query<FootballPickemSurvivorActiveStandingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Delegates to the generated variables adapter and passes withDefaultValues through unchanged.
    FootballPickemSurvivorActiveStandingsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the top-level JSON object of the response.
   */
  override fun adapter(): Adapter<Data> = FootballPickemSurvivorActiveStandingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The field is named "data" and typed with the schema's Query type, and its selections come
    // from the generated selections object, so they must stay consistent with OPERATION_DOCUMENT.
    return CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Query.type
    )
    .selections(FootballPickemSurvivorActiveStandingsQuerySelections.__root)
    .build()
  }

  data class Data(
    val commonPool: CommonPool,
  ) : Query.Data

  /**
   * onFootballSurvivorPool is nullable because it comes from an inline fragment and is present
   * only when the pool's concrete type is FootballSurvivorPool.
   */
  data class CommonPool(
    val __typename: String,
    val id: String,
    val onFootballSurvivorPool: OnFootballSurvivorPool?,
  )

  /**
   * In the document, poolPeriods and mulliganStats both receive the poolRoundId variable, while
   * standings.active receives input.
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
    val active: List<Active>,
  )

  /**
   * Each wrapper pairs the __typename with a fragment object read from the same JSON object.
   */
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

  data class Active(
    val picks: List<Pick>,
    val entry: Entry,
  )

  data class Pick(
    val __typename: String,
    val commonSurvivorPick: CommonSurvivorPick,
  )

  data class Entry(
    val __typename: String,
    val commonSurvivorEntry: CommonSurvivorEntry,
  )

  companion object {
    const val OPERATION_ID: String =
        "1aead87ca1bf81f8edf2994b0447342bacffd5e99a9514c3186adaa86c9b8dba"

    /**
     * Matches the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "FootballPickemSurvivorActiveStandings"

    /**
     * The text is the query followed by the five fragments it uses, including commonPickInfo,
     * which is nested inside commonSurvivorPick. Each ${'$'} produces a literal dollar sign for a
     * GraphQL variable inside the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FootballPickemSurvivorActiveStandings(${'$'}poolId: ID!, ${'$'}poolRoundId: ID, ${'$'}input: FootballSurvivorStandingsInput) { commonPool(id: ${'$'}poolId) { __typename id ... on FootballSurvivorPool { id isUsingSpread standings { active(input: ${'$'}input) { picks { __typename ...commonSurvivorPick } entry { __typename ...commonSurvivorEntry } } } poolRounds { __typename ...commonPoolRound } poolPeriods(poolRoundId: ${'$'}poolRoundId) { __typename ...commonSurvivorStandingsPoolPeriod } mulliganStats(poolRoundId: ${'$'}poolRoundId) { maxAllowed } } } }  fragment commonPickInfo on FootballSurvivorStandingsPickInfo { cbsItemId cbsSlotId itemId pickStatus spread { value forCbsItemId } trendingStatus event { awayTeam { id cbsTeamId shortName } homeTeam { id cbsTeamId shortName } } }  fragment commonSurvivorPick on FootballSurvivorStandingsPick { displayStatus entryId poolPeriodId pickInfo { __typename ...commonPickInfo } id }  fragment commonSurvivorEntry on FootballSurvivorEntry { id isMine name }  fragment commonPoolRound on PoolRound { description id endPoolPeriodId isCurrent startPoolPeriodId round }  fragment commonSurvivorStandingsPoolPeriod on SurvivorPoolPeriod { id description isCurrent order isPlayOff playoffWeekNumber }"
  }
}
