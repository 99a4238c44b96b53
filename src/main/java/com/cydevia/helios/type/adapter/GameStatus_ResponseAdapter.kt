/*
 * Reads a GameStatus from one JSON string via safeValueOf, and writes it back out as its rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.GameStatus

object GameStatus_ResponseAdapter : Adapter<GameStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameStatus {
    // `!!` rejects a null string before the lookup.
    val rawValue = reader.nextString()!!
    return GameStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameStatus,
  ) {
    writer.value(value.rawValue)
  }
}
