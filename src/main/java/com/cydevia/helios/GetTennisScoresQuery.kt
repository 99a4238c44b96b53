/*
 * Describes a GraphQL query for ATP and WTA tennis tournaments, with their seasons, child segments
 * and matches. Apollo sends it using document(), id() and name(), and writes the constructor
 * values as variables through serializeVariables(). It then parses the reply into Data using
 * adapter() and rootField(). Data holds two optional aliased lists whose nodes share the
 * HeliosTennisTournament fragment.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.GetTennisScoresQuery_ResponseAdapter
import com.cydevia.helios.adapter.GetTennisScoresQuery_VariablesAdapter
import com.cydevia.helios.fragment.HeliosTennisTournament
import com.cydevia.helios.selections.GetTennisScoresQuerySelections
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType
import com.cydevia.helios.type.MatchSortInput

/**
 * Each property feeds the same-named variable in OPERATION_DOCUMENT. The Date and DateTime scalars
 * are typed Any, so their wire form is left to the custom scalar adapters. The types value is
 * shared by both leagues, while atpLevels and wtaLevels are applied separately.
 */
data class GetTennisScoresQuery(
  val activeSince: Any,
  val activeUntil: Any,
  val includeAtp: Boolean,
  val includeWta: Boolean,
  val types: List<CompetitionType>,
  val atpLevels: List<CompetitionLevel>,
  val wtaLevels: List<CompetitionLevel>,
  val scheduledSince: Any,
  val scheduledUntil: Any,
  val first: Int,
  val sort: Optional<List<MatchSortInput>> = Optional.Absent,
) : Query<GetTennisScoresQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is passed through unchanged. Because sort defaults to Optional.Absent, it is
   * omitted from the variables unless a Present value is given, which the nullable $sort allows.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetTennisScoresQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated adapter so it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = GetTennisScoresQuery_ResponseAdapter.Data.obj()

  /**
   * Supplies the root "data" field, typed as the schema Query, with its precomputed selection
   * tree, so response fields can be matched without parsing the document text.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Query.type
    ).selections(GetTennisScoresQuerySelections.__root).build()

  data class Data(
    val mensTennisTournament: MensTennisTournament?,
    val womensTennisTournaments: WomensTennisTournaments?,
  ) : Query.Data

  data class MensTennisTournament(
    val __typename: String,
    val nodes: List<Node>,
  )

  /**
   * Node and Node1 have the same shape but belong to different aliased lists.
   */
  data class Node(
    val __typename: String,
    val heliosTennisTournament: HeliosTennisTournament,
  )

  data class WomensTennisTournaments(
    val __typename: String,
    val nodes: List<Node1>,
  )

  data class Node1(
    val __typename: String,
    val heliosTennisTournament: HeliosTennisTournament,
  )

  companion object {
    const val OPERATION_ID: String =
        "26f2e2f4fe7aa3db46de0ca09fac7c7b97810227051f5006a706583fc409a91a"

    /**
     * Both aliases query tennisTournaments with the same dates and types and differ only in the
     * fixed league and level list. The fragments reuse the date variables for seasons, and first
     * and sort limit the matches of each child tournament.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTennisScores(\$activeSince: Date!, \$activeUntil: Date!, \$includeAtp: Boolean!, \$includeWta: Boolean!, \$types: [CompetitionType!]!, \$atpLevels: [CompetitionLevel!]!, \$wtaLevels: [CompetitionLevel!]!, \$scheduledSince: DateTime!, \$scheduledUntil: DateTime!, \$first: Int!, \$sort: [MatchSortInput!]) { mensTennisTournament: tennisTournaments(activeSince: \$activeSince, activeUntil: \$activeUntil, leagueAbbrevs: [\"ATP\"], types: \$types, levels: \$atpLevels) @include(if: \$includeAtp) { __typename nodes { __typename ...HeliosTennisTournament } } womensTennisTournaments: tennisTournaments(activeSince: \$activeSince, activeUntil: \$activeUntil, leagueAbbrevs: [\"WTA\"], types: \$types, levels: \$wtaLevels) @include(if: \$includeWta) { __typename nodes { __typename ...HeliosTennisTournament } } }  fragment HeliosTennisSeason on CompetitionSeason { __typename seasonId complex { __typename id name city state countryName } surface }  fragment HeliosTennisPlayer on MatchCompetitorProfile { __typename playerId seed player { __typename id firstName lastName nationalityCountryCode } }  fragment HeliosTennisMatch on Match { __typename id status extendedStatus scheduledTimeEpoch isEstimated venue { __typename name } tvNetworks { __typename abbrev } round winnerPlayer { __typename id } competitors { __typename home { __typename ...HeliosTennisPlayer } away { __typename ...HeliosTennisPlayer } } scores { __typename currentStatus { __typename set serving advantage tieBreak gameScore { __typename home away } } setScores { __typename sets { __typename home homeTieBreakScore away awayTieBreakScore number } } } }  fragment HeliosTennisSegment on Competition { __typename name type level season(activeSince: \$activeSince, activeUntil: \$activeUntil) { __typename edges { __typename node { __typename ...HeliosTennisSeason } } } matches(scheduledSince: \$scheduledSince, scheduledUntil: \$scheduledUntil, first: \$first, sort: \$sort) { __typename edges { __typename node { __typename ...HeliosTennisMatch } } pageInfo { __typename hasNextPage } } }  fragment HeliosTennisTournament on CompetitionParent { __typename id name alternateName season(activeSince: \$activeSince, activeUntil: \$activeUntil) { __typename edges { __typename node { __typename seasonId tournamentStartDt tournamentEndDt } } } childTournaments { __typename ...HeliosTennisSegment } }"

    /**
     * Matches the name declared in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetTennisScores"
  }
}
