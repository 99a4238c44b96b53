/*
 * Describes a GraphQL query that loads a matchup analysis for one game between two teams, made of
 * each team's analysis and a prediction block. An instance holds the query variables.
 * serializeVariables passes those variables to the variables adapter, adapter() parses the
 * response JSON into Data, and rootField() exposes the selection tree. The id, text and name all
 * come from the companion constants.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.MatchupAnalysisQuery_ResponseAdapter
import com.cydevia.picks.adapter.MatchupAnalysisQuery_VariablesAdapter
import com.cydevia.picks.fragment.MaTeamInfo
import com.cydevia.picks.selections.MatchupAnalysisQuerySelections
import com.cydevia.picks.type.GameSportTypeEnumType

/**
 * poolId defaults to Optional.Absent, which in Apollo leaves the variable out of the request
 * instead of sending null; gameId is bound to the server argument gameInstanceUid.
 */
data class MatchupAnalysisQuery(
  val homeTeamAbbrev: String,
  val awayTeamAbbrev: String,
  val sportType: GameSportTypeEnumType,
  val poolId: Optional<String> = Optional.Absent,
  val gameId: String
) : Query<MatchupAnalysisQuery.Data> {
  /**
   * Every instance returns the same constant, whatever its variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The whole instance is written as the variables JSON by the variables adapter.
    MatchupAnalysisQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = MatchupAnalysisQuery_ResponseAdapter.Data.obj()

  /**
   * The root is the "data" field of the schema's Query type, with child selections taken from
   * MatchupAnalysisQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  )
  .selections(selections = MatchupAnalysisQuerySelections.__root)
  .build()

  /**
   * matchupAnalysis is non-null, so a response without it cannot be parsed into Data.
   */
  data class Data(
    val matchupAnalysis: MatchupAnalysis
  ) : Query.Data

  data class MatchupAnalysis(
    val id: String,
    val homeTeamAnalysis: HomeTeamAnalysis,
    val awayTeamAnalysis: AwayTeamAnalysis,
    val sportslinePrediction: SportslinePrediction
  )

  /**
   * Both team classes come from the same teamAnalysis field under two aliases, with team and
   * opponent swapped, and share the MaTeamInfo fragment.
   */
  data class HomeTeamAnalysis(
    val __typename: String,
    val maTeamInfo: MaTeamInfo
  )

  data class AwayTeamAnalysis(
    val __typename: String,
    val maTeamInfo: MaTeamInfo
  )

  /**
   * The note and upsell text are requested with format TEXT; confidence, picked team and projected
   * scores may be null.
   */
  data class SportslinePrediction(
    val id: String,
    val isSubscriber: Boolean,
    val matchupNote: String,
    val upsellCopy: String,
    val confidencePercent: Double?,
    val pickedTeamAbbrev: String?,
    val projectedHomeTeamScore: Int?,
    val projectedAwayTeamScore: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "db213e6172663115af202e11aca4791baff3c649d937c2c1a6dd006848f21697"

    /**
     * The text ends with the MaTeamInfo fragment, which caps previous games at 10, key players at
     * 1 and injured players at 5.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query MatchupAnalysisQuery(\$homeTeamAbbrev: String!, \$awayTeamAbbrev: String!, \$sportType: GameSportTypeEnumType!, \$poolId: ID, \$gameId: String!) { matchupAnalysis(homeTeamAbbrev: \$homeTeamAbbrev, awayTeamAbbrev: \$awayTeamAbbrev, sportType: \$sportType, poolId: \$poolId, gameInstanceUid: \$gameId) { id homeTeamAnalysis: teamAnalysis(teamAbbrev: \$homeTeamAbbrev, opponentAbbrev: \$awayTeamAbbrev, sportType: \$sportType) { __typename ...MaTeamInfo } awayTeamAnalysis: teamAnalysis(teamAbbrev: \$awayTeamAbbrev, opponentAbbrev: \$homeTeamAbbrev, sportType: \$sportType) { __typename ...MaTeamInfo } sportslinePrediction { id isSubscriber matchupNote(format: TEXT) upsellCopy(format: TEXT) confidencePercent pickedTeamAbbrev projectedHomeTeamScore projectedAwayTeamScore } } }  fragment MaTeamInfo on MatchupAnalysisTeamAnalysis { id userPickPercent rank sportslineTeamAnalysis { allGamesRecord { spread } } situationalStatistics { label key formattedValue } team { abbrev colorHexDex colorPrimaryHex colorSecondaryHex conferenceName wins losses ties sportType mediumName location } teamComparison { id label key formattedValue value rank isInverted } previousGames(limit: 10) { id record homeRecord awayRecord neutralRecord games { homeTeam { abbrev sportType mediumName nickName } awayTeam { abbrev sportType mediumName nickName } homeTeamScore awayTeamScore gameStatus gameStatusDesc gamePeriod } } teamStatistics { id label key formattedValue normalizedValue isInverted rank } keyPlayers(limit: 1) { name positionAbbrev keyStats { id label formattedValue } } injuredPlayers(limit: 5) { name positionAbbrev estReturn injuryType injuryStatus keyStats { id label formattedValue } } }"

    /**
     * This matches the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "MatchupAnalysisQuery"
  }
}
