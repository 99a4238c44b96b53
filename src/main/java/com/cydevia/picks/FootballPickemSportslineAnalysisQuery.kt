/*
 * Defines a GraphQL query that fetches the pick analysis for one football matchup, using the
 * single required input it holds. serializeVariables writes that input as the operation's
 * variables. The response adapter parses the reply into Data, whose nested classes follow the
 * selection set in OPERATION_DOCUMENT, and rootField describes the same selections from the "data"
 * root.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemSportslineAnalysisQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemSportslineAnalysisQuery_VariablesAdapter
import com.cydevia.picks.selections.FootballPickemSportslineAnalysisQuerySelections
import com.cydevia.picks.type.FootballMatchupAnalysisSportsLineInput

data class FootballPickemSportslineAnalysisQuery(
  val input: FootballMatchupAnalysisSportsLineInput,
) : Query<FootballPickemSportslineAnalysisQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this query object to the variables adapter, so the input field is what gets written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    FootballPickemSportslineAnalysisQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FootballPickemSportslineAnalysisQuery_ResponseAdapter.Data.obj()

  /**
   * The name "data" and the root selections must match OPERATION_DOCUMENT so that field trees line
   * up with the parsed Data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  )
    .selections(FootballPickemSportslineAnalysisQuerySelections.__root)
    .build()

  /**
   * Null when the server returns no analysis for the given input.
   */
  data class Data(
    val footballMatchupAnalysisSportsLine: FootballMatchupAnalysisSportsLine?,
  ) : Query.Data

  data class FootballMatchupAnalysisSportsLine(
    val id: String,
    val isSubscriber: Boolean,
    val prediction: Prediction?,
  )

  /**
   * Only matchupNote, upsellCopy, id and hasGameAnalysis are non-null; scores, pick and confidence
   * may be missing.
   */
  data class Prediction(
    val confidencePercent: Double?,
    val hasGameAnalysis: Boolean,
    val id: String,
    val matchupNote: String,
    val pickedTeamAbbrev: String?,
    val projectedAwayTeamScore: Int?,
    val projectedHomeTeamScore: Int?,
    val spreadCoverAnalysis: String?,
    val upsellCopy: String,
  )

  companion object {
    const val OPERATION_ID: String = "4a32a8eb566bdec035fa3d81f46405d33311643771b1e85b35ec6ce35f62a887"

    const val OPERATION_NAME: String = "FootballPickemSportslineAnalysis"

    /**
     * A getter builds the string on every read; ${'$'} puts a literal dollar sign so $input is not
     * read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FootballPickemSportslineAnalysis(${'$'}input: FootballMatchupAnalysisSportsLineInput!) { footballMatchupAnalysisSportsLine(input: ${'$'}input) { id isSubscriber prediction { confidencePercent hasGameAnalysis id matchupNote(format: TEXT) pickedTeamAbbrev projectedAwayTeamScore projectedHomeTeamScore spreadCoverAnalysis upsellCopy(format: TEXT) } } }"
  }
}
