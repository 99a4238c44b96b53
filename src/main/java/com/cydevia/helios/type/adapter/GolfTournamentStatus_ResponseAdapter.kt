/*
 * Converts GolfTournamentStatus to and from its string form: reading calls safeValueOf, and
 * writing emits rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GolfTournamentStatus

object GolfTournamentStatus_ResponseAdapter : Adapter<GolfTournamentStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfTournamentStatus {
    // A null from nextString throws at `!!` rather than reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return GolfTournamentStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GolfTournamentStatus,
  ) {
    writer.value(value.rawValue)
  }
}
