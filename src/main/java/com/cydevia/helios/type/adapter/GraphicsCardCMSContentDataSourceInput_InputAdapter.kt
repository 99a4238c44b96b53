/*
 * Writes a GraphicsCardCMSContentDataSourceInput into a JSON object the caller has already opened.
 * It writes a required id string, then the type through
 * GraphicsCardCMSContentDataSourceType_ResponseAdapter, and it cannot be read back.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GraphicsCardCMSContentDataSourceInput

object GraphicsCardCMSContentDataSourceInput_InputAdapter : Adapter<GraphicsCardCMSContentDataSourceInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphicsCardCMSContentDataSourceInput {
    // Always throws, because this input is only serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardCMSContentDataSourceInput,
  ) {
    // Neither field is optional, so both names are always written, id before type.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    GraphicsCardCMSContentDataSourceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
