/*
 * Serialises the one variable a BracketClearManagerPicksMutation sends: its entryId, as a JSON
 * string.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketClearManagerPicksMutation

object BracketClearManagerPicksMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketClearManagerPicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // entryId is a non-null String, so StringAdapter always emits a JSON string here and never a
    // JSON null.
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
