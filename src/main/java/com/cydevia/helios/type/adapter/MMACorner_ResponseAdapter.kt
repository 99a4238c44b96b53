/*
 * Converts MMACorner between the enum and its string form, using safeValueOf and rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MMACorner

object MMACorner_ResponseAdapter : Adapter<MMACorner> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMACorner {
    // A null string throws at `!!`.
    val rawValue = reader.nextString()!!
    return MMACorner.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MMACorner,
  ) {
    writer.value(value.rawValue)
  }
}
