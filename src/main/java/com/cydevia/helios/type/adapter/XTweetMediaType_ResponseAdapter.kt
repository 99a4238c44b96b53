/*
 * Converts XTweetMediaType to and from its JSON string. fromJson reads a string and resolves it
 * with safeValueOf, and toJson writes rawValue back, so a value read and written again keeps its
 * wire string.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.XTweetMediaType

object XTweetMediaType_ResponseAdapter : Adapter<XTweetMediaType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): XTweetMediaType {
    val rawValue = reader.nextString()!!
    return XTweetMediaType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: XTweetMediaType,
  ) {
    writer.value(value.rawValue)
  }
}
