/*
 * Converts GraphicsCardCMSContentDataSourceType between the enum and its string.
 * GraphicsCardCMSContentDataSourceInput_InputAdapter reuses toJson to write the type field.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GraphicsCardCMSContentDataSourceType

object GraphicsCardCMSContentDataSourceType_ResponseAdapter : Adapter<GraphicsCardCMSContentDataSourceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphicsCardCMSContentDataSourceType {
    // The `!!` turns a null string into an exception.
    val rawValue = reader.nextString()!!
    return GraphicsCardCMSContentDataSourceType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardCMSContentDataSourceType,
  ) {
    writer.value(value.rawValue)
  }
}
