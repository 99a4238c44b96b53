/*
 * Declares one GraphQL query for Apollo Kotlin that fetches a tournament matchup analysis:
 * subscriber status, a subscription URL and an optional prediction. The client takes the fixed
 * document, name and id from the companion constants and writes variables through the variables
 * adapter. Replies are parsed by the response adapter into Data and its nested classes.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsSportsLineQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketsSportsLineQuery_VariablesAdapter
import com.cydevia.picks.selections.BracketsSportsLineQuerySelections
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisInput

/**
 * userSubscriptionsNeedsRefresh defaults to Optional.Absent, so the variable is left out of the
 * request unless set; Optional.Present(null) sends an explicit null.
 */
data class BracketsSportsLineQuery(
  val input: NcaaBasketballMatchupAnalysisInput,
  val userSubscriptionsNeedsRefresh: Optional<Boolean?> = Optional.Absent
) : Query<BracketsSportsLineQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes input and, only when present, userSubscriptionsNeedsRefresh into the variables JSON,
    // passing withDefaultValues on unchanged.
    BracketsSportsLineQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      BracketsSportsLineQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the generated selection set at a field named "data" typed as the schema's Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(BracketsSportsLineQuerySelections.__root).build()

  data class Data(
    val ncaaBasketballTournamentMatchupAnalysisSportsline: NcaaBasketballTournamentMatchupAnalysisSportsline
  ) : Query.Data

  data class NcaaBasketballTournamentMatchupAnalysisSportsline(
    val id: String,
    val isSubscriber: Boolean,
    val subUrl: String,
    val prediction: Prediction?
  )

  data class Prediction(
    val id: String,
    /**
     * Text representation
     */
    val matchupNote: String,
    /**
     * Text representation
     */
    val upsellCopy: String,
    val confidencePercent: Double?,
    val pickedTeamAbbrev: String?,
    val projectedHomeTeamScore: Int?,
    val projectedAwayTeamScore: Int?,
    val hasGameAnalysis: Boolean
  )

  companion object {
    /**
     * Returned by id(); it is a constant, so it does not follow later edits to OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "7e8f0ed68d559feb5f68ec7423a79173212aeb9fc44d418c776c0ed55bff70f7"

    /**
     * matchupNote and upsellCopy are asked for with format TEXT, the text representation noted on
     * those Prediction fields.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BracketsSportsLineQuery(${'$'}input: NcaaBasketballMatchupAnalysisInput!, ${'$'}userSubscriptionsNeedsRefresh: Boolean) { ncaaBasketballTournamentMatchupAnalysisSportsline(input: ${'$'}input, userSubscriptionsNeedsRefresh: ${'$'}userSubscriptionsNeedsRefresh) { id isSubscriber subUrl prediction { id matchupNote(format: TEXT) upsellCopy(format: TEXT) confidencePercent pickedTeamAbbrev projectedHomeTeamScore projectedAwayTeamScore hasGameAnalysis } } }"

    const val OPERATION_NAME: String = "BracketsSportsLineQuery"
  }
}
