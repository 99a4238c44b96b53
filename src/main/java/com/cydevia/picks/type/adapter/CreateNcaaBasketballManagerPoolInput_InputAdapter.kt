/*
 * Serializes the NCAA basketball manager pool creation input into the fields of a JSON object for
 * a request, and never reads one back because fromJson always throws. seasonId and name are
 * written unconditionally, while each Optional field is written only when Present, so Absent
 * fields are left out of the request entirely. toJson writes names and values but no opening or
 * closing brace, so the caller must already have begun the object.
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.CreateNcaaBasketballManagerPoolInput
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.AnyAdapter

object CreateNcaaBasketballManagerPoolInput_InputAdapter : Adapter<CreateNcaaBasketballManagerPoolInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNcaaBasketballManagerPoolInput {
    // Input objects only travel to the server, so any attempt to parse one from a response fails
    // at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateNcaaBasketballManagerPoolInput,
  ) {
    // This field is required, so it is written without a Present check. Each name call must be
    // followed by exactly one value, which StringAdapter supplies.
    writer.name("seasonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
    if (value.poolSettings is Optional.Present) {
      writer.name("poolSettings")
      // present() unwraps the Present value before AnyAdapter writes it; an Absent poolSettings
      // writes neither a name nor a value.
      AnyAdapter.present().toJson(writer, customScalarAdapters, value.poolSettings)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.constitution is Optional.Present) {
      writer.name("constitution")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.constitution)
    }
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
    if (value.avatarUrl is Optional.Present) {
      writer.name("avatarUrl")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.avatarUrl)
    }
    if (value.platform is Optional.Present) {
      writer.name("platform")
      // platform and application delegate to their own adapters, wrapped in present() in the same
      // way as the scalar fields.
      Platform_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    if (value.application is Optional.Present) {
      writer.name("application")
      SapiApplication_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.application)
    }
  }
}
