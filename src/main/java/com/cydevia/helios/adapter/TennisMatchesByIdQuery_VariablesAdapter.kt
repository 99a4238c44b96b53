/*
 * Writes the single matchIds variable of a TennisMatchesByIdQuery into a JSON object the caller
 * has already opened.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.TennisMatchesByIdQuery

object TennisMatchesByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: TennisMatchesByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("matchIds")
    // list() turns the ids into one JSON array, one string element per id.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.matchIds)
  }
}
