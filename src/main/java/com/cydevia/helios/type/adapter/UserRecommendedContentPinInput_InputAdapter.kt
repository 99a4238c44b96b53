/*
 * Writes a UserRecommendedContentPinInput as name-value pairs into an open JSON object, and
 * reading one throws. position, contentId and contentType are always written, and reason is added
 * only when Present.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.UserRecommendedContentPinInput

object UserRecommendedContentPinInput_InputAdapter : Adapter<UserRecommendedContentPinInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendedContentPinInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRecommendedContentPinInput,
  ) {
    // Keys go out in the order position, contentId, contentType, reason, and each writer.name call
    // must come directly before its value.
    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
    writer.name("contentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentId)
    writer.name("contentType")
    CMSRecommendedContentType_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.contentType)
    // reason uses StringAdapter.present() rather than a nullable chain, so a Present value is
    // written as a plain string and Absent writes no key.
    if (value.reason is Optional.Present) {
      writer.name("reason")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.reason)
    }
  }
}
