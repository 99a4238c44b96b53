/*
 * Reads ExpertPickResultStatus from a JSON string through safeValueOf, and writes its rawValue
 * string on output.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.ExpertPickResultStatus

object ExpertPickResultStatus_ResponseAdapter : Adapter<ExpertPickResultStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPickResultStatus {
    // A null string throws at `!!`, so null never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return ExpertPickResultStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpertPickResultStatus,
  ) {
    writer.value(value.rawValue)
  }
}
