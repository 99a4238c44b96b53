/*
 * Writes the variables of FootballPickemWeeklyStandingsQuery as name/value pairs into an object
 * begun and ended elsewhere. poolId is always written, and poolPeriodId and weeklyStandingsInput
 * are written only when they hold Optional.Present.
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
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.type.adapter.FootballPickemWeeklyStandingsInput_InputAdapter

object FootballPickemWeeklyStandingsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: FootballPickemWeeklyStandingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)

    // The adapter here has no nullable() layer, so a Present poolPeriodId must carry a non-null
    // string; Absent omits the key.
    if (value.poolPeriodId is Optional.Present) {
      writer.name("poolPeriodId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.poolPeriodId)
    }

    if (value.weeklyStandingsInput is Optional.Present) {
      writer.name("weeklyStandingsInput")
      // obj() without nullable() writes the input as a nested JSON object, so a Present value must
      // be non-null.
      FootballPickemWeeklyStandingsInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.weeklyStandingsInput)
    }
  }
}
