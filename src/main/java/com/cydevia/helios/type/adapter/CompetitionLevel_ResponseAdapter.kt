/*
 * Turns a JSON string into a CompetitionLevel through safeValueOf, and writes a CompetitionLevel
 * back out as its rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CompetitionLevel

object CompetitionLevel_ResponseAdapter : Adapter<CompetitionLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompetitionLevel {
    // If nextString returns null, the `!!` throws before any lookup.
    val rawValue = reader.nextString()!!
    return CompetitionLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompetitionLevel,
  ) {
    writer.value(value.rawValue)
  }
}
