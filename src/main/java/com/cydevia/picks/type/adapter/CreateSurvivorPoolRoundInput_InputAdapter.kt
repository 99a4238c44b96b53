/*
 * Writes a CreateSurvivorPoolRoundInput as its single required poolId pair inside the caller's
 * open object. The type cannot be read back, since fromJson always throws.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.CreateSurvivorPoolRoundInput

object CreateSurvivorPoolRoundInput_InputAdapter : Adapter<CreateSurvivorPoolRoundInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSurvivorPoolRoundInput {
    // Input objects have no response form, so any attempt to parse one fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSurvivorPoolRoundInput,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
  }
}
