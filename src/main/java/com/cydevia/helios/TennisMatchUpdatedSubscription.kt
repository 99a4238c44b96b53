/*
 * Describes a GraphQL subscription for live score changes on the matches listed in matchIds, and
 * tells the Apollo runtime how to send it and read each pushed event. The runtime takes the
 * operation text, name and id from the companion constants. It writes matchIds as JSON through the
 * variables adapter and parses each event into Data through the response adapter. Each Data holds
 * one MatchScoreUpdated, whose fields come from the shared HeliosTennisMatch fragment.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.TennisMatchUpdatedSubscription_ResponseAdapter
import com.cydevia.helios.adapter.TennisMatchUpdatedSubscription_VariablesAdapter
import com.cydevia.helios.fragment.HeliosTennisMatch
import com.cydevia.helios.selections.TennisMatchUpdatedSubscriptionSelections

/**
 * Real-time updates for specific matches by IDs
 */
data class TennisMatchUpdatedSubscription(
  val matchIds: List<String>
) : Subscription<TennisMatchUpdatedSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands the variable writing to the generated variables adapter, passing this instance so
   * matchIds can be read from it; withDefaultValues is forwarded unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = TennisMatchUpdatedSubscription_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the Data adapter so it reads a JSON object, and each event pushed by the server is
   * parsed through it.
   */
  override fun adapter(): Adapter<Data> = TennisMatchUpdatedSubscription_ResponseAdapter.Data.obj()

  /**
   * Describes the root of the response as a field named "data" of the subscription root type, with
   * the selection tree taken from the generated selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data"
    ,
    type = com.cydevia.helios.type.Subscription.type
  ).selections(TennisMatchUpdatedSubscriptionSelections.__root).build()

  data class Data(
    val matchScoreUpdated: MatchScoreUpdated
  ) : Subscription.Data

  /**
   * __typename is requested next to the fragment spread in the document, so each update carries
   * its runtime type name along with the fragment fields.
   */
  data class MatchScoreUpdated(
    val __typename: String,
    val heliosTennisMatch: HeliosTennisMatch
  )

  companion object {
    const val OPERATION_ID: String = "bed845f025740548d843f57b3bb640eff552a6b2679e2402149923a4bc2f3d17"

    /**
     * The operation is followed by both fragment definitions, so the text sent to the server is
     * complete on its own; the fields named here must match what the adapters and selections
     * expect to parse.
     */
    val OPERATION_DOCUMENT: String =
        "subscription TennisMatchUpdated(\$matchIds: [ID!]!) { matchScoreUpdated(matchIds: \$matchIds) { __typename ...HeliosTennisMatch } }  fragment HeliosTennisPlayer on MatchCompetitorProfile { __typename playerId seed player { __typename id firstName lastName nationalityCountryCode } }  fragment HeliosTennisMatch on Match { __typename id status extendedStatus scheduledTimeEpoch isEstimated venue { __typename name } tvNetworks { __typename abbrev } round winnerPlayer { __typename id } competitors { __typename home { __typename ...HeliosTennisPlayer } away { __typename ...HeliosTennisPlayer } } scores { __typename currentStatus { __typename set serving advantage tieBreak gameScore { __typename home away } } setScores { __typename sets { __typename home homeTieBreakScore away awayTieBreakScore number } } } }"

    const val OPERATION_NAME: String = "TennisMatchUpdated"
  }
}
