/*
 * Serializes an UpdatePoolInput into the name/value pairs of a GraphQL input object for Apollo.
 * poolId is always written, and the other keys follow in the order displayName, password,
 * usesMagicLink, constitution, slogan, partialPoolSettings, each only when its field is
 * Optional.Present. The enclosing JSON object is opened and closed by the caller, and fromJson
 * always throws since the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.UpdatePoolInput

object UpdatePoolInput_InputAdapter : Adapter<UpdatePoolInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePoolInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePoolInput
  ) {
    // poolId is required and not wrapped in Optional, so it is written unconditionally with
    // StringAdapter.
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    // Absent leaves the key out, while Present(null) writes "displayName": null, which lets a
    // caller send an explicit null instead of leaving the field untouched.
    if (value.displayName is Optional.Present) {
      writer.name("displayName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.displayName)
    }
    if (value.password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.password)
    }
    if (value.usesMagicLink is Optional.Present) {
      writer.name("usesMagicLink")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.usesMagicLink)
    }
    if (value.constitution is Optional.Present) {
      writer.name("constitution")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.constitution)
    }
    if (value.slogan is Optional.Present) {
      writer.name("slogan")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slogan)
    }
    // NullableAnyAdapter writes this untyped value as-is, so nothing here checks what the settings
    // contain.
    if (value.partialPoolSettings is Optional.Present) {
      writer.name("partialPoolSettings")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.partialPoolSettings)
    }
  }
}
