/*
 * Reads a SeasonType from a JSON string through safeValueOf, and writes a SeasonType back as its
 * rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.SeasonType

object SeasonType_ResponseAdapter : Adapter<SeasonType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonType {
    // A null from the reader throws at `!!`.
    val rawValue = reader.nextString()!!
    return SeasonType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeasonType,
  ) {
    writer.value(value.rawValue)
  }
}
