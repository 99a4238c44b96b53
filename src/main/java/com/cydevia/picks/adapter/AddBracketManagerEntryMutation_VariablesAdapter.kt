/*
 * Writes the manager-entry mutation's variables as one entry named input. The input-type adapter
 * produces its object body, and the obj() wrapper encloses that body in braces.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.AddBracketManagerEntryMutation
import com.cydevia.picks.type.adapter.AddBracketManagerEntryInput_InputAdapter

public object AddBracketManagerEntryMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: AddBracketManagerEntryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    AddBracketManagerEntryInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
