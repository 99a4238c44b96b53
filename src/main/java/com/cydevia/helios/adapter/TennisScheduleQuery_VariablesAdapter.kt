/*
 * Writes the query's variables into the request JSON; only leagueAbbr is sent, through the
 * non-null StringAdapter.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.TennisScheduleQuery

object TennisScheduleQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: TennisScheduleQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The caller must already have opened the variables object, since only the key and its value
    // are written here.
    writer.name("leagueAbbr")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueAbbr)
  }
}
