/*
 * Converts StandingsDisplayStatus between enum constants and GraphQL strings, writing rawValue out
 * and resolving incoming strings with safeValueOf.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.StandingsDisplayStatus

object StandingsDisplayStatus_ResponseAdapter : Adapter<StandingsDisplayStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandingsDisplayStatus {
    // The value must be non-null, because the !! throws a NullPointerException for a null string
    // before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return StandingsDisplayStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StandingsDisplayStatus,
  ) {
    writer.value(value.rawValue)
  }
}
