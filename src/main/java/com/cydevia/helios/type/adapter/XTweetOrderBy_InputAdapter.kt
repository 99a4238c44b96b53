/*
 * Writes an XTweetOrderBy into an open JSON object as up to three sort keys (id, createdAt,
 * updatedAt), each only when its Optional is Present, and parsing is refused. All three share the
 * same OrderByDir_ResponseAdapter chain.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.XTweetOrderBy

object XTweetOrderBy_InputAdapter : Adapter<XTweetOrderBy> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): XTweetOrderBy =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: XTweetOrderBy,
  ) {
    // With id = Present(x) and the others Absent, only the "id" key is written; Present(null)
    // writes "id":null through nullable(), and a value with all three Absent writes no keys at
    // all.
    if (value.id is Optional.Present) {
      writer.name("id")
      OrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.id)
    }
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      OrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.createdAt)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      OrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
  }
}
