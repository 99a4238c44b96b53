/*
 * Converts EntryPickStatus between JSON and the enum. Reading takes the next string and resolves
 * it with safeValueOf, and writing emits the value's rawValue as a JSON string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.EntryPickStatus

object EntryPickStatus_ResponseAdapter : Adapter<EntryPickStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryPickStatus {
    // A JSON null here makes the !! throw, so this adapter fits only non-null positions.
    val rawValue = reader.nextString()!!
    return EntryPickStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntryPickStatus,
  ) {
    writer.value(value.rawValue)
  }
}
