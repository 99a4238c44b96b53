/*
 * Converts CMSRecommendedContentType between its JSON string and Kotlin value;
 * CMSRecommendedContentIDInput_InputAdapter also calls its toJson to write the contentType field.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSRecommendedContentType

object CMSRecommendedContentType_ResponseAdapter : Adapter<CMSRecommendedContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSRecommendedContentType {
    // The !! throws if the reader yields null.
    val rawValue = reader.nextString()!!
    return CMSRecommendedContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSRecommendedContentType,
  ) {
    writer.value(value.rawValue)
  }
}
