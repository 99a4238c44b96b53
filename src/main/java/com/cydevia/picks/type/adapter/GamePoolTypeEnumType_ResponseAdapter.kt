/*
 * Converts GamePoolTypeEnumType to and from JSON: reading takes one string token and maps it with
 * safeValueOf, and writing emits the constant's rawValue string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.GamePoolTypeEnumType

object GamePoolTypeEnumType_ResponseAdapter : Adapter<GamePoolTypeEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamePoolTypeEnumType {
    // A null from nextString fails the !! assertion with a NullPointerException.
    val rawValue = reader.nextString()!!
    return GamePoolTypeEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GamePoolTypeEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
