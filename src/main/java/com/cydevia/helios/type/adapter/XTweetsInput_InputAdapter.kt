/*
 * Writes the arguments of an XTweetsInput (filters, orderBy, first and after) into an open JSON
 * object, each only when Present, and parsing one throws. filters and orderBy go to
 * XTweetsCondition_InputAdapter and XTweetOrderBy_InputAdapter, so this adapter is the outer step
 * that drives those two.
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
import com.cydevia.helios.type.XTweetsInput

object XTweetsInput_InputAdapter : Adapter<XTweetsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): XTweetsInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: XTweetsInput,
  ) {
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // The filters adapter emits just the inner pairs, so obj(false) opens and closes the nested
      // object around them.
      XTweetsCondition_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      // orderBy is written as a JSON array of objects, so Present(listOf(a, b)) writes two objects
      // in the order given.
      XTweetOrderBy_InputAdapter.obj(false).list().nullable().present().toJson(writer,
          customScalarAdapters, value.orderBy)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      // first and after each turn Present(null) into an explicit JSON null and Absent into no key.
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
