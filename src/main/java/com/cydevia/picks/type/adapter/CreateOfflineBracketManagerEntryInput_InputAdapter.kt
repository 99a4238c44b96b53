/*
 * Writes an offline bracket manager entry input: the required poolId and name, then avatarUrl only
 * when it is Present. Reading always throws since the type is input-only. The caller owns the
 * surrounding JSON object.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.CreateOfflineBracketManagerEntryInput

object CreateOfflineBracketManagerEntryInput_InputAdapter : Adapter<CreateOfflineBracketManagerEntryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOfflineBracketManagerEntryInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOfflineBracketManagerEntryInput,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // avatarUrl is non-nullable when Present. To leave it unset, pass Absent so that the key is
    // omitted rather than sent as null or empty.
    if (value.avatarUrl is Optional.Present) {
      writer.name("avatarUrl")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.avatarUrl)
    }
  }
}
