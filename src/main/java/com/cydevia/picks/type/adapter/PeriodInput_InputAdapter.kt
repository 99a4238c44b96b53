/*
 * Serializes a period input in which all five fields are optional and nullable, each written only
 * when Present. The method emits names and values only, without beginning or ending an object, so
 * it must be called inside an object the caller has opened, as obj() does for nested inputs.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.PeriodInput

object PeriodInput_InputAdapter : Adapter<PeriodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PeriodInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PeriodInput,
  ) {
    // For example, order = Present(2) and year = Present(null) with the rest Absent write "order":
    // 2 and "year": null.
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.periodId is Optional.Present) {
      writer.name("periodId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.periodId)
    }
    if (value.poolId is Optional.Present) {
      writer.name("poolId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolId)
    }
    if (value.year is Optional.Present) {
      writer.name("year")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.year)
    }
    if (value.season is Optional.Present) {
      writer.name("season")
      // nullable() lets Present(null) be written as null, and a non-null season is left to
      // SeasonEnumType_ResponseAdapter to encode.
      SeasonEnumType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.season)
    }
  }
}
