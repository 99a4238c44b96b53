/*
 * Describes a one-shot GraphQL query that fetches the matches whose IDs are given in matchIds, and
 * supplies what the Apollo runtime needs to send it and parse the reply. As with the subscription
 * beside it, the runtime reads the text, name and id from the companion constants. It serializes
 * matchIds through the variables adapter and builds Data with the response adapter. Each returned
 * Match carries the same HeliosTennisMatch fragment fields, so query results and live updates
 * share one match shape.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.TennisMatchesByIdQuery_ResponseAdapter
import com.cydevia.helios.adapter.TennisMatchesByIdQuery_VariablesAdapter
import com.cydevia.helios.fragment.HeliosTennisMatch
import com.cydevia.helios.selections.TennisMatchesByIdQuerySelections

/**
 * Fetch specific tennis matches by their IDs
 */
data class TennisMatchesByIdQuery(
  val matchIds: List<String>
) : Query<TennisMatchesByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the generated variables adapter, which writes matchIds as the
   * $matchIds variable of the document.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = TennisMatchesByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * The adapter reads the whole reply object into Data, including the list of matches.
   */
  override fun adapter(): Adapter<Data> = TennisMatchesByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Root field "data" uses the query root type; its selection tree comes from the generated
   * selections object and mirrors the document below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data"
    ,
    type = com.cydevia.helios.type.Query.type
  ).selections(TennisMatchesByIdQuerySelections.__root).build()

  /**
   * Holds the matches returned by the server's matches(ids:) field, one Match per list element in
   * reply order.
   */
  data class Data(
    val matches: List<Match>
  ) : Query.Data

  data class Match(
    val __typename: String,
    val heliosTennisMatch: HeliosTennisMatch
  )

  companion object {
    const val OPERATION_ID: String = "9d7d57db93054e3db4c34ca893463aa36f5d902100e0aef6390ad5c1b7894013"

    /**
     * Uses the same two fragments as the subscription, so both operations parse into the same
     * HeliosTennisMatch type; a field change in one copy of the fragment text must match the
     * generated fragment classes.
     */
    val OPERATION_DOCUMENT: String =
        "query TennisMatchesById(\$matchIds: [ID!]!) { matches(ids: \$matchIds) { __typename ...HeliosTennisMatch } }  fragment HeliosTennisPlayer on MatchCompetitorProfile { __typename playerId seed player { __typename id firstName lastName nationalityCountryCode } }  fragment HeliosTennisMatch on Match { __typename id status extendedStatus scheduledTimeEpoch isEstimated venue { __typename name } tvNetworks { __typename abbrev } round winnerPlayer { __typename id } competitors { __typename home { __typename ...HeliosTennisPlayer } away { __typename ...HeliosTennisPlayer } } scores { __typename currentStatus { __typename set serving advantage tieBreak gameScore { __typename home away } } setScores { __typename sets { __typename home homeTieBreakScore away awayTieBreakScore number } } } }"

    const val OPERATION_NAME: String = "TennisMatchesById"
  }
}
