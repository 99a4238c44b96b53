/*
 * Declares a GraphQL query that fetches one bracket pool's standings, members and entries and
 * turns the JSON response into Kotlin objects. The constructor's fields are the query variables,
 * which BracketManagerPoolStandingsQuery_VariablesAdapter writes out as JSON. The response adapter
 * reads the result into Data, then CommonPool, and finally the pool fragment. The id, document
 * text and name in the companion object are what the Apollo client sends to identify and run the
 * operation.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketManagerPoolStandingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketManagerPoolStandingsQuery_VariablesAdapter
import com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment
import com.cydevia.picks.selections.BracketManagerPoolStandingsQuerySelections
import com.cydevia.picks.type.SortingOrderByType

data class BracketManagerPoolStandingsQuery(
  val poolId: String,
  val includeEntries: Boolean,
  val firstEntries: Int,
  val afterEntries: Optional<String?> = Optional.Absent,
  val sortingOrderEntries: SortingOrderByType,
  val includeParticipants: Boolean,
  val firstParticipants: Int,
  val afterParticipants: Optional<String?> = Optional.Absent,
) : Query<BracketManagerPoolStandingsQuery.Data> {
  public data class Data(
    public val commonPool: CommonPool,
  ) : Query.Data

  /**
   * The fragment is only filled in when __typename is NcaaBasketballBracketManagerPool. For any
   * other pool type it stays null, while __typename is still set.
   */
  public data class CommonPool(
    public val __typename: String,
    public val bracketManagerPoolStandingsPoolFragment: BracketManagerPoolStandingsPoolFragment?,
  )

  override fun id(): String {
    return OPERATION_ID
  }

  override fun document(): String {
    return OPERATION_DOCUMENT
  }

  override fun name(): String {
    return OPERATION_NAME
  }

  /**
   * Serialization is handed to the generated variables adapter, and withDefaultValues is passed
   * through to it unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    BracketManagerPoolStandingsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the fragment-aware adapter so that it reads and writes the Data object as a whole.
   */
  override fun adapter(): Adapter<Data> = BracketManagerPoolStandingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under the root "data" field, typed as the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(BracketManagerPoolStandingsQuerySelections.__root).build()

  public companion object {
    public const val OPERATION_ID: String =
        "5b8b218ea2aa56eea85fb6b27654aaf180e1d69e57ea55d2fd27520cd0ef833b"

    // The variable names in this text must match the keys the variables adapter writes.
    // poolSettings is selected twice, and GraphQL merges the two selections into one field.
    public val OPERATION_DOCUMENT: String
      get() = "query BracketManagerPoolStandings(\$poolId: ID!, \$includeEntries: Boolean!, \$firstEntries: Int!, \$afterEntries: ID, \$sortingOrderEntries: SortingOrderByType!, \$includeParticipants: Boolean!, \$firstParticipants: Int!, \$afterParticipants: ID) { commonPool(id: \$poolId) { __typename ...BracketManagerPoolStandingsPoolFragment } }  fragment BracketManagerPoolStandingsEntryFragment on NcaaBasketballBracketManagerEntry { id name fantasyPoints maxPoints correctPicks isMine picksCount maxPicksCount needsToMakePicks poolRank championTeam { id abbrev } canDeleteEntry user { id preferredEntryName } member { ncaaBasketballCanLeavePool isManager } }  fragment BracketManagerPoolStandingsPoolFragment on NcaaBasketballBracketManagerPool { id parentPoolId password name url inviteUrl usesMagicLink maxEntriesPerUser seasonId lastScoredAt myEntries { __typename ...BracketManagerPoolStandingsEntryFragment } poolSettings { tiebreaker } membersCount players(first: \$firstParticipants, after: \$afterParticipants) @include(if: \$includeParticipants) { pageInfo { startCursor endCursor totalCount hasNextPage } edges { node { id userId name isMine userInfo { firstName lastName } } } } entriesCount entriesWithPicksCount inviteAllEmailSent poolSettings { openInvites } standings(first: \$firstEntries, after: \$afterEntries, sortingOrder: \$sortingOrderEntries) @include(if: \$includeEntries) { pageInfo { startCursor endCursor totalCount hasNextPage } edges { node { __typename ...BracketManagerPoolStandingsEntryFragment } } } }"

    public const val OPERATION_NAME: String = "BracketManagerPoolStandings"
  }
}
