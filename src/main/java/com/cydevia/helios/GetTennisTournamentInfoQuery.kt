/*
 * Describes one GraphQL query for the Apollo Kotlin runtime. The constructor holds the seven
 * variables, serializeVariables passes them to the generated variables adapter, and adapter()
 * parses the reply into the nested classes below. The reply has two roots that both use the same
 * tournament id: matchDates, which the server returns only when includeMatchDates is true, and
 * tournament. Each nested class mirrors one selection set of OPERATION_DOCUMENT, so the classes,
 * the selections object and the document string must be changed together. Numbered suffixes such
 * as Season1 or Edge2 keep same-named fields at different paths apart.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GetTennisTournamentInfoQuery_ResponseAdapter
import com.cydevia.helios.adapter.GetTennisTournamentInfoQuery_VariablesAdapter
import com.cydevia.helios.fragment.HeliosTennisSeason
import com.cydevia.helios.selections.GetTennisTournamentInfoQuerySelections
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType

/**
 * first limits the matches fetched per season node. levels, types and leagueAbbrevs filter
 * childTournaments in both roots, and seasonId picks the season in every season field.
 */
data class GetTennisTournamentInfoQuery(
  val first: Int,
  val includeMatchDates: Boolean,
  val tournamentId: String,
  val levels: List<CompetitionLevel>,
  val types: List<CompetitionType>,
  val seasonId: String,
  val leagueAbbrevs: List<String>,
) : Query<GetTennisTournamentInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The withDefaultValues flag is passed on unchanged, and the adapter decides what to write
    // with it.
    GetTennisTournamentInfoQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetTennisTournamentInfoQuery_ResponseAdapter.Data.obj()

  /**
   * Gives the runtime the response field tree, built from the generated selections rather than
   * parsed from the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    com.cydevia.helios.type.Query.type
  )
      .selections(GetTennisTournamentInfoQuerySelections.__root)
      .build()

  data class Data(
    val matchDates: MatchDates?,
    val tournament: Tournament?,
  ) : Query.Data

  data class MatchDates(
    val __typename: String,
    val childTournaments: List<ChildTournament>?,
  )

  data class Tournament(
    val __typename: String,
    val name: String,
    val alternateName: String?,
    val season: Season1?,
    val childTournaments: List<ChildTournament1>?,
  )

  data class ChildTournament(
    val __typename: String,
    val season: Season?,
  )

  data class Season(
    val __typename: String,
    val edges: List<Edge>,
  )

  data class Edge(
    val __typename: String,
    val node: Node,
  )

  data class Node(
    val __typename: String,
    val matches: Matches?,
  )

  data class Matches(
    val __typename: String,
    val edges: List<Edge1>,
  )

  data class Edge1(
    val __typename: String,
    val node: Node1,
  )

  data class Node1(
    val __typename: String,
    val scheduledTimeEpoch: Int,
  )

  data class Season1(
    val __typename: String,
    val edges: List<Edge2>,
  )

  data class Edge2(
    val __typename: String,
    val node: Node2,
  )

  /**
   * Both dates are typed Any?, so callers must check the runtime type of the value before using
   * it.
   */
  data class Node2(
    val __typename: String,
    val tournamentStartDt: Any?,
    val tournamentEndDt: Any?,
  )

  data class ChildTournament1(
    val __typename: String,
    val level: CompetitionLevel?,
    val league: League?,
    val season: Season2?,
  )

  data class League(
    val __typename: String,
    val id: String,
  )

  data class Season2(
    val __typename: String,
    val edges: List<Edge3>,
  )

  data class Edge3(
    val __typename: String,
    val node: Node3,
  )

  /**
   * The fragment's fields are read from this same node object, not from a nested key. They are
   * seasonId, complex and surface.
   */
  data class Node3(
    val __typename: String,
    val heliosTennisSeason: HeliosTennisSeason,
  )

  companion object {
    // Returned by id(). If the document changes and this value does not, the two no longer match.
    const val OPERATION_ID: String =
        "7fdce48bddec737792f4724c1a6cda75cad2efd077a1cf0a56e702ef66402151"

    const val OPERATION_NAME: String = "GetTennisTournamentInfo"

    // ${'$'} writes a literal dollar sign inside a Kotlin string. The HeliosTennisSeason fragment
    // definition must stay at the end, because the spread in childTournaments refers to it.
    val OPERATION_DOCUMENT: String
      get() = "query GetTennisTournamentInfo(${'$'}first: Int!, ${'$'}includeMatchDates: Boolean!, ${'$'}tournamentId: ID!, ${'$'}levels: [CompetitionLevel!]!, ${'$'}types: [CompetitionType!]!, ${'$'}seasonId: ID!, ${'$'}leagueAbbrevs: [String!]!) { matchDates: tournament(id: ${'$'}tournamentId) @include(if: ${'$'}includeMatchDates) { __typename childTournaments(types: ${'$'}types, levels: ${'$'}levels, leagueAbbrevs: ${'$'}leagueAbbrevs) { __typename season(seasonId: ${'$'}seasonId) { __typename edges { __typename node { __typename matches(first: ${'$'}first) { __typename edges { __typename node { __typename scheduledTimeEpoch } } } } } } } } tournament(id: ${'$'}tournamentId) { __typename name alternateName season(seasonId: ${'$'}seasonId) { __typename edges { __typename node { __typename tournamentStartDt tournamentEndDt } } } childTournaments(levels: ${'$'}levels, types: ${'$'}types, leagueAbbrevs: ${'$'}leagueAbbrevs) { __typename level league { __typename id } season(seasonId: ${'$'}seasonId) { __typename edges { __typename node { __typename ...HeliosTennisSeason } } } } } }  fragment HeliosTennisSeason on CompetitionSeason { __typename seasonId complex { __typename id name city state countryName } surface }"
  }
}
