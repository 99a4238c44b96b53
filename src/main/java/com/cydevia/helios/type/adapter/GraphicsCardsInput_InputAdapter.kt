/*
 * Writes the paging and filtering arguments of a GraphicsCardsInput as name-value pairs into a
 * JSON object the caller has already opened; parsing one throws. Each of the four keys is written
 * only when its field is Optional.Present, in the fixed order filters, orderBy, first, after. The
 * nested condition and order entries go to their own input adapters, wrapped by obj(false) so that
 * each appears as a nested object.
 */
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
import com.cydevia.helios.type.GraphicsCardsInput

object GraphicsCardsInput_InputAdapter : Adapter<GraphicsCardsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphicsCardsInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardsInput,
  ) {
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // The condition adapter writes only its inner pairs, so obj(false) supplies the braces, and
      // nullable() lets Present(null) send "filters":null.
      GraphicsCardsCondition_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      GraphicsCardOrderBy_InputAdapter.obj(false).list().nullable().present().toJson(writer,
          customScalarAdapters, value.orderBy)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      // Present(20) writes "first":20, Present(null) writes "first":null through the nullable Int
      // adapter, and Absent omits the key.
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
