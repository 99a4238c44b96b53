/*
 * Writes XAssociationInput as request JSON with both fields always present: id as a plain string,
 * and type as its wire string through XAssociationType_ResponseAdapter. The type can only be
 * written, so fromJson throws.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.XAssociationInput

object XAssociationInput_InputAdapter : Adapter<XAssociationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): XAssociationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: XAssociationInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // The type field reuses the response adapter, whose toJson writes the value's rawValue string.
    writer.name("type")
    XAssociationType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
