/*
 * Maps FootballAutoPickSourceEnum to and from its JSON string: fromJson reads one string and
 * resolves it through safeValueOf, and toJson writes the constant's rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FootballAutoPickSourceEnum

object FootballAutoPickSourceEnum_ResponseAdapter : Adapter<FootballAutoPickSourceEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballAutoPickSourceEnum {
    // The !! rejects a null result with a NullPointerException, so a nullable field needs a
    // wrapping adapter.
    val rawValue = reader.nextString()!!
    return FootballAutoPickSourceEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FootballAutoPickSourceEnum,
  ) {
    writer.value(value.rawValue)
  }
}
