/*
 * Serializes the survivor pool creation input into the fields of a JSON object; fromJson throws
 * because this type is only sent, never received. seasonId and displayName are always written,
 * then each Optional field follows in the order shown, only when Present. Unlike the NCAA manager
 * input, platform and application go through StringAdapter here rather than through dedicated
 * adapters.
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
import com.cydevia.picks.type.CreateSurvivorPoolInput
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.AnyAdapter

object CreateSurvivorPoolInput_InputAdapter : Adapter<CreateSurvivorPoolInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSurvivorPoolInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSurvivorPoolInput,
  ) {
    // There is no Present check here, so a missing seasonId cannot be expressed and the field
    // appears in every request.
    writer.name("seasonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    // For example, usesMagicLink = Optional.Present(true) with every other optional Absent yields
    // only seasonId, displayName and usesMagicLink: true.
    if (value.usesMagicLink is Optional.Present) {
      writer.name("usesMagicLink")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.usesMagicLink)
    }
    if (value.password is Optional.Present) {
      writer.name("password")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.password)
    }
    if (value.slogan is Optional.Present) {
      writer.name("slogan")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.slogan)
    }
    if (value.constitution is Optional.Present) {
      writer.name("constitution")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.constitution)
    }
    if (value.partialPoolSettings is Optional.Present) {
      writer.name("partialPoolSettings")
      // partialPoolSettings passes through AnyAdapter, which serializes maps, lists and primitives
      // as they are.
      AnyAdapter.present().toJson(writer, customScalarAdapters, value.partialPoolSettings)
    }
    if (value.platform is Optional.Present) {
      writer.name("platform")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    if (value.application is Optional.Present) {
      writer.name("application")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.application)
    }
  }
}
