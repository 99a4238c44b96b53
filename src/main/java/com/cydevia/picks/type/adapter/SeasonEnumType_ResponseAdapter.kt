/*
 * Converts SeasonEnumType to and from its GraphQL string: reading passes the raw string to
 * safeValueOf, and writing emits the constant's rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SeasonEnumType

object SeasonEnumType_ResponseAdapter : Adapter<SeasonEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeasonEnumType {
    // A null string fails the !! with a NullPointerException before safeValueOf is tried.
    val rawValue = reader.nextString()!!
    return SeasonEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeasonEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
