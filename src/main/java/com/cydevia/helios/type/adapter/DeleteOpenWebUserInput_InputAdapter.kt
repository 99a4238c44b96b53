/*
 * Writes a DeleteOpenWebUserInput into a JSON object the caller has already opened. It is
 * write-only: primary_key is always sent, and spot_id is sent only when Present.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.DeleteOpenWebUserInput

object DeleteOpenWebUserInput_InputAdapter : Adapter<DeleteOpenWebUserInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOpenWebUserInput {
    // Always throws, because this input type is only ever serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteOpenWebUserInput,
  ) {
    // primary_key is non-optional and is written first, with no Present check.
    writer.name("primary_key")
    StringAdapter.toJson(writer, customScalarAdapters, value.primary_key)
    // Absent omits spot_id entirely, while Present(null) writes "spot_id": null.
    if (value.spot_id is Optional.Present) {
      writer.name("spot_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.spot_id)
    }
  }
}
