/*
 * Turns a JSON string into a MatchRound through safeValueOf, and writes a MatchRound out as its
 * rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MatchRound

object MatchRound_ResponseAdapter : Adapter<MatchRound> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchRound {
    // `!!` makes a null string throw here.
    val rawValue = reader.nextString()!!
    return MatchRound.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MatchRound,
  ) {
    writer.value(value.rawValue)
  }
}
