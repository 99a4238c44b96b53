/*
 * Serializes the optional after and before bounds of CMSDateTimeRangeInput, and throws if used on
 * a response. Each bound is written only when present, through NullableAnyAdapter, so its value is
 * emitted as whatever JSON the held object maps to, null included.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSDateTimeRangeInput

object CMSDateTimeRangeInput_InputAdapter : Adapter<CMSDateTimeRangeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSDateTimeRangeInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSDateTimeRangeInput,
  ) {
    // When neither bound is present, no name/value pairs are written at all.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.before is Optional.Present) {
      writer.name("before")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.before)
    }
  }
}
