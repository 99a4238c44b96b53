/*
 * Writes the variables of FootballPickemSurvivorActiveStandingsQuery as JSON name/value pairs into
 * an object that is begun and ended outside this code. poolId is always written, and poolRoundId
 * and input are written only when they hold Optional.Present.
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
import com.cydevia.picks.FootballPickemSurvivorActiveStandingsQuery
import com.cydevia.picks.type.adapter.FootballSurvivorStandingsInput_InputAdapter

object FootballPickemSurvivorActiveStandingsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: FootballPickemSurvivorActiveStandingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)

    // Optional.Absent leaves the key out entirely, while Present(null) writes an explicit JSON
    // null because both adapters are nullable.
    if (value.poolRoundId is Optional.Present) {
      writer.name("poolRoundId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.poolRoundId)
    }

    if (value.input is Optional.Present) {
      writer.name("input")
      FootballSurvivorStandingsInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.input)
    }
  }
}
