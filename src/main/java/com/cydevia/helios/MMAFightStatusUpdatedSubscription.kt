/*
 * Describes a GraphQL subscription that pushes status, fighter outcomes and scoreboard changes for
 * the fights named in fightIds. The client serializes fightIds through the variables adapter and
 * sends the query text from OPERATION_DOCUMENT along with its id and name. Each pushed payload is
 * then parsed by the response adapter into Data and its nested classes. Every instance reports the
 * same id, name and document; only fightIds varies between instances.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.MMAFightStatusUpdatedSubscription_ResponseAdapter
import com.cydevia.helios.adapter.MMAFightStatusUpdatedSubscription_VariablesAdapter
import com.cydevia.helios.selections.MMAFightStatusUpdatedSubscriptionSelections
import com.cydevia.helios.type.MMAFightNightTrackingActionType
import com.cydevia.helios.type.MMAFightOutcome
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.helios.type.MatchStatus

/**
 * GraphQL Subscription received whenever a data is updates for a particular mma fight.
 */
data class MMAFightStatusUpdatedSubscription(
  val fightIds: List<String>
) : Subscription<MMAFightStatusUpdatedSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes fightIds as the $fightIds variable of the document and passes withDefaultValues through
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
      MMAFightStatusUpdatedSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the generated Data adapter so that it reads the payload as a JSON object.
   */
  override fun adapter(): Adapter<Data> = MMAFightStatusUpdatedSubscription_ResponseAdapter.Data.obj()

  /**
   * Pairs the root "data" field of the Subscription type with the generated selection set, so
   * Apollo can walk the response by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
  	name = "data",
  	type = com.cydevia.helios.type.Subscription.type
  )
    .selections(MMAFightStatusUpdatedSubscriptionSelections.__root)
    .build()

  data class Data(
    val mmaFightStatusUpdated: MmaFightStatusUpdated
  ) : Subscription.Data

  /**
   * updatedAt is typed Any?, so callers must check its runtime type before using it.
   */
  data class MmaFightStatusUpdated(
    val __typename: String,
    val id: String,
    val status: MatchStatus,
    val fighterDetails: List<FighterDetail>,
    val scoreboard: Scoreboard?,
    val updatedAt: Any?
  )

  data class FighterDetail(
    val __typename: String,
    val outcome: MMAFightOutcome?
  )

  /**
   * Apart from __typename, every field is nullable, so callers need to handle a scoreboard that is
   * only partly filled.
   */
  data class Scoreboard(
    val __typename: String,
    val currentRound: Int?,
    val timeRemaining: String?,
    val elapsedTime: String?,
    val resultMethod: MMAResultMethod?,
    val lastFNTAction: LastFNTAction?
  )

  /**
   * actionType is the only non-null field here besides __typename.
   */
  data class LastFNTAction(
    val __typename: String,
    val actionType: MMAFightNightTrackingActionType,
    val roundNumber: Int?,
    val roundTimeDisplay: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "55bf552d6619ff1f69754cd9b567e28da37e273ffba27f0f19af80276be1cdaf"

    /**
     * Because this is a getter, the concatenated text is rebuilt on each access rather than
     * stored, and the escaped dollar signs keep $fightIds as literal query text.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "subscription MMAFightStatusUpdated(\$fightIds: [ID!]!) { "  +
        "mmaFightStatusUpdated(fightIds: \$fightIds) { "  +
        "__typename "  +
        "id "  +
        "status "  +
        "fighterDetails { "  +
        "__typename "  +
        "outcome "  +
        "} "  +
        "scoreboard { "  +
        "__typename "  +
        "currentRound "  +
        "timeRemaining "  +
        "elapsedTime "  +
        "resultMethod "  +
        "lastFNTAction { "  +
        "__typename "  +
        "actionType "  +
        "roundNumber "  +
        "roundTimeDisplay "  +
        "} "  +
        "} "  +
        "updatedAt "  +
        "} "  +
        "}"

    const val OPERATION_NAME: String = "MMAFightStatusUpdated"
  }
}
