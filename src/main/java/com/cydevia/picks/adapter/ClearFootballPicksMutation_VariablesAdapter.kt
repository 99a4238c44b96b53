/*
 * Writes the two string variables of a ClearFootballPicksMutation, entryId and then poolPeriodId,
 * into an object the caller has already opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.ClearFootballPicksMutation

object ClearFootballPicksMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ClearFootballPicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    // Each name directly precedes its own value, so reordering these calls would pair the names
    // with the wrong values.
    writer.name("poolPeriodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)
  }
}
