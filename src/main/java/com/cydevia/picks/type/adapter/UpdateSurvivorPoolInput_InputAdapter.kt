/*
 * Serializes an UpdateSurvivorPoolInput into the name/value pairs of a GraphQL input object for
 * Apollo. The id key is always written, and each later field is written only when it holds
 * Optional.Present, so only the fields that were set are sent. Writing starts inside an object the
 * caller has already opened, and fromJson always throws because the type is only used as input.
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
import com.cydevia.picks.type.UpdateSurvivorPoolInput

object UpdateSurvivorPoolInput_InputAdapter : Adapter<UpdateSurvivorPoolInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSurvivorPoolInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateSurvivorPoolInput
  ) {
    // id is not Optional, so it is written with no presence check through the non-nullable
    // StringAdapter.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // For example, displayName = Present("Week 1") writes "displayName": "Week 1", Present(null)
    // writes "displayName": null, and Absent writes nothing.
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
    // partialPoolSettings passes through NullableAnyAdapter untyped, so its contents are not
    // checked before they are written.
    if (value.partialPoolSettings is Optional.Present) {
      writer.name("partialPoolSettings")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.partialPoolSettings)
    }
    if (value.slogan is Optional.Present) {
      writer.name("slogan")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slogan)
    }
  }
}
