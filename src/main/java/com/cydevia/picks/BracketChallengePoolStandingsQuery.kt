/*
 * Describes one GraphQL query for the Apollo client. The two constructor values become the query
 * variables, and the companion strings give its id, name and text. The adapter and selection tree
 * let the runtime parse the reply into Data. Because the document guards standings with @include
 * on includeEntries, passing false fetches the pool and the caller's own entries but no standings
 * list.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketChallengePoolStandingsQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketChallengePoolStandingsQuery_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment
import com.cydevia.picks.selections.BracketChallengePoolStandingsQuerySelections

data class BracketChallengePoolStandingsQuery(
  val poolId: String,
  val includeEntries: Boolean,
) : Query<BracketChallengePoolStandingsQuery.Data> {
  /**
   * The fragment field is nullable because its spread applies only when the returned commonPool
   * has type NcaaBasketballBracketChallengePool; for any other __typename it stays null.
   */
  data class CommonPool(
    val __typename: String,
    val bracketChallengePoolStandingsPoolFragment: BracketChallengePoolStandingsPoolFragment?,
  )

  data class Data(
    val commonPool: `BracketChallengePoolStandingsQuery`.`CommonPool`,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = """8019f2246601b0c50108d262b6ce669949c924d224b4ccd8b210ac6346f7da1a"""

    const val OPERATION_NAME: String = """BracketChallengePoolStandings"""

    /**
     * The getter rebuilds the text on each access, and ${'$'} yields a literal dollar sign so
     * $poolId and $includeEntries reach the server as GraphQL variables. Both fragment definitions
     * are appended because the pool fragment spreads the entry fragment.
     */
    val OPERATION_DOCUMENT: String
      get() = """query BracketChallengePoolStandings(${'$'}poolId: ID!, ${'$'}includeEntries: Boolean!) { commonPool(id: ${'$'}poolId) { __typename ...BracketChallengePoolStandingsPoolFragment } }  fragment BracketChallengePoolStandingsEntryFragment on NcaaBasketballBracketChallengeEntry { id name fantasyPoints maxPoints correctPicks isMine picksCount maxPicksCount needsToMakePicks poolRank championTeam { id abbrev } canDeleteEntry user { id preferredEntryName } member { ncaaBasketballCanLeavePool isManager } }  fragment BracketChallengePoolStandingsPoolFragment on NcaaBasketballBracketChallengePool { id name url maxEntriesPerUser seasonId lastScoredAt myEntries { __typename ...BracketChallengePoolStandingsEntryFragment } standings @include(if: ${'$'}includeEntries) { edges { node { __typename ...BracketChallengePoolStandingsEntryFragment } } } }"""
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    BracketChallengePoolStandingsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<`BracketChallengePoolStandingsQuery`.`Data`> =
      BracketChallengePoolStandingsQuery_ResponseAdapter.`Data`.obj()

  /**
   * Gives the runtime the field tree of the response, rooted at a field named data of the schema's
   * Query type.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Query.type
    ).selections(BracketChallengePoolStandingsQuerySelections.__root).build()
  }
}
