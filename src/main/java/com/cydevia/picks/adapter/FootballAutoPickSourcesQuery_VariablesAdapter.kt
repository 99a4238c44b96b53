/*
 * Writes the variables of FootballAutoPickSourcesQuery into a JSON object that the caller has
 * already opened. footballAutoPickInput is always written, and sportsLineInput is written only
 * when it holds Optional.Present.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.FootballAutoPickSourcesQuery
import com.cydevia.picks.type.adapter.FootballAutoPickSourcesSportsLineInput_InputAdapter
import com.cydevia.picks.type.adapter.SourcesInput_InputAdapter

object FootballAutoPickSourcesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FootballAutoPickSourcesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("footballAutoPickInput")
    // obj() wraps the input adapter so that the nested input is written inside its own pair of
    // braces.
    SourcesInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.footballAutoPickInput)
    // Optional.Absent leaves the key out entirely. Present(null) still writes the key with a JSON
    // null, which the server receives differently from a missing key.
    if (value.sportsLineInput is Optional.Present) {
      writer.name("sportsLineInput")
      // present() unwraps the Optional, nullable() writes null for a null payload, and obj()
      // encloses a non-null payload in braces.
      FootballAutoPickSourcesSportsLineInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.sportsLineInput)
    }
  }
}
