/*
 * Writes the mutation's variables as a single "input" key. Its value comes from
 * UpdateSurvivorPoolInput_InputAdapter, wrapped by obj() so the input is emitted as a nested JSON
 * object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemUpdateSurvivorPoolMutation
import com.cydevia.picks.type.adapter.UpdateSurvivorPoolInput_InputAdapter

object PickemUpdateSurvivorPoolMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PickemUpdateSurvivorPoolMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    UpdateSurvivorPoolInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
