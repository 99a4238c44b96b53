/*
 * Writes the single input variable of FootballPickemSportslineAnalysisQuery as a nested JSON
 * object, inside an object that the caller has already opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.picks.type.adapter.FootballMatchupAnalysisSportsLineInput_InputAdapter

object FootballPickemSportslineAnalysisQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FootballPickemSportslineAnalysisQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() supplies the braces around the fields that the input adapter writes. Because there is
    // no nullable() wrapper, a value is always expected here.
    FootballMatchupAnalysisSportsLineInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
