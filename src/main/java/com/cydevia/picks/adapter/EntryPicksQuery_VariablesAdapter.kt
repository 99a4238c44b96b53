/*
 * Writes the variables of an EntryPicksQuery as JSON name/value pairs through an Apollo
 * JsonWriter. The three required variables are always written, in a fixed order. poolPeriodId and
 * poolPeriodInput are written only when wrapped in Optional.Present, so an Absent value leaves its
 * key out of the JSON instead of sending null.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.type.adapter.EntryEntryPicksInput_InputAdapter

public object EntryPicksQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: EntryPicksQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // writer.name is only valid inside an open JSON object, so this method relies on the writer
    // already being positioned in one.
    writer.name("commonEntryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.commonEntryId)
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("requestAvailablePoolPeriods")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.requestAvailablePoolPeriods)
    // Optional variables are only written when a value is present
    if (value.poolPeriodId is Optional.Present) {
      writer.name("poolPeriodId")
      // present() unwraps the Optional.Present before the nullable string adapter writes it, so
      // Present(null) still emits the key with a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolPeriodId as Optional.Present)
    }
    if (value.poolPeriodInput is Optional.Present) {
      writer.name("poolPeriodInput")
      // obj() writes the input as a nested JSON object, nullable() allows a null inside Present,
      // and present() unwraps the Optional, each layer handling one level.
      EntryEntryPicksInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.poolPeriodInput as Optional.Present)
    }
  }
}
