/*
 * Reads a Platform from one JSON string via safeValueOf and writes a Platform back as its rawValue
 * string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.Platform

object Platform_ResponseAdapter : Adapter<Platform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Platform {
    // A null token fails the !! assertion with a NullPointerException.
    val rawValue = reader.nextString()!!
    return Platform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Platform,
  ) {
    writer.value(value.rawValue)
  }
}
