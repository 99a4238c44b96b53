/*
 * Writes a TeamSpreadInput with two optional fields, poolId and preferredBook. Each is emitted
 * only when its Optional is Present, and the type cannot be parsed from a response.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.TeamSpreadInput

object TeamSpreadInput_InputAdapter : Adapter<TeamSpreadInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamSpreadInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TeamSpreadInput,
  ) {
    // An absent key is skipped, while Present(null) writes an explicit null.
    if (value.poolId is Optional.Present) {
      writer.name("poolId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolId)
    }
    // preferredBook is an EventOddsBookName enum, so it reuses that enum's response adapter, made
    // nullable and then unwrapped from its Optional by present().
    if (value.preferredBook is Optional.Present) {
      writer.name("preferredBook")
      EventOddsBookName_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.preferredBook)
    }
  }
}
