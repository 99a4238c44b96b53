/*
 * Writes the query's variables to JSON and emits input only when it was set.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.LatestOrientationVideosQuery
import com.cydevia.helios.type.adapter.CMSVideoInput_InputAdapter

object LatestOrientationVideosQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: LatestOrientationVideosQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // An Absent input writes nothing. A Present value is written under its name: nullable() lets a
    // Present null go out as JSON null, and obj(false) wraps a non-null value in its own object.
    if (value.input is Optional.Present) {
      writer.name("input")
      CMSVideoInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
