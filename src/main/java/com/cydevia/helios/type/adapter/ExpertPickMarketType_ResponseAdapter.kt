/*
 * Maps ExpertPickMarketType to and from a JSON string: safeValueOf resolves values being read, and
 * rawValue is written back out.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.ExpertPickMarketType

object ExpertPickMarketType_ResponseAdapter : Adapter<ExpertPickMarketType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPickMarketType {
    // The `!!` rejects a null from the reader with an exception.
    val rawValue = reader.nextString()!!
    return ExpertPickMarketType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpertPickMarketType,
  ) {
    writer.value(value.rawValue)
  }
}
