/*
 * Writes the entryId of a BracketClearChallengePicksMutation as the mutation's only variable, a
 * single JSON string field.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketClearChallengePicksMutation

object BracketClearChallengePicksMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketClearChallengePicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only this one field is written, so the caller has to open and close the surrounding
    // variables object.
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
