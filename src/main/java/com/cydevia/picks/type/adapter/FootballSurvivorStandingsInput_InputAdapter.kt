/*
 * Serializes FootballSurvivorStandingsInput for a request. The type is send-only, so fromJson
 * throws, and toJson writes nothing at all when its single optional field is unset.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.FootballSurvivorStandingsInput

object FootballSurvivorStandingsInput_InputAdapter : Adapter<FootballSurvivorStandingsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballSurvivorStandingsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FootballSurvivorStandingsInput,
  ) {
    // Optional.Absent omits poolRoundId, while Present wraps a nullable string that
    // NullableStringAdapter writes as either a string or an explicit null.
    if (value.poolRoundId is Optional.Present) {
      writer.name("poolRoundId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolRoundId)
    }
  }
}
