/*
 * Writes the query's variables into the JSON writer. commonEntryId and poolId are always written,
 * while poolPeriodId, poolRoundId and poolPeriodInput are written only when their Optional is
 * Present. Keys come out in statement order, with poolId last.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.PicksAndEventsForSelectedPoolPeriodQuery
import com.cydevia.picks.type.adapter.EntryEntryPicksInput_InputAdapter

object PicksAndEventsForSelectedPoolPeriodQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PicksAndEventsForSelectedPoolPeriodQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("commonEntryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.commonEntryId)

    // An Absent value leaves the key out entirely instead of writing null. present() unwraps the
    // Present value so StringAdapter can write the string inside it.
    if (value.poolPeriodId is Optional.Present) {
      writer.name("poolPeriodId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.poolPeriodId)
    }

    if (value.poolRoundId is Optional.Present) {
      writer.name("poolRoundId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.poolRoundId)
    }

    // obj() supplies the braces of the input object, and present() unwraps the Optional around it.
    // An Absent input writes neither the name nor any value.
    if (value.poolPeriodInput is Optional.Present) {
      writer.name("poolPeriodInput")
      EntryEntryPicksInput_InputAdapter.obj()
          .present().toJson(writer, customScalarAdapters, value.poolPeriodInput)
    }

    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
  }
}
