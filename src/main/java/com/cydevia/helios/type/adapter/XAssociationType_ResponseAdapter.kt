/*
 * Converts XAssociationType to and from its JSON string. fromJson reads a string and resolves it
 * with safeValueOf, and toJson writes rawValue back, so the same adapter serves both responses and
 * inputs.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.XAssociationType

object XAssociationType_ResponseAdapter : Adapter<XAssociationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): XAssociationType {
    val rawValue = reader.nextString()!!
    return XAssociationType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: XAssociationType,
  ) {
    writer.value(value.rawValue)
  }
}
