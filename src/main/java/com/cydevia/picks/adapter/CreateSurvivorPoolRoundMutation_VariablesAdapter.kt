/*
 * Writes the mutation's variables as a single input field, serialised by the input type's adapter
 * wrapped with obj() so the nested object gets its own braces; the caller must already have opened
 * the variables object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CreateSurvivorPoolRoundMutation
import com.cydevia.picks.type.adapter.CreateSurvivorPoolRoundInput_InputAdapter

object CreateSurvivorPoolRoundMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: CreateSurvivorPoolRoundMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    CreateSurvivorPoolRoundInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
