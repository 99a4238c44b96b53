/*
 * Converts TiebreakerEnumType to its GraphQL string with rawValue, and from a read string with
 * safeValueOf.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.TiebreakerEnumType

object TiebreakerEnumType_ResponseAdapter : Adapter<TiebreakerEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TiebreakerEnumType {
    // A null string makes the !! throw a NullPointerException, which propagates out of fromJson.
    val rawValue = reader.nextString()!!
    return TiebreakerEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TiebreakerEnumType,
  ) {
    // This emits the bare string with no object around it.
    writer.value(value.rawValue)
  }
}
