/*
 * Turns a JSON string into a GolfFormat with safeValueOf, and writes a GolfFormat out as its
 * rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GolfFormat

object GolfFormat_ResponseAdapter : Adapter<GolfFormat> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfFormat {
    // The `!!` causes a null string to throw.
    val rawValue = reader.nextString()!!
    return GolfFormat.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GolfFormat,
  ) {
    writer.value(value.rawValue)
  }
}
