package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GolfCupLeaderboardUpdatedSubscription_ResponseAdapter
import com.cydevia.helios.adapter.GolfCupLeaderboardUpdatedSubscription_VariablesAdapter
import com.cydevia.helios.selections.GolfCupLeaderboardUpdatedSubscriptionSelections
import com.cydevia.helios.type.GolfFormat
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.RoundFormat

data class GolfCupLeaderboardUpdatedSubscription(
  val eventIds: List<String>
) : Subscription<GolfCupLeaderboardUpdatedSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes eventIds as the only variable of the operation.
    GolfCupLeaderboardUpdatedSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GolfCupLeaderboardUpdatedSubscription_ResponseAdapter.Data.obj()

  /**
   * The "data" root is typed as the schema's Subscription and carries the generated selection
   * tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.cydevia.helios.type.Subscription.type
      )
    .selections(GolfCupLeaderboardUpdatedSubscriptionSelections.__root)
    .build()

  data class Data(
    val golfCupLeaderboardUpdated: GolfCupLeaderboardUpdated
  ) : Subscription.Data

  /**
   * A null field means the server sent no value for it.
   */
  data class GolfCupLeaderboardUpdated(
    val __typename: String,
    val id: String,
    val event: Event?,
    val rounds: List<Round>?,
    val currentRound: Int?,
    val tournamentStatus: GolfTournamentStatus?,
    val localTimezone: Any?,
    val teams: List<Team>?
  )

  data class Event(
    val __typename: String,
    val name: String,
    val format: GolfFormat?
  )

  data class Round(
    val __typename: String,
    val number: Int,
    /**
     * Format of round.
     */
    val format: RoundFormat?
  )

  data class Team(
    val __typename: String,
    val abbr: String?,
    val name: String,
    val score: Double?,
    val captain: Captain?
  )

  data class Captain(
    val __typename: String,
    val lastName: String?,
    val firstName: String?
  )

  companion object {
    /**
     * id() returns this value, which belongs to the exact document text below; editing either one
     * alone makes them disagree.
     */
    const val OPERATION_ID: String = "968948b219866349dc6626843ad203078cc3541488da69b69b7fa86b0dfce7f9"

    /**
     * The backslashes keep Kotlin from reading $eventIds as a string template. eventIds is a
     * non-null list of non-null IDs, and each selected field must match the data classes and
     * adapters below.
     */
    val OPERATION_DOCUMENT: String = "subscription GolfCupLeaderboardUpdated(\$eventIds: [ID!]!) { golfCupLeaderboardUpdated(eventIds: \$eventIds) { __typename id event { __typename name format } rounds { __typename number format } currentRound tournamentStatus localTimezone teams { __typename abbr name score captain { __typename lastName firstName } } } }"

    const val OPERATION_NAME: String = "GolfCupLeaderboardUpdated"
  }
}
