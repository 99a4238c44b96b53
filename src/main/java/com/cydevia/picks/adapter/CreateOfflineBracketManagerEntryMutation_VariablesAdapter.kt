/*
 * Serializes the variables of the offline bracket manager entry mutation as one "input" field,
 * delegating the object body to the input type's adapter, which obj() wraps so its braces are
 * written around the fields.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CreateOfflineBracketManagerEntryMutation
import com.cydevia.picks.type.adapter.CreateOfflineBracketManagerEntryInput_InputAdapter

object CreateOfflineBracketManagerEntryMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CreateOfflineBracketManagerEntryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    CreateOfflineBracketManagerEntryInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
