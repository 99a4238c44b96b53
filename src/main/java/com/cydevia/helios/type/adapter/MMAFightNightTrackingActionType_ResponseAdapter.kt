/*
 * Resolves a JSON string to an MMAFightNightTrackingActionType with safeValueOf, and writes values
 * back out as their rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MMAFightNightTrackingActionType

object MMAFightNightTrackingActionType_ResponseAdapter : Adapter<MMAFightNightTrackingActionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAFightNightTrackingActionType {
    // The `!!` makes a null from the reader throw instead of resolving.
    val rawValue = reader.nextString()!!
    return MMAFightNightTrackingActionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MMAFightNightTrackingActionType,
  ) {
    writer.value(value.rawValue)
  }
}
