/*
 * Describes a one-off GraphQL query that fetches all scorecards for a single event ID, in the same
 * shape that the scorecard update subscription delivers. Sending goes through id, name, document
 * and serializeVariables, and the reply is decoded by the response adapter into a Data holding a
 * list of scorecards, each wrapping the shared fragment. Because both operations spread the same
 * fragment, code that consumes GolfCupScorecardFragment can treat query results and live updates
 * alike.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GolfCupScorecardsQuery_ResponseAdapter
import com.cydevia.helios.adapter.GolfCupScorecardsQuery_VariablesAdapter
import com.cydevia.helios.fragment.GolfCupScorecardFragment
import com.cydevia.helios.selections.GolfCupScorecardsQuerySelections

data class GolfCupScorecardsQuery(
  val eventId: String
) : Query<GolfCupScorecardsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    GolfCupScorecardsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Each list element is decoded with the shared fragment adapter, so a change to the fragment
   * changes what both this query and the subscription return.
   */
  override fun adapter(): Adapter<Data> = GolfCupScorecardsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Query.Companion.type
  )
      .selections(GolfCupScorecardsQuerySelections.__root)
      .build()

  data class Data(
    val golfCupScorecards: List<GolfCupScorecard>
  ) : Query.Data

  data class GolfCupScorecard(
    val __typename: String,
    val golfCupScorecardFragment: GolfCupScorecardFragment
  )

  companion object {
    const val OPERATION_ID: String = "249eb686445a01bd89ddd52117f5a2e50733ebdba3a73bcf83781a27a69c77c4"

    /**
     * This document differs from the subscription's only in its operation header and root field;
     * the fragment body must stay identical in both strings to match the shared fragment adapter.
     */
    val OPERATION_DOCUMENT: String get() = "query GolfCupScorecards(${"$"}eventId: ID!) { golfCupScorecards(eventId: ${"$"}eventId) { __typename ...GolfCupScorecardFragment } }  fragment GolfCupScorecardFragment on GolfCupScorecard { __typename id roundNumber matches { __typename matchId matchFormat status teams { __typename abbrev teeTime thru matchScore matchWinner golfers { __typename cupTeamAbbrev golfer { __typename id firstName lastName } } } } }"

    const val OPERATION_NAME: String = "GolfCupScorecards"
  }
}
