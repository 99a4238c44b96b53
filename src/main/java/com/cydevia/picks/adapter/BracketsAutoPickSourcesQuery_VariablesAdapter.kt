/*
 * Puts the gameInstanceUid of a BracketsAutoPickSourcesQuery into the variables JSON as one string
 * field.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketsAutoPickSourcesQuery

object BracketsAutoPickSourcesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketsAutoPickSourcesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This is the whole body, so the enclosing object's braces come from the caller and not from
    // this adapter.
    writer.name("gameInstanceUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
  }
}
