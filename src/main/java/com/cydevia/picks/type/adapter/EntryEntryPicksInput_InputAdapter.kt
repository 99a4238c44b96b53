/*
 * Serializes the entry picks input, whose three fields are all optional, so an input with every
 * field Absent writes no fields and the enclosing object stays empty. Each field uses a nullable
 * adapter, so Present(null) is written as an explicit JSON null rather than omitted.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.EntryEntryPicksInput

object EntryEntryPicksInput_InputAdapter : Adapter<EntryEntryPicksInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryEntryPicksInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntryEntryPicksInput,
  ) {
    if (value.poolPeriodId is Optional.Present) {
      writer.name("poolPeriodId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolPeriodId)
    }
    if (value.roundId is Optional.Present) {
      writer.name("roundId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.roundId)
    }
    // For example, roundId = Present(null) and requestAllEntryPicks = Present(false) write
    // "roundId": null and then "requestAllEntryPicks": false, in that order.
    if (value.requestAllEntryPicks is Optional.Present) {
      writer.name("requestAllEntryPicks")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.requestAllEntryPicks)
    }
  }
}
