/*
 * Writes the single entryId variable of a BracketEntryDetailsQuery into the variables JSON.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketEntryDetailsQuery

object BracketEntryDetailsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketEntryDetailsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name is written before its value, as the JSON writer requires for each member of an
    // object.
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
