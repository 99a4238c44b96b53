/*
 * Converts PicksDeadlineEnumType between a JSON string token and an enum constant, using
 * safeValueOf to read and rawValue to write.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.PicksDeadlineEnumType

object PicksDeadlineEnumType_ResponseAdapter : Adapter<PicksDeadlineEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PicksDeadlineEnumType {
    // Null is not accepted; the !! throws a NullPointerException before any lookup runs.
    val rawValue = reader.nextString()!!
    return PicksDeadlineEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PicksDeadlineEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
