/*
 * Writes the single poolId variable of FootballPickemOverallStandingsQuery as a string field into
 * a JSON object that the caller has already opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.FootballPickemOverallStandingsQuery

object FootballPickemOverallStandingsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FootballPickemOverallStandingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key name must match the variable that the query declares.
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
  }
}
