/*
 * Maps GraphicsCardAssociationType to and from a string. GraphicsCardAssociationInput_InputAdapter
 * also calls toJson here to write its type field.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GraphicsCardAssociationType

object GraphicsCardAssociationType_ResponseAdapter : Adapter<GraphicsCardAssociationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphicsCardAssociationType {
    // `!!` throws when the reader yields null.
    val rawValue = reader.nextString()!!
    return GraphicsCardAssociationType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardAssociationType,
  ) {
    writer.value(value.rawValue)
  }
}
