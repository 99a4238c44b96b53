/*
 * Writes the single input variable of UpdateBracketManagerPoolSettingsMutation as a nested object
 * into a writer whose enclosing object the caller has opened. The input adapter supplies that
 * object's own fields.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpdateBracketManagerPoolSettingsMutation
import com.cydevia.picks.type.adapter.UpdateBracketManagerPoolInput_InputAdapter

object UpdateBracketManagerPoolSettingsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateBracketManagerPoolSettingsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    UpdateBracketManagerPoolInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
