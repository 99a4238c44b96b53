/*
 * Turns StandingsPickStatus into its GraphQL enum string with rawValue, and back again with
 * safeValueOf.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.StandingsPickStatus

object StandingsPickStatus_ResponseAdapter : Adapter<StandingsPickStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandingsPickStatus {
    // A null string is not accepted here: the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return StandingsPickStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StandingsPickStatus,
  ) {
    // The value is written as a bare JSON string, the same form fromJson reads.
    writer.value(value.rawValue)
  }
}
