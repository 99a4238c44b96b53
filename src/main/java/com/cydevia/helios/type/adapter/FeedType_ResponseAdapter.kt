/*
 * Converts FeedType between the enum and its string form: safeValueOf on read, rawValue on write.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.FeedType

object FeedType_ResponseAdapter : Adapter<FeedType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedType {
    // A null from nextString throws at `!!`.
    val rawValue = reader.nextString()!!
    return FeedType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedType,
  ) {
    writer.value(value.rawValue)
  }
}
