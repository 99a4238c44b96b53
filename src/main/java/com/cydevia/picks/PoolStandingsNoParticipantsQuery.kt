/*
 * Defines a GraphQL query that fetches the signed-in user's entries in one pool together with that
 * pool's details, settings and one page of its entries. An instance carries only the variables:
 * the Apollo runtime writes them through serializeVariables, identifies the operation through id,
 * document and name, and turns the response JSON into the nested Data classes through adapter.
 * Those classes follow the selection set field for field. To page through the pool's entries, pass
 * the returned PageInfo.endCursor as the next call's after.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PoolStandingsNoParticipantsQuery_ResponseAdapter
import com.cydevia.picks.adapter.PoolStandingsNoParticipantsQuery_VariablesAdapter
import com.cydevia.picks.fragment.APIPoolHomeEntryFragment
import com.cydevia.picks.selections.PoolStandingsNoParticipantsQuerySelections
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType

/**
 * The variable after defaults to Optional.Absent, which leaves $after out of the request so the
 * first page comes back; Optional.Present(cursor) asks for entries after that cursor. For example,
 * first = 20 with after absent yields up to 20 entries, and a second call passes the first page's
 * endCursor.
 */
data class PoolStandingsNoParticipantsQuery(
  val poolId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<PoolStandingsNoParticipantsQuery.Data> {
  /**
   * Returns the constant identifier declared in the companion, not a value derived from this
   * instance's variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The adapter receives the whole query object and reads poolId, first and after from it;
    // withDefaultValues is passed through unchanged.
    PoolStandingsNoParticipantsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated object adapter so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      PoolStandingsNoParticipantsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data" on the schema's Query type, with the generated selections
   * attached.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Query.type
      )
      .selections(PoolStandingsNoParticipantsQuerySelections.__root)
      .build()

  /**
   * Both fields are non-null, so the response must include currentUser and pool to be parsed into
   * this class.
   */
  data class Data(
    val currentUser: CurrentUser,
    val pool: Pool,
  ) : Query.Data

  /**
   * Its entries use poolId and first only, never after, so this list does not move with the pool's
   * paging cursor.
   */
  data class CurrentUser(
    val id: String,
    val preferredEntryName: String?,
    val entries: Entries,
  )

  /**
   * Connection for Entry
   *
   */
  data class Entries(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node,
  )

  /**
   * __typename is kept beside the fragment so the entry can be read as APIPoolHomeEntryFragment.
   */
  data class Node(
    val __typename: String,
    val aPIPoolHomeEntryFragment: APIPoolHomeEntryFragment,
  )

  /**
   * Every scalar here maps one-to-one to a field selected under pool in OPERATION_DOCUMENT; only
   * password and parentPoolId may be null.
   */
  data class Pool(
    val id: String,
    val lastScoredAt: Double,
    val poolType: PoolType,
    val name: String,
    val password: String?,
    val usesMagicLink: Boolean,
    val parentPoolId: String?,
    val inviteAllEmailSent: Boolean,
    val entriesCount: Int,
    val entriesWithPicksCount: Int,
    val maxEntriesPerUser: Int,
    val url: String,
    val inviteUrl: String,
    val seasonId: String,
    val poolSettings: PoolSettings,
    val entries: Entries1,
  )

  /**
   * onPoolSettings is filled only when the returned type matches the inline fragment on
   * PoolSettings; otherwise it is null and only __typename remains.
   */
  data class PoolSettings(
    val __typename: String,
    val onPoolSettings: OnPoolSettings?,
  )

  data class OnPoolSettings(
    val openInvites: Boolean?,
    val mainTiebreaker: TiebreakerEnumType,
  )

  /**
   * Connection for Entry
   *
   */
  data class Entries1(
    val pageInfo: PageInfo,
    val edges: List<Edge1?>,
  )

  /**
   * cursor marks this edge's position in the pool's entry list.
   */
  data class Edge1(
    val cursor: String,
    val node: Node1,
  )

  data class Node1(
    val __typename: String,
    val aPIPoolHomeEntryFragment: APIPoolHomeEntryFragment,
  )

  /**
   * endCursor may be null, for example on an empty page, and then there is no cursor to pass as
   * after.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
  )

  companion object {
    /**
     * This value is returned by id() and matches no variable.
     */
    const val OPERATION_ID: String =
        "ef657f211213cff776cd7fcfed0e1cc727033acb36bc1ccd0851d90b9e897d23"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query PoolStandingsNoParticipants($poolId: ID!, $first: Int!, $after: ID) {
     *   currentUser {
     *     id
     *     preferredEntryName
     *     entries(poolId: $poolId, first: $first) {
     *       edges {
     *         node {
     *           __typename
     *           ...APIPoolHomeEntryFragment
     *         }
     *       }
     *     }
     *   }
     *   pool(id: $poolId) {
     *     id
     *     lastScoredAt
     *     poolType
     *     name
     *     password
     *     usesMagicLink
     *     parentPoolId
     *     inviteAllEmailSent
     *     entriesCount
     *     entriesWithPicksCount
     *     maxEntriesPerUser
     *     url
     *     inviteUrl
     *     seasonId
     *     poolSettings {
     *       __typename
     *       ... on PoolSettings {
     *         openInvites
     *         mainTiebreaker
     *       }
     *     }
     *     entries(first: $first, after: $after) {
     *       pageInfo {
     *         hasNextPage
     *         startCursor
     *         endCursor
     *       }
     *       edges {
     *         cursor
     *         node {
     *           __typename
     *           ...APIPoolHomeEntryFragment
     *         }
     *       }
     *     }
     *   }
     * }
     * fragment APIPoolHomeEntryFragment on Entry {
     *   id
     *   name
     *   isMine
     *   fantasyPoints
     *   maxPoints
     *   correctPicks
     *   poolRank
     *   member {
     *     isManager
     *     canLeavePool
     *   }
     *   championTeam {
     *     id
     *     abbrev
     *   }
     *   tiebreakerAnswers {
     *     value
     *   }
     *   maxPicksCount
     *   totalPicksCount
     *   needsToMakePicks
     *   canDeleteEntry
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query PoolStandingsNoParticipants(\$poolId: ID!, \$first: Int!, \$after: ID) { currentUser { id preferredEntryName entries(poolId: \$poolId, first: \$first) { edges { node { __typename ...APIPoolHomeEntryFragment } } } } pool(id: \$poolId) { id lastScoredAt poolType name password usesMagicLink parentPoolId inviteAllEmailSent entriesCount entriesWithPicksCount maxEntriesPerUser url inviteUrl seasonId poolSettings { __typename ... on PoolSettings { openInvites mainTiebreaker } } entries(first: \$first, after: \$after) { pageInfo { hasNextPage startCursor endCursor } edges { cursor node { __typename ...APIPoolHomeEntryFragment } } } } }  fragment APIPoolHomeEntryFragment on Entry { id name isMine fantasyPoints maxPoints correctPicks poolRank member { isManager canLeavePool } championTeam { id abbrev } tiebreakerAnswers { value } maxPicksCount totalPicksCount needsToMakePicks canDeleteEntry }"

    /**
     * The same name appears after the query keyword in OPERATION_DOCUMENT and is returned by
     * name().
     */
    const val OPERATION_NAME: String = "PoolStandingsNoParticipants"
  }
}
