/*
 * Resolves a JSON string to a RoundFormat with safeValueOf, and writes it back out as rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.RoundFormat

object RoundFormat_ResponseAdapter : Adapter<RoundFormat> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoundFormat {
    // `!!` makes a null string fail here.
    val rawValue = reader.nextString()!!
    return RoundFormat.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RoundFormat,
  ) {
    writer.value(value.rawValue)
  }
}
