/*
 * Writes GameInstanceUidInputType as one required string field named id into an object opened by
 * the caller. fromJson throws because the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.GameInstanceUidInputType

object GameInstanceUidInputType_InputAdapter : Adapter<GameInstanceUidInputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceUidInputType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameInstanceUidInputType,
  ) {
    // The key is written before its value, because JsonWriter expects a name followed by exactly
    // one value.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
