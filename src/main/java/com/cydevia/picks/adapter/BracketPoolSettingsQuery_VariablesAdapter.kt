/*
 * Writes a BracketPoolSettingsQuery's id as the query's only variable.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketPoolSettingsQuery

object BracketPoolSettingsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketPoolSettingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key is "id", the same as the property name, and its value is written as a plain JSON
    // string.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
