/*
 * Describes a GraphQL subscription that asks for scorecard updates for a given set of event IDs
 * and round numbers, and gives the Apollo runtime what it needs to send it and decode replies. The
 * runtime takes the id, name and document text from the companion constants, writes the two list
 * variables through the variables adapter, and parses each incoming payload into Data with the
 * response adapter. rootField ties the selection tree to the schema's Subscription type, so the
 * fields walked at runtime match the ones the document requests.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GolfCupScorecardUpdatedSubscription_ResponseAdapter
import com.cydevia.helios.adapter.GolfCupScorecardUpdatedSubscription_VariablesAdapter
import com.cydevia.helios.fragment.GolfCupScorecardFragment
import com.cydevia.helios.selections.GolfCupScorecardUpdatedSubscriptionSelections

data class GolfCupScorecardUpdatedSubscription(
  val eventIds: List<String>,
  val roundNumbers: List<Int>
) : Subscription<GolfCupScorecardUpdatedSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Both lists are written as the $eventIds and $roundNumbers variables, which the document
    // declares as non-null lists of non-null items; passing this lets the adapter read the two
    // properties directly.
    GolfCupScorecardUpdatedSubscription_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the adapter so it reads the payload's enclosing JSON object; each payload decodes
   * to a Data with one non-null golfCupScorecardUpdated.
   */
  override fun adapter(): Adapter<Data> =
      GolfCupScorecardUpdatedSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Subscription.Companion.type
  )
      .selections(GolfCupScorecardUpdatedSubscriptionSelections.__root)
      .build()

  data class Data(
    val golfCupScorecardUpdated: GolfCupScorecardUpdated
  ) : Subscription.Data

  /**
   * __typename is kept beside the fragment because the document selects it at this level; the
   * scorecard's own fields are decoded into golfCupScorecardFragment, not copied here.
   */
  data class GolfCupScorecardUpdated(
    val __typename: String,
    val golfCupScorecardFragment: GolfCupScorecardFragment
  )

  companion object {
    const val OPERATION_ID: String = "3d48f0bc061be41f4c52f1099be42f8196eef43fb8e19a8a1af7054874835558"

    /**
     * Declared as a getter, so the string is built on each read; replies are decoded by the
     * adapters and selections, not by parsing this text, so the two must be kept in step.
     */
    val OPERATION_DOCUMENT: String get() = "subscription GolfCupScorecardUpdated(${"$"}eventIds: [ID!]!, ${"$"}roundNumbers: [Int!]!) { golfCupScorecardUpdated(eventIds: ${"$"}eventIds, roundNumbers: ${"$"}roundNumbers) { __typename ...GolfCupScorecardFragment } }  fragment GolfCupScorecardFragment on GolfCupScorecard { __typename id roundNumber matches { __typename matchId matchFormat status teams { __typename abbrev teeTime thru matchScore matchWinner golfers { __typename cupTeamAbbrev golfer { __typename id firstName lastName } } } } }"

    const val OPERATION_NAME: String = "GolfCupScorecardUpdated"
  }
}
