/*
 * Writes UserRecommendedContentPageOverrides as request JSON and emits the pins list only when it
 * was supplied. Reading this type from a response throws.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.UserRecommendedContentPageOverrides

object UserRecommendedContentPageOverrides_InputAdapter : Adapter<UserRecommendedContentPageOverrides> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendedContentPageOverrides {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRecommendedContentPageOverrides,
  ) {
    if (value.pins is Optional.Present) {
      writer.name("pins")
      // On the way out, present() unwraps the Optional and list() writes a JSON array. Then obj()
      // wraps each pin's fields from UserRecommendedContentPinInput_InputAdapter in an object of
      // its own.
      UserRecommendedContentPinInput_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.pins)
    }
  }
}
