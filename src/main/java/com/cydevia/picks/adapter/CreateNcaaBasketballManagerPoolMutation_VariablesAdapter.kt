/*
 * Writes the mutation's variables as a single "input" entry whose value is serialized by the input
 * type's adapter, wrapped by obj() so it appears as a nested JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CreateNcaaBasketballManagerPoolMutation
import com.cydevia.picks.type.adapter.CreateNcaaBasketballManagerPoolInput_InputAdapter

object CreateNcaaBasketballManagerPoolMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CreateNcaaBasketballManagerPoolMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    CreateNcaaBasketballManagerPoolInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
