/*
 * Reads GamesPerPeriodEnumType from a JSON string via safeValueOf and writes it back as its
 * rawValue, so a value round-trips through its raw string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.GamesPerPeriodEnumType

object GamesPerPeriodEnumType_ResponseAdapter : Adapter<GamesPerPeriodEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamesPerPeriodEnumType {
    // The !! turns a null token into a NullPointerException rather than a null enum.
    val rawValue = reader.nextString()!!
    return GamesPerPeriodEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GamesPerPeriodEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
