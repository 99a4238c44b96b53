/*
 * Writes a GraphicsCardAssociationInput into a JSON object the caller has already opened. The id
 * is written as a plain string and the type through its enum adapter, and reading is refused.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GraphicsCardAssociationInput

object GraphicsCardAssociationInput_InputAdapter : Adapter<GraphicsCardAssociationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphicsCardAssociationInput {
    // Every call throws, since this input type is only ever sent.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardAssociationInput,
  ) {
    // Both fields are required and always written, id first and then type, with no Optional
    // checks.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    GraphicsCardAssociationType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
