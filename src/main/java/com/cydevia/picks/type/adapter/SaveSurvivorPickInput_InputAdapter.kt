/*
 * Serializes SaveSurvivorPickInput as two required strings, slotId then itemId, into an object
 * opened by the caller. fromJson throws because the type is input-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SaveSurvivorPickInput

object SaveSurvivorPickInput_InputAdapter : Adapter<SaveSurvivorPickInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSurvivorPickInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveSurvivorPickInput,
  ) {
    writer.name("slotId")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
    // Unlike in SavePicksInput, itemId here is not Optional, so it is always sent, and
    // StringAdapter requires it to be non-null.
    writer.name("itemId")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemId)
  }
}
