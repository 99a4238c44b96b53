/*
 * Maps FootballAutoPickProgrammaticEnum to and from its JSON string. fromJson passes the next
 * string to safeValueOf, and toJson writes rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FootballAutoPickProgrammaticEnum

object FootballAutoPickProgrammaticEnum_ResponseAdapter : Adapter<FootballAutoPickProgrammaticEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballAutoPickProgrammaticEnum {
    // A null in the response throws at the !!, so this adapter handles only non-null positions.
    val rawValue = reader.nextString()!!
    return FootballAutoPickProgrammaticEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FootballAutoPickProgrammaticEnum,
  ) {
    writer.value(value.rawValue)
  }
}
