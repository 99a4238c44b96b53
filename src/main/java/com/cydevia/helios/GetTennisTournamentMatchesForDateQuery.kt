/*
 * Describes one GraphQL query that fetches a tournament by id, with its child tournaments filtered
 * by level, type and league abbreviation, and for each child a season and a page of matches. The
 * constructor fields are the query's variables, and VariablesAdapter writes them out in
 * serializeVariables. The response is read through ResponseAdapter into the nested Data,
 * Tournament and ChildTournament classes. Each child's fields are carried by the
 * HeliosTennisSegment fragment.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GetTennisTournamentMatchesForDateQuery_ResponseAdapter
import com.cydevia.helios.adapter.GetTennisTournamentMatchesForDateQuery_VariablesAdapter
import com.cydevia.helios.fragment.HeliosTennisSegment
import com.cydevia.helios.selections.GetTennisTournamentMatchesForDateQuerySelections
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType
import com.cydevia.helios.type.MatchSortInput

data class GetTennisTournamentMatchesForDateQuery(
  val tournamentId: String,
  val levels: List<CompetitionLevel>,
  val types: List<CompetitionType>,
  val activeSince: Any,
  val activeUntil: Any,
  val scheduledSince: Any,
  val scheduledUntil: Any,
  val first: Int,
  val leagueAbbrevs: List<String>,
  val sort: Optional<List<MatchSortInput>> = Optional.absent(),
) : Query<GetTennisTournamentMatchesForDateQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID hash rather than building anything from the variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the object itself and the withDefaultValues flag straight through, so variable output
    // depends entirely on the adapter.
    GetTennisTournamentMatchesForDateQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetTennisTournamentMatchesForDateQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Query type.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.helios.type.Query.type)
      .selections(GetTennisTournamentMatchesForDateQuerySelections.__root)
      .build()

  /**
   * tournament is null when the response carries no tournament for tournamentId.
   */
  data class Data(
    val tournament: Tournament?,
  ) : Query.Data

  data class Tournament(
    val __typename: String,
    val id: String,
    val name: String,
    val alternateName: String?,
    val childTournaments: List<ChildTournament>?,
  )

  data class ChildTournament(
    val __typename: String,
    val heliosTennisSegment: HeliosTennisSegment,
  )

  companion object {
    const val OPERATION_ID: String =
        "55e39647e5df2de8459b4bd77549834de74dffd5fd1cb5e192b95cfe50a0240d"

    /**
     * The getter rebuilds the string on each access, and the fragment definitions follow the query
     * text. The ${'$'} pieces produce literal dollar signs for the variable names.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetTennisTournamentMatchesForDate(${'$'}tournamentId: ID!, ${'$'}levels: [CompetitionLevel!]!, ${'$'}types: [CompetitionType!]!, ${'$'}activeSince: Date!, ${'$'}activeUntil: Date!, ${'$'}scheduledSince: DateTime!, ${'$'}scheduledUntil: DateTime!, ${'$'}first: Int!, ${'$'}leagueAbbrevs: [String!]!, ${'$'}sort: [MatchSortInput!]) { tournament(id: ${'$'}tournamentId) { __typename id name alternateName childTournaments(levels: ${'$'}levels, types: ${'$'}types, leagueAbbrevs: ${'$'}leagueAbbrevs) { __typename ...HeliosTennisSegment } } }  fragment HeliosTennisSeason on CompetitionSeason { __typename seasonId complex { __typename id name city state countryName } surface }  fragment HeliosTennisPlayer on MatchCompetitorProfile { __typename playerId seed player { __typename id firstName lastName nationalityCountryCode } }  fragment HeliosTennisMatch on Match { __typename id status extendedStatus scheduledTimeEpoch isEstimated venue { __typename name } tvNetworks { __typename abbrev } round winnerPlayer { __typename id } competitors { __typename home { __typename ...HeliosTennisPlayer } away { __typename ...HeliosTennisPlayer } } scores { __typename currentStatus { __typename set serving advantage tieBreak gameScore { __typename home away } } setScores { __typename sets { __typename home homeTieBreakScore away awayTieBreakScore number } } } }  fragment HeliosTennisSegment on Competition { __typename name type level season(activeSince: ${'$'}activeSince, activeUntil: ${'$'}activeUntil) { __typename edges { __typename node { __typename ...HeliosTennisSeason } } } matches(scheduledSince: ${'$'}scheduledSince, scheduledUntil: ${'$'}scheduledUntil, first: ${'$'}first, sort: ${'$'}sort) { __typename edges { __typename node { __typename ...HeliosTennisMatch } } pageInfo { __typename hasNextPage } } }"

    const val OPERATION_NAME: String = "GetTennisTournamentMatchesForDate"
  }
}
