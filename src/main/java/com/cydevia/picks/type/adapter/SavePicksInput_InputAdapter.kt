/*
 * Serializes SavePicksInput with a required slotId and two optional fields, itemId and weight,
 * each written only when it is Optional.Present. fromJson throws because the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.SavePicksInput

object SavePicksInput_InputAdapter : Adapter<SavePicksInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePicksInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavePicksInput,
  ) {
    writer.name("slotId")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
    // Here present() wraps a non-nullable adapter, so only an actual string can be written; Absent
    // simply omits the key.
    if (value.itemId is Optional.Present) {
      writer.name("itemId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.itemId)
    }
    if (value.weight is Optional.Present) {
      writer.name("weight")
      // weight goes through IntAdapter; for example, Present(3) writes "weight":3.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.weight)
    }
  }
}
