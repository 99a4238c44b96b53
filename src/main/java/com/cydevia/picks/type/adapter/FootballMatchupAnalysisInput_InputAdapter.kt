/*
 * Writes FootballMatchupAnalysisInput as its single required eventId field inside a JSON object
 * the caller has already opened. Reading throws because the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FootballMatchupAnalysisInput

object FootballMatchupAnalysisInput_InputAdapter : Adapter<FootballMatchupAnalysisInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballMatchupAnalysisInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FootballMatchupAnalysisInput,
  ) {
    writer.name("eventId")
    // StringAdapter takes a non-null String, so eventId is always written; unlike Optional fields,
    // it has no absent case.
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
