/*
 * Converts SportsEventStatus between the enum and its JSON string: safeValueOf on read, rawValue
 * on write.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.SportsEventStatus

object SportsEventStatus_ResponseAdapter : Adapter<SportsEventStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportsEventStatus {
    // `!!` rejects null from nextString before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return SportsEventStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SportsEventStatus,
  ) {
    writer.value(value.rawValue)
  }
}
