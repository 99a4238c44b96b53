/*
 * Reads a GraphicsCardType from a JSON string via safeValueOf, and writes it back as its rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GraphicsCardType

object GraphicsCardType_ResponseAdapter : Adapter<GraphicsCardType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphicsCardType {
    // `!!` fails on null before safeValueOf is called.
    val rawValue = reader.nextString()!!
    return GraphicsCardType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardType,
  ) {
    writer.value(value.rawValue)
  }
}
