/*
 * Runs one GraphQL query, TennisSchedule, which takes a league abbreviation and returns that
 * league's schedule as nested data classes. Apollo's Query interface ties the parts together. The
 * runtime reads the document, name and id from the companion constants. It writes leagueAbbr
 * through the variables adapter and reads the JSON reply through the response adapter into Data.
 * The nested classes mirror the query's selection set field for field, so changing one means
 * changing the other.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.TennisScheduleQuery_ResponseAdapter
import com.cydevia.helios.adapter.TennisScheduleQuery_VariablesAdapter
import com.cydevia.helios.selections.TennisScheduleQuerySelections
import com.cydevia.helios.type.CompetitionLevel

data class TennisScheduleQuery(
  val leagueAbbr: String
) : Query<TennisScheduleQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes leagueAbbr as the $leagueAbbr variable, which the document declares as String!,
    // matching the non-null property.
    TennisScheduleQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = TennisScheduleQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field of type Query together with this query's selection tree,
   * giving the runtime the same shape the document asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Query.type
  ).selections(TennisScheduleQuerySelections.__root).build()

  /**
   * A missing schedule comes back as a null tennisLeagueSchedule, not as an empty nodes list.
   */
  data class Data(
    val tennisLeagueSchedule: TennisLeagueSchedule?
  ) : Query.Data

  data class TennisLeagueSchedule(
    val __typename: String,
    val nodes: List<Node>
  )

  data class Node(
    val __typename: String,
    val competition: Competition,
    val season: Season
  )

  data class Competition(
    val __typename: String,
    val alternateName: String?,
    val id: String,
    val name: String,
    val childTournaments: List<ChildTournament>?
  )

  data class ChildTournament(
    val __typename: String,
    val level: CompetitionLevel?
  )

  data class Season(
    val __typename: String,
    val competitionId: String,
    val seasonId: String,
    /**
     * Contains the name, city, state, country for a tournament.
     */
    val complex: Complex?,
    val surface: String?,
    val tournamentEndDt: Any?,
    val tournamentStartDt: Any?,
    val tournamentYear: Int?
  )

  data class Complex(
    val __typename: String,
    val cbsOverwriteName: String?,
    val city: String?,
    val countryName: String?,
    val name: String,
    val state: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "909a569fb6049eb949f80dcd4117b12ea0586eb1e888311e7097ebf36c182a9e"

    /**
     * The dollar signs are escaped so Kotlin keeps them literal instead of reading them as string
     * templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TennisSchedule(\$leagueAbbr: String!) { tennisLeagueSchedule(leagueAbbrev: \$leagueAbbr) { __typename nodes { __typename competition { __typename alternateName id name childTournaments { __typename level } } season { __typename competitionId seasonId complex { __typename cbsOverwriteName city countryName name state } surface tournamentEndDt tournamentStartDt tournamentYear } } } }"

    const val OPERATION_NAME: String = "TennisSchedule"
  }
}
