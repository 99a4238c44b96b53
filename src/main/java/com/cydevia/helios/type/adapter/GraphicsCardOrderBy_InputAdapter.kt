/*
 * Serializes a GraphicsCardOrderBy into JSON, writing id, createdAt and updatedAt as directions
 * through OrderByDir_ResponseAdapter, each only when it is Present. Decoding always throws.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")

package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.GraphicsCardOrderBy

object GraphicsCardOrderBy_InputAdapter : Adapter<GraphicsCardOrderBy> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GraphicsCardOrderBy = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardOrderBy,
  ) {
    if (value.id is Optional.Present) {
      writer.name("id")
      // Unlike CMSVideoOrderBy_InputAdapter, this chain has no nullable() step, so a present value
      // goes straight to OrderByDir_ResponseAdapter and the chain has no null branch of its own.
      OrderByDir_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.id)
    }
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      OrderByDir_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.createdAt)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      OrderByDir_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
  }
}
