/*
 * Writes the entryId of a DeleteNcaaBasketballBracketManagerEntryMutation as a single JSON string
 * variable.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.DeleteNcaaBasketballBracketManagerEntryMutation

object DeleteNcaaBasketballBracketManagerEntryMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: DeleteNcaaBasketballBracketManagerEntryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only the name and its value are written here; the braces of the variables object come from
    // the caller.
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
