/*
 * Serializes a CMSVideoInput into JSON. filters and orderBy are written through the
 * CMSVideoCondition and CMSVideoOrderBy input adapters, each wrapped in obj() so it becomes a
 * nested object, and first and after are written as plain nullable scalars. Absent fields are
 * skipped, and fromJson always throws.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")

package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSVideoInput

object CMSVideoInput_InputAdapter : Adapter<CMSVideoInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CMSVideoInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSVideoInput,
  ) {
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // This chain has no nullable() step, so a present filters value is always written as an
      // object, and the adapter has no path to send null here.
      CMSVideoCondition_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      // orderBy is an array of objects, each given its own braces by obj(), and a Present(null)
      // list is sent as null.
      CMSVideoOrderBy_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.orderBy)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
  }
}
