/*
 * Defines a GraphQL query that fetches the matchup analysis for the two teams of an NCAA
 * basketball tournament matchup, using one input object. The Apollo runtime reads id(), document()
 * and name() to build the request and calls serializeVariables to write `input` as JSON. It then
 * uses adapter() and rootField() to turn the response into the nested Data classes. The home and
 * away analyses each hold their __typename plus the fields of the MaTeamInfo fragment, so both
 * sides are read into the same fragment type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsMatchupAnalysisQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketsMatchupAnalysisQuery_VariablesAdapter
import com.cydevia.picks.fragment.MaTeamInfo
import com.cydevia.picks.selections.BracketsMatchupAnalysisQuerySelections
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisInput

/**
 * `input` is the only variable, and the document declares it non-null
 * (`NcaaBasketballMatchupAnalysisInput!`), which is why the property is non-nullable.
 */
data class BracketsMatchupAnalysisQuery(
        val input: NcaaBasketballMatchupAnalysisInput
) : Query<BracketsMatchupAnalysisQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Hands the work to the generated variables adapter, which writes `input` under its variable
    // name and passes withDefaultValues through unchanged.
    BracketsMatchupAnalysisQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the whole JSON object of the response.
   */
  override fun adapter(): Adapter<Data> = BracketsMatchupAnalysisQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named "data" of the schema's Query type, carrying the
   * generated selection set that matches OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Query.type
      )
      .selections(BracketsMatchupAnalysisQuerySelections.__root)
      .build()

  data class Data(
    val ncaaBasketballTournamentMatchupAnalysis: NcaaBasketballTournamentMatchupAnalysis
  ) : Query.Data

  data class NcaaBasketballTournamentMatchupAnalysis(
    val id: String,
    val homeTeamAnalysis: HomeTeamAnalysis,
    val awayTeamAnalysis: AwayTeamAnalysis
  )

  /**
   * Has the same shape as AwayTeamAnalysis but is a separate class, because each selection in the
   * document gets its own type.
   */
  data class HomeTeamAnalysis(
    val __typename: String,
    val maTeamInfo: MaTeamInfo
  )

  data class AwayTeamAnalysis(
    val __typename: String,
    val maTeamInfo: MaTeamInfo
  )

  companion object {
    const val OPERATION_ID: String =
        "cbac23f447e479e356382cc0d462ad900ae55d78e06fa38bd83f85ced9c1c269"

    const val OPERATION_NAME: String = "BracketsMatchupAnalysis"

    /**
     * `${'$'}` emits a literal dollar sign so that Kotlin does not interpolate the variable. The
     * fragment definition is appended because the query spreads MaTeamInfo, and it caps
     * previousGames at 10, keyPlayers at 1 and injuredPlayers at 5.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BracketsMatchupAnalysis(${'$'}input: NcaaBasketballMatchupAnalysisInput!) { ncaaBasketballTournamentMatchupAnalysis(input: ${'$'}input) { id homeTeamAnalysis { __typename ...MaTeamInfo } awayTeamAnalysis { __typename ...MaTeamInfo } } }  fragment MaTeamInfo on NcaaBasketballMatchupAnalysisTeamAnalysis { id userPickPercent rank situationalStatistics { label key formattedValue } team { abbrev colorHexDex colorPrimaryHex colorSecondaryHex conferenceName wins losses ties sportType mediumName location } teamComparison { id label key formattedValue value rank isInverted } previousGames(limit: 10) { id record homeRecord awayRecord neutralRecord games { homeTeam { abbrev sportType mediumName nickName } awayTeam { abbrev sportType mediumName nickName } homeTeamScore awayTeamScore gameStatusDesc gamePeriod } } teamStatistics { id label key formattedValue normalizedValue isInverted rank } keyPlayers(limit: 1) { name positionAbbrev keyStats { id label formattedValue } } injuredPlayers(limit: 5) { name positionAbbrev estReturn injuryType injuryStatus keyStats { id label formattedValue } } }"
  }
}
