/*
 * Writes the query's variables as JSON name/value pairs, and writes only eventId, as a string.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.GolfCupLeaderboardQuery

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "USELESS_CAST",
)
object GolfCupLeaderboardQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GolfCupLeaderboardQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The caller must already have begun the JSON object, because this method writes a name but
    // opens no object.
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
