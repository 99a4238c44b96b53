/*
 * Reads and writes SpreadEnumType as its GraphQL string: writing emits rawValue, and reading hands
 * the string to safeValueOf.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SpreadEnumType

object SpreadEnumType_ResponseAdapter : Adapter<SpreadEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpreadEnumType {
    // If the response holds null here, the !! throws a NullPointerException instead of returning a
    // value.
    val rawValue = reader.nextString()!!
    return SpreadEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SpreadEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
