/*
 * Maps SurvivorEntryStatus to and from its GraphQL string form: rawValue on the way out and
 * safeValueOf on the way in.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SurvivorEntryStatus

object SurvivorEntryStatus_ResponseAdapter : Adapter<SurvivorEntryStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SurvivorEntryStatus {
    // This requires a non-null string; otherwise the !! throws a NullPointerException that
    // propagates out of fromJson.
    val rawValue = reader.nextString()!!
    return SurvivorEntryStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SurvivorEntryStatus,
  ) {
    writer.value(value.rawValue)
  }
}
