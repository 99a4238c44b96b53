/*
 * Reads a MatchStatus from a JSON string via safeValueOf, and writes it back as its rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MatchStatus

object MatchStatus_ResponseAdapter : Adapter<MatchStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchStatus {
    // `!!` rejects a null string.
    val rawValue = reader.nextString()!!
    return MatchStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MatchStatus,
  ) {
    writer.value(value.rawValue)
  }
}
