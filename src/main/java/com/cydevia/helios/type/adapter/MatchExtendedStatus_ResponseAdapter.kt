/*
 * Maps MatchExtendedStatus to and from a JSON string, resolving with safeValueOf and writing back
 * rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MatchExtendedStatus

object MatchExtendedStatus_ResponseAdapter : Adapter<MatchExtendedStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchExtendedStatus {
    // The `!!` throws if the reader yields null.
    val rawValue = reader.nextString()!!
    return MatchExtendedStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MatchExtendedStatus,
  ) {
    writer.value(value.rawValue)
  }
}
