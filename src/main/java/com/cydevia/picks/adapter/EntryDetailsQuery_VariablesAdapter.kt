/*
 * Writes the entry-details query's only variable, the required entryId, as one string pair. The
 * caller opens and closes the enclosing object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.EntryDetailsQuery

object EntryDetailsQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: EntryDetailsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
