/*
 * Serializes FootballPickemWeeklyStandingsInput, whose only field, poolPeriodId, is optional, so
 * the written object may be empty. Deserializing throws because the type is input-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.FootballPickemWeeklyStandingsInput

object FootballPickemWeeklyStandingsInput_InputAdapter : Adapter<FootballPickemWeeklyStandingsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemWeeklyStandingsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FootballPickemWeeklyStandingsInput,
  ) {
    // There are three outcomes: Absent writes nothing and leaves the object empty, Present(null)
    // writes poolPeriodId as null, and Present("x") writes it as the string "x".
    if (value.poolPeriodId is Optional.Present) {
      writer.name("poolPeriodId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolPeriodId)
    }
  }
}
