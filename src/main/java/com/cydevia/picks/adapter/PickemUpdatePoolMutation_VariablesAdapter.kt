/*
 * Writes the pool-update mutation's variables into a JSON request body as a single "input" field,
 * whose object value comes from the input type's own adapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemUpdatePoolMutation
import com.cydevia.picks.type.adapter.UpdatePoolInput_InputAdapter

object PickemUpdatePoolMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: PickemUpdatePoolMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    // obj() makes the input adapter write the value as its own nested JSON object, directly after
    // the "input" name that was just opened.
    UpdatePoolInput_InputAdapter.obj().toJson(writer, customScalarAdapters, __value.input)
  }
}
