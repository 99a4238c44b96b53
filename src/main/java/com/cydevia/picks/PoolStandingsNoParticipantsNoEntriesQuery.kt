/*
 * Describes one Apollo GraphQL query that takes a pool id and fetches the current user with up to
 * ten of their entries in that pool, plus the pool's details and settings. The query object gets
 * its id, text and name from the companion constants. It writes its poolId variable through the
 * generated variables adapter and passes responses to the generated response adapter, which builds
 * the nested Data tree. Data holds CurrentUser and Pool. Each entry edge's Node wraps an
 * APIPoolHomeEntryFragment, and PoolSettings exposes its inline-fragment fields only through the
 * nullable onPoolSettings.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PoolStandingsNoParticipantsNoEntriesQuery_ResponseAdapter
import com.cydevia.picks.adapter.PoolStandingsNoParticipantsNoEntriesQuery_VariablesAdapter
import com.cydevia.picks.fragment.APIPoolHomeEntryFragment
import com.cydevia.picks.selections.PoolStandingsNoParticipantsNoEntriesQuerySelections
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType

/**
 * Each instance carries only the poolId variable, and as a data class two queries with the same
 * poolId compare equal.
 */
data class PoolStandingsNoParticipantsNoEntriesQuery(
  val poolId: kotlin.String,
) : Query<PoolStandingsNoParticipantsNoEntriesQuery.Data> {
  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The generated variables adapter writes the poolId variable and receives this query and the
    // withDefaultValues flag unchanged.
    PoolStandingsNoParticipantsNoEntriesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PoolStandingsNoParticipantsNoEntriesQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data, is typed as the schema's Query type, and carries this
   * operation's generated selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(PoolStandingsNoParticipantsNoEntriesQuerySelections.__root).build()

  data class Edge(
    val node: Node,
  )

  data class OnPoolSettings(
    val openInvites: kotlin.Boolean?,
    val mainTiebreaker: TiebreakerEnumType,
  )

  /**
   * The document selects openInvites and mainTiebreaker through an inline fragment on
   * PoolSettings, so onPoolSettings is expected to be null whenever __typename names another type.
   */
  data class PoolSettings(
    val __typename: kotlin.String,
    val onPoolSettings: OnPoolSettings?,
  )

  data class Pool(
    val id: kotlin.String,
    val lastScoredAt: kotlin.Double,
    val poolType: PoolType,
    val name: kotlin.String,
    val password: kotlin.String?,
    val usesMagicLink: kotlin.Boolean,
    val parentPoolId: kotlin.String?,
    val inviteAllEmailSent: kotlin.Boolean,
    val entriesCount: kotlin.Int,
    val entriesWithPicksCount: kotlin.Int,
    val maxEntriesPerUser: kotlin.Int,
    val url: kotlin.String,
    val inviteUrl: kotlin.String,
    val seasonId: kotlin.String,
    val constitution: kotlin.String?,
    val poolSettings: PoolSettings,
  )

  data class Node(
    val __typename: kotlin.String,
    val aPIPoolHomeEntryFragment: APIPoolHomeEntryFragment,
  )

  data class CurrentUser(
    val id: kotlin.String,
    val preferredEntryName: kotlin.String?,
    val entries: Entries,
  )

  data class Entries(
    val edges: List<Edge>,
  )

  data class Data(
    val currentUser: CurrentUser,
    val pool: Pool,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: kotlin.String =
        "22b8d7cd79ffcea25196f67d009fb67948f1e7e66ded50c222121f0bad3865bf"

    const val OPERATION_NAME: kotlin.String = "PoolStandingsNoParticipantsNoEntries"

    /**
     * Entries are requested with first: 10, so edges lists at most ten of the user's entries in
     * the pool. The fragment definition is appended after the query text in the same string.
     */
    val OPERATION_DOCUMENT: kotlin.String =
        "query PoolStandingsNoParticipantsNoEntries(\$poolId: ID!) { currentUser { id preferredEntryName entries(poolId: \$poolId, first: 10) { edges { node { __typename ...APIPoolHomeEntryFragment } } } } pool(id: \$poolId) { id lastScoredAt poolType name password usesMagicLink parentPoolId inviteAllEmailSent entriesCount entriesWithPicksCount maxEntriesPerUser url inviteUrl seasonId constitution poolSettings { __typename ... on PoolSettings { openInvites mainTiebreaker } } } }  fragment APIPoolHomeEntryFragment on Entry { id name isMine fantasyPoints maxPoints correctPicks poolRank member { isManager canLeavePool } championTeam { id abbrev } tiebreakerAnswers { value } maxPicksCount totalPicksCount needsToMakePicks canDeleteEntry }"
  }
}
