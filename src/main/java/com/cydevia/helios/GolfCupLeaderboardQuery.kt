/*
 * Defines a GraphQL query that fetches the golf cup leaderboard for a single event id, including
 * the event, its rounds, the current round, the tournament status and the teams with their
 * captains. Apollo writes the variables through serializeVariables and sends the query text or its
 * id. It then parses the response through adapter() into the nested Data, GolfCupLeaderboard,
 * Event, Round, Team and Captain classes.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GolfCupLeaderboardQuery_ResponseAdapter
import com.cydevia.helios.adapter.GolfCupLeaderboardQuery_VariablesAdapter
import com.cydevia.helios.selections.GolfCupLeaderboardQuerySelections
import com.cydevia.helios.type.GolfFormat
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.RoundFormat

/**
 * eventId is the only variable, and because this is a data class, two queries with the same
 * eventId compare equal.
 */
data class GolfCupLeaderboardQuery(
  val eventId: String
) : Query<GolfCupLeaderboardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing eventId into the variables JSON is handed to the generated variables adapter, and
    // withDefaultValues is passed through unchanged.
    GolfCupLeaderboardQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it can parse the response object.
   */
  override fun adapter(): Adapter<Data> = GolfCupLeaderboardQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", has the schema's Query type, and takes the generated
   * selections for this query.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type=com.cydevia.helios.type.Query.type)
      .selections(GolfCupLeaderboardQuerySelections.__root)
      .build()

  data class Data(
    val golfCupLeaderboard: GolfCupLeaderboard?
  ) : Query.Data

  /**
   * Each class includes __typename because every object selection in the document requests it.
   */
  data class GolfCupLeaderboard(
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
    const val OPERATION_ID: String =
        "bdbb472777ca0f4260b4b48713b217840a248103e333cdceb7e690fb906529cd"

    const val OPERATION_NAME: String = "GolfCupLeaderboard"

    /**
     * A getter rebuilds the string on each access, and ${'$'} inserts a literal dollar sign so
     * that $eventId is not read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = 
        "query GolfCupLeaderboard(${'$'}eventId: ID!) { golfCupLeaderboard(eventId: ${'$'}eventId) { __typename id event { __typename name format } rounds { __typename number format } currentRound tournamentStatus localTimezone teams { __typename abbr name score captain { __typename lastName firstName } } } }"
  }
}
