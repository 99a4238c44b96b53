/*
 * Reads a TennisCourtPosition from one JSON string via safeValueOf, and writes it back out as its
 * rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.TennisCourtPosition

object TennisCourtPosition_ResponseAdapter : Adapter<TennisCourtPosition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TennisCourtPosition {
    // A null string throws at `!!` instead of being resolved.
    val rawValue = reader.nextString()!!
    return TennisCourtPosition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TennisCourtPosition,
  ) {
    writer.value(value.rawValue)
  }
}
