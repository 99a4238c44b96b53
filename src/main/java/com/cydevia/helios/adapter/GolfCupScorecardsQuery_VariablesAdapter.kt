/*
 * Writes the scorecards query's one variable, eventId, under that key as a JSON string through the
 * non-null StringAdapter.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.GolfCupScorecardsQuery

object GolfCupScorecardsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GolfCupScorecardsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
