/*
 * Declares a GraphQL query that fetches the signed-in user's profile plus two entry lists, one for
 * each game instance uid passed in, as two aliased `entries` fields that each request the first
 * 200. Apollo calls id, document and name to identify the operation, serializeVariables to write
 * the two uids, and adapter with rootField to parse the reply into the nested Data classes.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketLobbyQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketLobbyQuery_VariablesAdapter
import com.cydevia.picks.selections.BracketLobbyQuerySelections

/**
 * The two values are sent as $bpmGameInstance and $bpcGameInstance, so swapping them swaps which
 * aliased list each instance fills.
 */
data class BracketLobbyQuery(
  val bpmGameInstance: String,
  val bpcGameInstance: String,
) : Query<BracketLobbyQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = BracketLobbyQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  public override fun adapter(): com.apollographql.apollo.api.Adapter<Data> =
      BracketLobbyQuery_ResponseAdapter.Data.obj()

  /**
   * The root selections come from the generated selections object and must match the shape of the
   * document below for parsing to line up.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
    ).
    selections(BracketLobbyQuerySelections.__root).
    build()

  public data class Data(
    public val currentUser: CurrentUser,
  ) : Query.Data

  public data class CurrentUser(
    public val id: String,
    public val picksDbId: String?,
    public val firstName: String?,
    public val lastName: String?,
    public val preferredEntryName: String?,
    public val bpcEntries: BpcEntries,
    public val bpmEntries: BpmEntries,
  )

  /**
   * Mirrors the bpcEntries alias; BpmEntries, Edge1 and Node1 repeat the same shape for the
   * bpmEntries alias, because each alias gets its own classes.
   */
  public data class BpcEntries(
    public val edges: List<Edge>,
  )

  public data class Edge(
    public val node: Node,
  )

  /**
   * Keeps the raw __typename alongside the fragment's fields.
   */
  public data class Node(
    public val __typename: String,
    public val aPILobbyEntryFragment: com.cydevia.picks.fragment.APILobbyEntryFragment,
  )

  public data class BpmEntries(
    public val edges: List<Edge1>,
  )

  public data class Edge1(
    public val node: Node1,
  )

  public data class Node1(
    public val __typename: String,
    public val aPILobbyEntryFragment: com.cydevia.picks.fragment.APILobbyEntryFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "d05d9cc2db045098e194fe432812fea96a49e3f468d70ae7564135d591549d47"

    /**
     * A getter, so the string is built on each read; ${'$'} writes a literal dollar sign so Kotlin
     * does not treat $bpmGameInstance as a template.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query BracketLobby(${'$'}bpmGameInstance: String!, ${'$'}bpcGameInstance: String!) { currentUser { id picksDbId firstName lastName preferredEntryName bpcEntries: entries(first: 200, gameInstanceUid: ${'$'}bpcGameInstance) { edges { node { __typename ...APILobbyEntryFragment } } } bpmEntries: entries(first: 200, gameInstanceUid: ${'$'}bpmGameInstance) { edges { node { __typename ...APILobbyEntryFragment } } } } }  fragment APILobbyEntryFragment on Entry { id gameInstanceUid name poolPassword poolRank championTeam { id abbrev } url maxPicksCount totalPicksCount needsToMakePicks tiebreakerAnswers { id tiebreakerQuestionId value } avatarUrl member { isManager } pool { id name url inviteUrl usesMagicLink poolType parentPoolId poolSettings { __typename ... on PoolSettings { maxEntriesPerUser mainTiebreaker openInvites } } season { isCurrent } } isVisible }"

    /**
     * Matches the operation name written inside the document.
     */
    public const val OPERATION_NAME: String = "BracketLobby"
  }
}
